package app.web;

import android.webkit.WebView;

/**
 * Sets up a page's WebView for the JS bridge pages: the settings of WebViewUtils.configureWebView.
 */
public class JsBridgeInstaller {

    public static void install(WebView webView) {
        WebViewUtils.configureWebView(webView);
    }
}
