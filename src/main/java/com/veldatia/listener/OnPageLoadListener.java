package com.veldatia.listener;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

/**
 * What a WebLayout tells its host about the page: loads, errors, title, links to other apps and
 * when the close button should show.
 */
public interface OnPageLoadListener {

    Map<String, String> getHeaderMap(String url);

    void onPageStarted(String url);

    void onReceivedError();

    void onPageFinished(String url);

    void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response);

    void onReceivedTitle(WebView webView, String title);

    void onPageDeepLinkJump(String url);

    boolean isDeeplinkWhite(Intent intent);

    void onDeepLinkAppUninstall(String url);

    void showCloseView();
}
