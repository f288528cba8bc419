// Stand-in for react-native-webview's RNCWebView (not served): a plain WebView, which is all that
// app.webview.WebViewContainer uses of it.
package com.reactnativecommunity.webview;

import android.content.Context;
import android.webkit.WebView;

public class RNCWebView extends WebView {
    public RNCWebView(Context context) {
        super(context);
    }
}
