/*
 * Wraps an RNCWebView in a FrameLayout, makes its background transparent, and exposes it as
 * webView. getParentViewId reports the id of the view holding a WebView, or View.NO_ID when there
 * is none.
 */
package app.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.reactnativecommunity.webview.RNCWebView

class WebViewContainer(context: Context, webView: RNCWebView) : FrameLayout(context) {
    val webView: RNCWebView

    companion object {
        @JvmStatic
        fun getParentViewId(webView: WebView): Int {
            return (webView.parent as? View)?.id ?: View.NO_ID
        }
    }

    init {
        webView.setBackgroundColor(Color.TRANSPARENT)

        addView(webView)
        this.webView = getChildAt(0) as RNCWebView
    }
}
