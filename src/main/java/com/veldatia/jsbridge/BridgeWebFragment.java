/*
 * Shows a web page in the WebView inside WebLayout, under an optional title bar and inside a
 * pull-to-refresh layout. onCreate reads the newInstance arguments through initData, which may
 * append common device and user query parameters to the URL. onCreateView inflates the layout and
 * wires the listeners, then onViewCreated loads the URL with any headers from the config.
 * Visibility and lifecycle callbacks resume and pause the WebView through WebLayout, and onDestroy
 * destroys it and clears the main-thread handler. Subclasses can override the empty page-load
 * hooks and onPullRefresh.
 */
package com.veldatia.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.veldatia.R;
import com.veldatia.fragment.BaseFragment;
import com.veldatia.listener.OnPageLoadListener;
import com.veldatia.widget.TitleBarWithClose;
import com.veldatia.widget.TwoBallHeader;
import com.veldatia.widget.WebLayout;

import java.util.HashMap;
import java.util.Map;

import webutils.AppInfo;
import app.web.DimensionUtils;
import webutils.HeaderUtils;
import webutils.StatusBarUtils;
import app.web.UrlUtils;
import webutils.UserInfo;

public class BridgeWebFragment extends BaseFragment {

    public static final String TAG = "BridgeWebFragment";

    /**
     * Main-thread handler for delayed visibility checks. It is null after releaseResources, which
     * stops further posts.
     */
    public Handler handler;

    public static final String ARG_URL = "url";
    public static final String ARG_WEB_CONFIG = "param_web_config";

    public View contentView;
    public TitleBarWithClose titleBar;
    public SmartRefreshLayout refreshLayout;


    public WebLayout webLayout;
    public MyBridgeWebView webView;
    public TwoBallHeader header;

    public String url;
    public WebConfig webConfig;


    /**
     * The config is stored only when non-null, so initData reads back null for a missing config.
     */
    public static BridgeWebFragment newInstance(String url, WebConfig config) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        if (config != null) {
            args.putParcelable(ARG_WEB_CONFIG, config);
        }

        BridgeWebFragment fragment = new BridgeWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new mutable map on each call from AppInfo values. Several values appear under two
     * keys: the user version under version and user_version, the channel under channel and
     * cal_channel, and the package under pkgname and packageName.
     */
    public static Map<String, String> getBaseParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_version", AppInfo.getAppVersion());
        params.put("user_version", AppInfo.getUserVersion());
        params.put("version", AppInfo.getUserVersion());
        params.put("base_app_version", AppInfo.getAppVersion());
        params.put("base_user_version", AppInfo.getUserVersion());

        params.put("osv", "" + Build.VERSION.RELEASE);
        params.put("os", "Android");


        params.put("cal_channel", AppInfo.getChannel());
        params.put("channel", AppInfo.getChannel());
        params.put("pkgname", AppInfo.getPackageName());
        params.put("packageName", AppInfo.getPackageName());
        return params;
    }

    public static Map<String, String> buildCommonParams() {
        Map<String, String> params = BridgeWebFragment.getBaseParams();

        params.remove("timestamp");
        // The status bar height is converted from pixels to dp before it is sent as a string.
        params.put("statusBarHeight", String.valueOf(DimensionUtils.px2dp(AppInfo.getContext(), StatusBarUtils.getStatusBarHeight())));


        // When UserInfo returns no uid, the key is left out entirely.
        String uid = UserInfo.getUid();
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        return params;
    }

    /**
     * Runs from onCreate, before any view exists. A missing ARG_URL becomes "" and a missing
     * config becomes null. Common params are appended only when the config exists and has
     * appendCommonParams set, so url holds the final address that loadUrl compares and loads.
     */
    public final void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(ARG_URL, "");
            webConfig = bundle.getParcelable(ARG_WEB_CONFIG);
            Log.d(TAG, "initData: " + url + ", " + webConfig);
        }
        if (webConfig != null && webConfig.appendCommonParams) {
            url = UrlUtils.appendParams(url, buildCommonParams());
        }

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * getGlobalVisibleRect is true only when some part of the WebView is on screen. With no
     * WebView yet, the page counts as not shown.
     */
    public boolean isWebViewShown() {
        if (webView != null) {
            return webView.getGlobalVisibleRect(new Rect());
        }
        return false;
    }

    public void initViews() {
        titleBar = contentView.findViewById(R.id.title_bar);
        refreshLayout = contentView.findViewById(R.id.smart_refresh_layout);
        webLayout = contentView.findViewById(R.id.web_layout);
        // Requires contentView to be inflated and the layout to contain title_bar,
        // smart_refresh_layout and web_layout.
        webView = webLayout.getWebView();

        // Must run after the lookups above. initRefreshLayout calls refreshLayout without a null
        // check.
        initWebViewListeners();
        initRefreshLayout();

        // The title bar shows only when a config exists and asks for it. Tapping the title goes
        // back in the page or closes the activity.
        if (webConfig != null && webConfig.showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle(webConfig.title);
            titleBar.setOnTitleClickListener(this::onTitleClick);

        } else {
            titleBar.setVisibility(View.GONE);
        }

        if (WebConfig.isImmersiveStatusBar(webConfig)) {
            StatusBarUtils.adjustTitleBarPadding(titleBar);
        }

    }

    @Nullable
    public final Map<String, String> getHeaders() {
        // Returns null without a config, otherwise whatever HeaderUtils.parseHeaders makes of
        // webConfig.header.
        if (webConfig == null) return null;
        return HeaderUtils.parseHeaders(webConfig.header);
    }

    public void loadUrl() {
        if (webView == null) return;

        String realUrl = webView.getUrl();
        Log.d(TAG, "loadUrl, url = " + realUrl + ", mUrl = " + url);
        // Skips loading when the WebView already reports exactly this URL, so a repeat call does
        // not reload the page. A redirect that changes getUrl makes a later call load url again.
        if (TextUtils.equals(url, realUrl)) {
            return;
        }

        Map<String, String> headers = getHeaders();
        Log.d(TAG, "loadUrl: " + url + ", " + headers);
        // With no headers the single-argument loadUrl is used.
        if (headers == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }

    }


    public final void onTitleClick(View view) {
        goBackOrFinish();
    }

    public void goBackOrFinish() {
        // The activity is closed only when the page cannot step back itself.
        if (goBackInPage()) return;

        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }


    /**
     * Short-circuits to false when the fragment is not visible or has no WebView; otherwise
     * returns the result of webLayout.goBack.
     */
    public final boolean goBackInPage() {
        return isVisible() && webView != null && webLayout.goBack();
    }

    /**
     * Destroys the WebView through WebLayout, drops pending delayed runnables and nulls the
     * handler so handleVisibilityChange stops posting. Any exception is printed and swallowed, so
     * onDestroy still reaches super.onDestroy.
     */
    public void releaseResources() {
        try {
            if (webLayout != null) {
                webLayout.destroyWebView();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_bridge_web, container, false);
        initViews();
        return contentView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until the view exists, because loadUrl returns early without a WebView.
        loadUrl();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // setUserVisibleHint and onHiddenChanged both feed handleVisibilityChange, covering
        // pager-driven and show/hide fragment switches.
        super.setUserVisibleHint(isVisibleToUser);
        handleVisibilityChange(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        handleVisibilityChange(!hidden);
    }

    /**
     * If the WebView is already on screen, the change applies at once. Otherwise it is retried
     * once after 100 ms; if still off screen, refreshWebView(false) is called, which does nothing.
     * With no handler (after releaseResources), the off-screen case is dropped.
     */
    public void handleVisibilityChange(final boolean visible) {
        if (isWebViewShown()) {
            refreshWebView(visible);
        } else {
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isWebViewShown()) {
                            refreshWebView(visible);
                        } else {
                            refreshWebView(false);
                        }
                    }
                }, 100);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the fragment is visible; pausing is handled in onPause.
        if (isVisible()) {
            refreshWebView(true);
        }
    }

    /**
     * By default this only ends the refresh animation; subclasses can override it.
     */
    public void onPullRefresh() {
        finishRefresh();
    }

    /**
     * The three flags move together, so enabling pull-to-refresh also lets the header move the
     * content.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
            refreshLayout.setEnabled(enabled);
            refreshLayout.setEnableHeaderTranslationContent(enabled);
        }
    }

    public final void finishRefresh() {
        // finishRefresh is called only while a refresh is in progress.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    public void setHeaderColor(int color) {
        if (header != null) {
            header.setColor(color);
        }
    }

    public void setRefreshBackgroundColor(int color) {
        if (refreshLayout != null) {
            refreshLayout.setBackgroundColor(color);
        }
    }

    /**
     * Pull-to-refresh and load-more start disabled, and setRefreshEnabled turns refresh on. The
     * header is created only when attached to an activity, so header can stay null and
     * setHeaderColor then does nothing.
     */
    public final void initRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnabled(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(false);

        if (getActivity() != null) {
            header = new TwoBallHeader(getActivity());
            refreshLayout.setRefreshHeader(header);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BridgeWebFragment.this.onPullRefresh();
            }
        });
    }

    /**
     * Only true has an effect; a false call leaves the WebView as it is.
     */
    public void refreshWebView(boolean resume) {
        if (resume) {
            if (webLayout != null) webLayout.resumeWebView();
        }
    }

    public final void initWebViewListeners() {
        if (webView == null) return;

        // A config with forbidSysLongClick false makes the WebView not long-clickable. With no
        // config, or with the flag set, it stays long-clickable, but a listener returning true
        // consumes every long press, so the WebView's default long-press handling does not run.
        if (webConfig != null && !webConfig.forbidSysLongClick) {
            webView.setLongClickable(false);
        } else {
            webView.setLongClickable(true);
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
        }

        webLayout.setOnPageLoadListener(new OnPageLoadListener() {
            @Override
            public Map<String, String> getHeaderMap(String url) {
                // No extra headers are supplied for any URL.
                return null;
            }

            @Override
            public void onPageStarted(String url) {
                BridgeWebFragment.this.onPageLoadStarted();
            }

            @Override
            public void onReceivedError() {
                BridgeWebFragment.this.onPageLoadError();

            }

            @Override
            public void onPageFinished(String url) {
                BridgeWebFragment.this.onPageLoadFinished();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {

            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // The title changes only with autoTitle on, a title bar present and a non-empty
                // title.
                if (webConfig != null && webConfig.autoTitle && titleBar != null && !TextUtils.isEmpty(title)) {

                    String url = webView.getOriginalUrl();
                    // If the title equals the page's original URL once both pass through
                    // UrlUtils.stripScheme, the current title is kept, so the address is not shown
                    // as a title.
                    if (!TextUtils.isEmpty(url) && UrlUtils.stripScheme(url).equals(UrlUtils.stripScheme(title))) {

                    } else {
                        titleBar.setTitle(title);
                    }
                }
            }

            @Override
            public void onPageDeepLinkJump(String url) {

            }

            @Override
            public boolean isDeeplinkWhite(Intent intent) {
                // Every deep-link intent is accepted.
                return true;
            }

            @Override
            public void onDeepLinkAppUninstall(String url) {

            }

            @Override
            public void showCloseView() {
                if (titleBar != null) titleBar.showCloseButton();
            }
        });
    }

    /**
     * Empty hooks called from the page-load listener, for subclasses to override.
     */
    public void onPageLoadStarted() {

    }


    public void onPageLoadError() {

    }

    public void onPageLoadFinished() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (webLayout != null) {
            // The paused WebView is resumed again in onResume or on a visibility change.
            webLayout.pauseWebView();
        }
    }

    @Override
    public void onDestroy() {
        // Resources are released before super.onDestroy.
        releaseResources();
        super.onDestroy();
    }
}
