package app.web;

import android.webkit.WebView;

import com.veldatia.listener.OnPageLoadListener;

/**
 * Follows the page loads of one WebLayout and answers back presses: a page with history goes
 * back (and the listener is told to show the close button), otherwise back is left to the caller.
 */
public class PageTracker {

    public OnPageLoadListener pageLoadListener;
    public boolean loading;
    public String finishedUrl;

    public void setPageLoadListener(OnPageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    public void onStart() {
        loading = true;
    }

    public void onFinish(String url) {
        loading = false;
        finishedUrl = url;
    }

    /**
     * Goes back one page when the WebView has history and returns true; false when there is none.
     */
    public boolean goBack(WebView webView) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            if (pageLoadListener != null) {
                pageLoadListener.showCloseView();
            }
            return true;
        }
        return false;
    }
}
