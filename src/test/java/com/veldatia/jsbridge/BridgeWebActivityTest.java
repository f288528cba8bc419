/*
 * Checks BridgeWebActivity started through its start method. Each test captures the started
 * intent, builds the activity from it, and inspects the WebView through its Robolectric shadow:
 * last loaded URL, extra headers, back calls and history. WebConfig decides whether common query
 * parameters are appended, which headers are sent and how the title bar behaves. The WebView
 * clients are driven by calling their callbacks directly to stand for titles, errors and link
 * clicks.
 */
package com.veldatia.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static react.bridge.JsSideExample.call;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.storage.ChannelConfig;

import com.facebook.react.bridge.CallbackImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.usercenter2345.UserCenterSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

import react.bridge.JsSideExample;

@RunWith(RobolectricTestRunner.class)
public class BridgeWebActivityTest {

    @After
    public void forgetTheChannelReadForCommonParams() {
        // Resets the cached channel so a value read while building one test's parameters is not
        // reused by the next.
        ChannelConfig.cachedChannel = null;
    }

    private static final String URL = "https://pages.example/help.html";

    private BridgeWebActivity launch(WebConfig config) {
        Application app = RuntimeEnvironment.getApplication();
        // start must target BridgeWebActivity; launch asserts this before building the activity
        // from the intent.
        BridgeWebActivity.start(app, URL, config);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BridgeWebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BridgeWebActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(BridgeWebActivity activity) {
        // shadowOf needs a WebView, hence the cast of the fragment's view.
        return shadowOf((WebView) activity.wvFragment.webView);
    }

    @Test
    public void loadsUrlWithCommonParamsAndHeaders() {
        // The header JSON string becomes the single header token: abc.
        BridgeWebActivity activity = launch(WebConfig.defaultConfig().setHeader("{\"token\":\"abc\"}"));

        String loaded = web(activity).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(URL + "?"));
        assertTrue(loaded, loaded.contains("os=Android"));
        assertTrue(loaded, loaded.contains("pkgname=com.velrobex.pro"));
        assertTrue(loaded, loaded.contains("statusBarHeight="));
        assertTrue(loaded, loaded.contains("app_version=1.0") && loaded.contains("base_app_version=1.0"));
        // The regex requires version=1 to start right after ? or & and to end at & or the end of
        // the string. As a result, app_version=1.0 and base_app_version=1.0 do not satisfy it.
        assertTrue(loaded, loaded.matches(".*[?&]version=1(&.*)?"));
        assertEquals(Collections.singletonMap("token", "abc"), web(activity).getLastAdditionalHttpHeaders());
        // The default config hides the title bar.
        assertEquals(View.GONE, activity.wvFragment.titleBar.getVisibility());
    }

    /** A page carries the uid of the user signed in through UserCenter, and none after logout. */
    @Test
    public void pageCarriesTheSignedInUid() {
        ReactApplicationContext host = JsSideExample.startHost();
        // Signs in through the UserCenter module so the SDK has a user whose uid the page should
        // carry.
        call(host, "UserCenter", "loginByPhoneNumber", "13800138000", "123456", new CallbackImpl(), new CallbackImpl());
        String uid = UserCenterSDK.getInstance().getUser().uid;
        assertTrue(web(launch(WebConfig.defaultConfig())).getLastLoadedUrl().contains("uid=" + uid));

        call(host, "UserCenter", "logout", new CallbackImpl(), new CallbackImpl());
        assertFalse(web(launch(WebConfig.defaultConfig())).getLastLoadedUrl().contains("uid="));
    }

    @Test
    public void plainPageShowsItsTitleAndKeepsTheUrl() {
        BridgeWebActivity activity = launch(WebConfig.defaultConfig().setShowTitleBar(true)
                .setTitle("Help").setAppendCommonParams(false));

        // With common parameters turned off, the URL loads unchanged and no extra headers are
        // sent.
        assertEquals(URL, web(activity).getLastLoadedUrl());
        assertNull(web(activity).getLastAdditionalHttpHeaders());
        assertEquals(View.VISIBLE, activity.wvFragment.titleBar.getVisibility());
        assertEquals("Help", activity.wvFragment.titleBar.titleView.getText().toString());
    }

    @Test
    public void autoTitleTakesThePageTitleButNotItsUrl() {
        BridgeWebActivity activity = launch(WebConfig.defaultConfig().setShowTitleBar(true)
                .setTitle("Start").setAutoTitle(true).setAppendCommonParams(false));
        WebView webView = activity.wvFragment.webView;

        // A title that is just the page URL without its scheme is ignored, so "Start" stays.
        webView.getWebChromeClient().onReceivedTitle(webView, "pages.example/help.html");
        assertEquals("Start", activity.wvFragment.titleBar.titleView.getText().toString());
        webView.getWebChromeClient().onReceivedTitle(webView, "Help center");
        assertEquals("Help center", activity.wvFragment.titleBar.titleView.getText().toString());

        // Without setAutoTitle, a received page title does not replace the fixed title.
        BridgeWebActivity fixed = launch(WebConfig.defaultConfig().setShowTitleBar(true).setTitle("Fixed"));
        fixed.wvFragment.webView.getWebChromeClient().onReceivedTitle(fixed.wvFragment.webView, "Other");
        assertEquals("Fixed", fixed.wvFragment.titleBar.titleView.getText().toString());
    }

    @Test
    public void errorViewRetriesOnlyWithNetwork() {
        BridgeWebActivity activity = launch(WebConfig.defaultConfig().setAppendCommonParams(false));
        WebView webView = activity.wvFragment.webView;
        String failing = "https://pages.example/broken.html";

        // The error code -2 with the failing URL makes the layout show its error view.
        webView.getWebViewClient().onReceivedError(webView, -2, "host lookup", failing);
        View errorView = activity.wvFragment.webLayout.errorView;
        assertNotNull(errorView);
        View retry = errorView.findViewById(com.veldatia.R.id.btn_retry);

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = cm.getActiveNetworkInfo();
        // Removes the active network, keeping the old one to restore below.
        shadowOf(cm).setActiveNetworkInfo(null);
        retry.performClick();
        // Offline, the retry shows the no-network toast and reloads nothing; the last loaded URL
        // is still the first page.
        assertEquals("网络异常,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(URL, web(activity).getLastLoadedUrl());

        shadowOf(cm).setActiveNetworkInfo(up);
        retry.performClick();
        // With the network back, retry loads the URL that failed, and the button stays unclickable
        // until the page finishes.
        assertEquals(failing, web(activity).getLastLoadedUrl());
        assertFalse(retry.isClickable());

        webView.getWebViewClient().onPageFinished(webView, failing);
        assertNull(activity.wvFragment.webLayout.errorView);
        // Finishing the page both clears the errorView field and removes the view from the layout.
        assertEquals(-1, activity.wvFragment.webLayout.indexOfChild(errorView));
    }

    @Test
    public void anotherLoadClearsTheErrorAndRetryTakesTheLatestFailure() {
        BridgeWebActivity activity = launch(WebConfig.defaultConfig().setAppendCommonParams(false));
        WebView webView = activity.wvFragment.webView;
        WebViewClient client = webView.getWebViewClient();
        String other = "https://pages.example/other.html";

        client.onReceivedError(webView, -2, "host lookup", URL);
        client.onPageStarted(webView, other, null);
        client.onReceivedError(webView, -2, "host lookup", other);
        client.onPageFinished(webView, other);
        // The second failure replaced the first, so the error view, which is still shown after the
        // failed page finished, retries the latest failing URL.
        activity.wvFragment.webLayout.errorView.performClick();
        assertEquals(other, web(activity).getLastLoadedUrl());

        client.onReceivedError(webView, -2, "host lookup", other);
        activity.wvFragment.webView.loadUrl(URL);
        client.onPageStarted(webView, URL, null);
        client.onPageFinished(webView, URL);
        // Loading a different page after an error, and finishing it, clears the error view.
        assertNull(activity.wvFragment.webLayout.errorView);
    }

    @Test
    public void backGoesThroughHistoryThenFinishes() {
        BridgeWebActivity activity = launch(WebConfig.defaultConfig().setShowTitleBar(true).setAppendCommonParams(false));
        web(activity).pushEntryToHistory(URL);
        web(activity).pushEntryToHistory("https://pages.example/next.html");

        // With two history entries, the first Back calls goBack once, shows the close button and
        // keeps the activity open.
        activity.onBackPressed();
        assertEquals(1, web(activity).getGoBackInvocations());
        assertEquals(View.VISIBLE, activity.wvFragment.titleBar.closeButton.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The second Back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksToOtherAppsOpenOnlyInstalledOnes() throws Exception {
        BridgeWebActivity activity = launch(WebConfig.defaultConfig().setAppendCommonParams(false));
        WebView webView = activity.wvFragment.webView;
        Application app = RuntimeEnvironment.getApplication();

        // A link whose scheme no installed app handles is still consumed, but nothing is started.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "othermap://route?to=1"));
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent intent = Intent.parseUri("othermap://route?to=1", Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.other.map";
        info.activityInfo.name = "Main";
        // Registers an app that resolves the browsable intent parsed from the link, so the same
        // link now opens it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "othermap://route?to=1"));
        assertEquals("othermap://route?to=1", shadowOf(app).getNextStartedActivity().getDataString());

        // A web link is not overridden, so the WebView loads it itself.
        assertFalse(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://pages.example/b.html"));
    }
}
