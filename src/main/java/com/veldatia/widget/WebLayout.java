/*
 * Wraps a bridge-enabled WebView in a FrameLayout with a thin progress bar over it and, after a
 * failed load, a retry view. init adds the WebView first and the bar second so the bar draws on
 * top, then installs the JS bridge and both clients, which need the WebView to exist. Page start
 * and finish callbacks drive a simulated progress animation that ProgressHandler ticks on the main
 * looper, and they forward events to a PageTracker and an optional OnPageLoadListener. Non-http
 * links are resolved as intents and launched only when the listener approves them.
 */
package com.veldatia.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;

import com.veldatia.R;
import com.veldatia.jsbridge.MyBridgeWebView;
import com.veldatia.listener.OnPageLoadListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import app.web.DimensionUtils;
import app.web.JsBridgeInstaller;
import app.web.NetworkUtils;
import app.web.PageTracker;

import com.velrobex.pro.MainApplication;

public class WebLayout extends FrameLayout {

    public static final String TAG = "WebLayout";

    /**
     * Progress runs on a 0–1000 scale, ten times WebView's 0–100 progress, so the bar can move in
     * finer steps.
     */
    public static final int MAX_PROGRESS = 1000;

    public MyBridgeWebView webView;
    public NumberProgressBar progressBar;
    /**
     * Created with the field, so it exists before init runs; its messages are handled on the main
     * looper.
     */
    public ProgressHandler progressHandler = new ProgressHandler(this);
    public OnPageLoadListener pageLoadListener;
    public PageTracker pageTracker;
    /**
     * Body re-sent with postUrl when the retry view is clicked; when null the retry uses a plain
     * loadUrl.
     */
    public byte[] postData;

    /**
     * Present only after a load error; its clickable flag records whether a new load has begun
     * since the error was shown.
     */
    public View errorView;

    public View retryButton;
    public boolean progressEnabled = true;
    /**
     * Added to the step growth factor in setViewProgress; updateProgressFromView sets it to 0.8
     * while a WebView reports progress and 0.9 otherwise.
     */
    public float progressFactor = 0.9f;

    /**
     * targetProgress is the WebView's real progress scaled to 0–1000, progress is the value being
     * shown, and progressStep is the last increment; handlePageStarted resets all three.
     */
    public int targetProgress;
    public int progress;
    public int progressStep;
    /**
     * Records whether setWebViewProgress has already shown the bar, so visibility is set only on a
     * change.
     */
    public boolean progressVisible;

    public WebLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WebLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        // 添加WebView
        addWebView(context);
        // 添加 ProgressBar
        addProgressBar(context);
        // 初始化 SetupChromeClient
        setupChromeClient();
        // 初始化Tracker
        initTracker();
    }

    /**
     * Runs during construction, when pageLoadListener is still null, so the listener reaches the
     * tracker only through setOnPageLoadListener.
     */
    public final void initTracker() {
        pageTracker = new PageTracker();
        if (pageLoadListener != null) {
            pageTracker.setPageLoadListener(pageLoadListener);
        }
    }

    /**
     * 添加WebView
     *
     * @param context 上下文对象
     */
    public void addWebView(Context context) {
        // Any failure creating the WebView is printed and swallowed, leaving webView null;
        // setupChromeClient and most public methods check for that.
        try {
            webView = new MyBridgeWebView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(webView, layoutParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加 ProgressBar
     *
     * @param context 上下文对象
     */
    public void addProgressBar(Context context) {
        if (context == null) {
            return;
        }
        // Max is MAX_PROGRESS with the number text hidden; the bar spans the full width at 2 dp
        // high along the top of the frame.
        progressBar = new NumberProgressBar(context);
        progressBar.setMax(MAX_PROGRESS);
        progressBar.setProgressTextVisibility(NumberProgressBar.TEXT_INVISIBLE);
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.progress_bar_transparent2, null);
        progressBar.setGradientDrawable(drawable);
        // A transparent unreached colour, so only the reached part of the bar shows.
        progressBar.setUnreachedBarColor(Color.TRANSPARENT);
        int height = DimensionUtils.dp2px(2.0F);
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * 初始化 SetupChromeClient
     */
    public final void setupChromeClient() {
        if (webView == null) {
            return;
        }
        JsBridgeInstaller.install(webView);
        setupWebViewClient();
        webView.setWebChromeClient(new WebChromeClient() {
            // Each way the dialog can close answers the callback: allow grants, deny and cancel
            // refuse, and the false third argument means the choice is not kept for later
            // requests.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(origin + " 请求获取您的位置信息");
                builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                });
                builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                });
                builder.create().show();
            }

            // Only with an Activity context: a new WebView is handed back through the transport
            // message so the page's new window loads into it; that WebView is not added to this
            // layout.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                if (view.getContext() instanceof Activity) {
                    WebView newWebView = new WebView(view.getContext());
                    WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
                    webViewTransport.setWebView(newWebView);
                    resultMsg.sendToTarget();
                    return true;
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i(TAG, "onReceivedTitle : " + title);
                if (pageLoadListener != null) {
                    pageLoadListener.onReceivedTitle(view, title);
                }
            }

            // result.confirm() runs as soon as the dialog is shown rather than on dismissal, so
            // the page's script resumes without waiting for the user; returning true tells WebView
            // the alert was handled here.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("alert");
                builder.setMessage(message);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                result.confirm();
                return true;
            }


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }
        });
    }

    /**
     * 设置 WebViewClient
     */
    public void setupWebViewClient() {
        if (webView == null) {
            return;
        }
        WebViewClient webViewClient = new WebViewClient() {

            /**
             * Notify the host application that a page has finished loading. This method
             * is called only for main frame. When onPageFinished() is called, the
             * rendering picture may not be updated yet. To get the notification for the
             * new Picture, use {@link WebView.PictureListener#onNewPicture}.
             *
             * @param view The WebView that is initiating the callback.
             * @param url  The url of the page.
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "onPageFinished");
                // Runs before the listener is told, so progress and tracker state are already
                // finished when onPageFinished reaches it.
                handlePageFinished(url);
                super.onPageFinished(view, url);
                // The error view is removed only after a new load (a retry or any other) has marked
                // it non-clickable. If that load fails too, showErrorView makes it clickable again
                // and it stays.
                if (errorView != null && !errorView.isClickable()) {
                    WebLayout.this.removeView(errorView);
                    errorView = null;
                    retryButton = null;
                }
                if (pageLoadListener != null) {
                    pageLoadListener.onPageFinished(url);
                }
            }

            // Delegates to the string form; a missing request or url returns false and lets the
            // WebView load normally.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request == null || request.getUrl() == null) {
                    return false;
                }
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any url not starting with http: or https: is parsed as an intent URI with the
                // BROWSABLE category. It starts only if some activity resolves it and the listener
                // whitelists it, with NEW_TASK because the application context is not an Activity;
                // if nothing resolves it, the listener hears the app is uninstalled. In every
                // case, including a parse exception, returning true keeps the WebView from loading
                // it.
                if (!isHttpUrl(url)) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        if (canHandleIntent(MainApplication.getContext(), intent)) {
                            if (pageLoadListener != null && pageLoadListener.isDeeplinkWhite(intent)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MainApplication.getContext().startActivity(intent);
                                pageLoadListener.onPageDeepLinkJump(url);
                            }
                        } else {
                            if (pageLoadListener != null) {
                                pageLoadListener.onDeepLinkAppUninstall(url);
                            }
                        }
                    } catch (Throwable e) {
                        //Error
                    }
                    return true;
                }
                // For web links, a non-empty header map from the listener makes this method reload
                // the url with those headers and claim the navigation; otherwise false lets the
                // WebView load it as is.
                if (pageLoadListener != null) {
                    Map<String, String> header = pageLoadListener.getHeaderMap(url);
                    if (header != null && !header.isEmpty()) {
                        view.loadUrl(url, header);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (errorView != null) {
                    // Marking the error view non-clickable signals that a new load has started,
                    // which lets onPageFinished remove it; retryButton is assigned and cleared
                    // together with errorView.
                    errorView.setClickable(false);
                    retryButton.setClickable(false);
                }
                handlePageStarted(view, url);
                Log.i(TAG, "onPageStarted : " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // HTTP status errors go to onReceivedHttpError instead and do not show the retry
                // view.
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i(TAG, "failingUrl:" + failingUrl);
                showErrorView(failingUrl);
                if (pageLoadListener != null) {
                    pageLoadListener.onReceivedError();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the load; nothing here lets it proceed.
                handler.cancel();
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (pageLoadListener != null) {
                    pageLoadListener.onReceivedHttpError(view, request, errorResponse);
                }
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Marks the page as fully loaded and reports the finished url to the tracker.
     *
     * @param url The url of the page.
     */
    public void handlePageFinished(String url) {
        // Called both from onPageFinished and from the handler's finish message. Setting the
        // target to the full scale lets setViewProgress run to the end, while the bar is only
        // given the value already shown.
        targetProgress = MAX_PROGRESS;
        setWebViewProgress(progress);
        pageTracker.onFinish(url);
    }

    public void handlePageStarted(WebView view, String url) {
        // With progress enabled, a new page resets the bar to 0 with a step of 5, starts the 20 ms
        // tick loop and seeds the target from the WebView's current progress; the tracker and
        // listener are told either way.
        if (progressEnabled) {
            if (progressBar != null && progressBar.getVisibility() != VISIBLE) {
                progressBar.setVisibility(VISIBLE);
            }
            progress = 0;
            targetProgress = 0;
            progressStep = 5;
            progressHandler.startProgress(view);
            updateProgressFromView(view);
        }
        pageTracker.onStart();
        if (pageLoadListener != null) {
            pageLoadListener.onPageStarted(url);
        }
    }

    /**
     * 刷新进度条
     *
     * @param webView WebView
     */
    public void updateProgressFromView(WebView webView) {
        if (webView != null) {
            // Scales WebView progress to the bar's range, e.g. 45 becomes 450, and uses the slower
            // 0.8 growth factor while a real value is available.
            this.targetProgress = webView.getProgress() * 10;
            this.progressFactor = 0.8f;
            setWebViewProgress(this.progress);
        } else {
            this.progressFactor = 0.9f;
        }
    }

    //********************************
    //**** * 对外使用的一些公共方法**
    //*******************************

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /**
     * Removes the WebView from the layout before destroying it; clearing the field afterwards
     * makes pending ProgressHandler messages return early. If any step throws, the error is
     * printed and the field keeps its reference.
     */
    public void destroyWebView() {
        if (webView != null) {
            try {
                this.removeView(webView);
                webView.removeAllViews();
                webView.freeMemory();
                webView.clearCache(false);
                webView.destroy();
                this.webView = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isWebViewReleased() {
        return webView == null;
    }

    /**
     * Must be called after construction for the tracker to get the listener, since initTracker ran
     * when none was set.
     */
    public void setOnPageLoadListener(OnPageLoadListener listener) {
        this.pageLoadListener = listener;
        pageTracker.setPageLoadListener(listener);
    }

    /**
     * Values strictly between 0 and MAX show the bar and set it. At 0 or below the bar is reset
     * and hidden; at MAX or above it is filled, a finish message is queued and it is hidden.
     */
    public void setWebViewProgress(int progress) {
        if (progressBar != null && progressEnabled) {
            if (progress > 0 && progress < MAX_PROGRESS) {
                if (!progressVisible) {
                    progressVisible = true;
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(progress);
            } else {
                if (progress <= 0){
                    progressBar.setProgress(0);
                }else if (progress >= MAX_PROGRESS){
                    progressBar.setProgress(MAX_PROGRESS);
                    progressHandler.finishProgress();
                }
                progressBar.setVisibility(INVISIBLE);
                progressVisible = false;
            }
        }
    }

    public void setPostData(byte[] postData) {
        this.postData = postData;
    }

    public MyBridgeWebView getWebView() {
        return webView;
    }

    /**
     * The tracker decides back navigation; false once the WebView is destroyed.
     */
    public boolean goBack() {
        if (webView != null) {
            return pageTracker.goBack(webView);
        }
        return false;
    }

    /**
     * GONE frees the bar's space, and the cleared flag makes handlePageStarted and
     * setWebViewProgress skip all progress work from then on.
     */
    public void disableProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        this.progressEnabled = false;
    }

    /**
     * What 1 is a tick carrying the WebView and what 2 stops ticking and finishes the page. The
     * layout is held weakly so queued messages do not keep it reachable.
     */
    public static class ProgressHandler extends Handler {

        public WeakReference<WebLayout> layoutRef;

        public long delayMillis = 20;

        public ProgressHandler(WebLayout layout) {
            super(Looper.getMainLooper());
            this.layoutRef = new WeakReference<WebLayout>(layout);
        }

        public void startProgress(WebView webView) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = webView;
            sendMessage(message);
        }

        public void finishProgress() {
            Message message = Message.obtain();
            message.what = 2;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            WebLayout layout = layoutRef.get();
            // Ends the loop once the layout is collected or its WebView destroyed; the second
            // check also keeps getWebView() non-null for what 2.
            if (layout == null || layout.isWebViewReleased()){
                return;
            }
            switch (msg.what) {
                case 1:
                    WebView webView = (WebView) msg.obj;
                    refreshProgress(layout, webView);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = webView;
                    // Dropping any queued tick before posting the next keeps a single tick
                    // pending, even when startProgress is called again on a new page start.
                    removeMessages(1);
                    sendMessageDelayed(message, delayMillis);
                    break;
                case 2:
                    // Ticks are cancelled first, so the animation stops at whatever
                    // handlePageFinished leaves.
                    removeMessages(1);
                    layout.handlePageFinished(layout.getWebView().getUrl());
                    break;
            }
        }
    }

    /**
     * 刷新进度条 进度
     *
     * @param layout  WebLayout
     * @param webView WebView
     */
    public static void refreshProgress(WebLayout layout, WebView webView) {
        layout.setViewProgress(webView);
    }

    /**
     * 设置WebView的进度
     *
     * @param webView WebView
     */
    private void setViewProgress(WebView webView) {
        // The step scales with the gap to the target plus progressFactor and never falls below 5.
        // Example: step 5, target 100, progress 0, factor 0.8 gives 5 × 0.9 = 4.5, raised to 5, so
        // progress becomes 5.
        progressStep = (int) Math.max(progressStep * (1.0f * (targetProgress - progress) / MAX_PROGRESS + progressFactor), 5.0f);
        int next = progress + progressStep;
        if (next < MAX_PROGRESS - 10) {
            progress = next;
        } else if (next > targetProgress && targetProgress < MAX_PROGRESS) {
            // Close to the end but the page is not done yet: slow down
            int temp = progress + progressStep / 2;
            // Example: progress 985, target 500, step 5 gives next 990, not below 990, so temp =
            // 987, progress moves to 987 and the step drops to 4. When temp would reach 990,
            // progress stays put on each tick that takes this branch.
            if (temp < MAX_PROGRESS - 10) {
                progress = temp;
                progressStep = (int) (progressStep * 0.8);
            }
        } else {
            progress = next;
        }

        if (progress > MAX_PROGRESS) {
            progress = MAX_PROGRESS;
        }
        // 设置当前进度
        updateProgressFromView(webView);
        // updateProgressFromView has just refreshed the target. Once the shown value is within 10
        // of the top and the target is near the end, at 0, or equal to 2000, a finish message is
        // queued, both values reset and the bar hidden.
        if ((targetProgress == 2000 || targetProgress >= MAX_PROGRESS - 10 || targetProgress == 0) && progress >= MAX_PROGRESS - 10) {
            progressHandler.finishProgress();
            progress = 0;
            targetProgress = 0;
            progressBar.setVisibility(INVISIBLE);
        }
    }

    public boolean isHttpUrl(String url) {
        // The prefix test is case-sensitive, and null counts as not http, sending it down the
        // intent path.
        return url != null && (url.startsWith("http:") || url.startsWith("https:"));
    }

    /**
     * True when at least one activity resolves the intent; a NullPointerException during the
     * lookup counts as false.
     */
    public boolean canHandleIntent(Context context, Intent intent) {
        boolean canHandle = false;
        try {
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
            canHandle = !list.isEmpty();
        } catch (NullPointerException e) {
        }
        return canHandle;
    }

    /**
     * Each click first checks connectivity and only shows a toast when offline. With a WebView and
     * a non-empty url it re-posts postData or reloads, then marks the error view non-clickable so
     * the next onPageFinished removes it.
     */
    @NonNull
    public final View.OnClickListener createRetryListener(String failingUrl) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected(MainApplication.getContext())) {
                    Toast.makeText(MainApplication.getContext(), "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (webView != null && !TextUtils.isEmpty(failingUrl)) {
                    if (postData != null) {
                        webView.postUrl(failingUrl, postData);
                    } else {
                        webView.loadUrl(failingUrl);
                    }
                    errorView.setClickable(false);
                    retryButton.setClickable(false);
                }
            }
        };
    }

    /**
     * Shows the retry view for a failed load, or makes the existing one clickable again.
     *
     * @param failingUrl the url to load again on retry
     */
    public void showErrorView(String failingUrl) {
        // The first error inflates the view and inserts it one position below the current last
        // child; with the children added by init, that puts it over the WebView and under the
        // progress bar.
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_webview_error, this, false);
            WebLayout.this.addView(errorView, getChildCount() - 1);
            retryButton = errorView.findViewById(R.id.btn_retry);
        } else {
            retryButton.setClickable(true);
            errorView.setClickable(true);
        }
        // Every error sets new listeners, so a retry loads the url that failed last.
        errorView.setOnClickListener(createRetryListener(failingUrl));
        retryButton.setOnClickListener(createRetryListener(failingUrl));
    }

    public static byte[] getPostData(WebLayout layout) {
        return layout.postData;
    }

}
