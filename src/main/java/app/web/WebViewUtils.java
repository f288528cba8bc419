/*
 * Helpers around WebView: a cached user agent, a teardown sequence for finished WebViews and a
 * settings preset for new ones. Several steps reach framework internals by reflection, through
 * getWebViewProvider, mAwContents and fields below them. Those steps stop quietly when a name is
 * missing, so they do nothing where the internals differ. configureWebView calls
 * disableContentViewAccessibility, and destroyWebView finishes with clearWebViewLeaks.
 */
package app.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import webutils.AppInfo;

public class WebViewUtils {
  /**
   * Cached user agent; getUserAgent rebuilds it only while it is null or empty.
   */
  public static String userAgent;

  public static String getUserAgent() {
    if (TextUtils.isEmpty(userAgent)) {
      userAgent = UserAgentBuilder.build(AppInfo.getAppName(), AppInfo.getAppVersion(), AppInfo.getChannel(), AppInfo.getDeviceId());
    }
    return userAgent;
  }

  /**
   * Clears the password handler instance referenced by the WebView's AwContents via reflection.
   *
   * @param webView WebView对象
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static void clearWebViewLeaks(@NonNull WebView webView) {
    // Each lookup stage returns early on failure, so a missing provider or field leaves the
    // WebView untouched.
    Object awContents = null;
    try {
      Method method = WebView.class.getMethod("getWebViewProvider");
      Object provider = method.invoke(webView);

      Field contentsField = provider.getClass().getDeclaredField("mAwContents");
      contentsField.setAccessible(true);
      awContents = contentsField.get(provider);
    } catch (Throwable t) {
      // ignore
    }
    if (awContents == null) {
      return;
    }

    Object mPwdHandler = null;
    try {
      Field mPwdHandlerField = awContents.getClass().getDeclaredField("mPwdHandler");
      mPwdHandlerField.setAccessible(true);
      mPwdHandler = mPwdHandlerField.get(awContents);
    } catch (Throwable ignored) {
      // ignored
    }
    if (mPwdHandler == null) {
      return;
    }
    // Tries the field name mInstance first and sInstance second; if both fail, nothing changes.
    try {
      Field mInstanceField = mPwdHandler.getClass().getDeclaredField("mInstance");
      mInstanceField.setAccessible(true);
      mInstanceField.set(mPwdHandler, null);
    } catch (Throwable t1) {
      try {
        Field mInstanceField = mPwdHandler.getClass().getDeclaredField("sInstance");
        mInstanceField.setAccessible(true);
        mInstanceField.set(mPwdHandler, null);
      } catch (Throwable t2) {
        // ignored
      }
    }
  }

  /**
   * WebView 销毁
   *
   * @param webView WebView对象
   */
  public static void destroyWebView(WebView webView) {
    if (webView != null) {
      try {
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.loadUrl("about:blank");
        webView.removeAllViews();
        // The cast assumes the parent is a ViewGroup; any throw here or later skips the remaining
        // steps, including destroy, and is only printed.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
          parent.removeView(webView);
        }
        webView.destroy();
        clearWebViewLeaks(webView);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Looks up the accessibility manager of a ContentViewCore and toggles the accessibility
   * of its setAccessibilityState method, or of its mIsEnabled field when the method is missing.
   *
   * @param contentViewCore ContentViewCore对象
   */
  public static void disableAccessibilityState(@NonNull Object contentViewCore) throws Exception {
    // A null argument returns quietly despite the NonNull annotation.
    if (contentViewCore == null) {
      return;
    }
    // Unlike disableContentViewAccessibility, this method lets reflection errors reach the caller,
    // except a missing setAccessibilityState, which switches to the mIsEnabled lookup.
    Field accessibilityManagerField = contentViewCore.getClass().getDeclaredField("mAccessibilityManager");
    boolean isAccessible = accessibilityManagerField.isAccessible();
    accessibilityManagerField.setAccessible(true);
    Object accessibilityManager = accessibilityManagerField.get(contentViewCore);
    // Restores the field's original accessible flag after reading it.
    accessibilityManagerField.setAccessible(isAccessible);
    try {
      AccessibleObject setAccessibilityStateMethod = accessibilityManager.getClass().getDeclaredMethod("setAccessibilityState", Boolean.TYPE);
      boolean isAccessible2 = accessibilityManagerField.isAccessible();
      setAccessibilityStateMethod.setAccessible(true);
      setAccessibilityStateMethod.setAccessible(isAccessible2);
    } catch (Exception e) {
      AccessibleObject isEnabledField = accessibilityManager.getClass().getDeclaredField("mIsEnabled");
      boolean isAccessible3 = isEnabledField.isAccessible();
      isEnabledField.setAccessible(true);
      isEnabledField.setAccessible(isAccessible3);
    }
  }

  /**
   * Resolves the ContentViewCore of the WebView via reflection and passes it to
   * {@link #disableAccessibilityState(Object)}.
   *
   * @param webView WebView对象
   */
  public static void disableContentViewAccessibility(@NonNull WebView webView) {
    // Any Exception in the chain, including one from a null intermediate object, is swallowed.
    try {
      Method method = WebView.class.getMethod("getWebViewProvider");
      Object provider = method.invoke(webView);

      Field contentsField = provider.getClass().getDeclaredField("mAwContents");
      contentsField.setAccessible(true);
      Object awContents = contentsField.get(provider);

      Field viewField = awContents.getClass().getDeclaredField("mContentViewCore");
      viewField.setAccessible(true);
      Object contentViewCore = viewField.get(awContents);

      disableAccessibilityState(contentViewCore);
    } catch (Exception e) {
      // ignored
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  public static void configureWebView(WebView webView) {
    if (webView == null) {
      return;
    }

    WebSettings webSettings = webView.getSettings();

    //是否支持scale
    webSettings.setSupportZoom(true);
    // Wide viewport honors a page's viewport meta tag, and overview mode zooms out until the
    // content fits the width.
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);

    //编码格式
    webSettings.setDefaultTextEncodingName("utf-8");

    //图片设置
    webSettings.setLoadsImagesAutomatically(true);

    // Compatibility mode neither always allows nor always blocks HTTP content inside HTTPS pages.
    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setSaveFormData(true);

    webView.setLongClickable(true);
    //渐隐的滚动条
    webView.setScrollbarFadingEnabled(true);
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView.setDrawingCacheEnabled(true);

    // Called before JavaScript is enabled; its failures are ignored, so configuration continues
    // either way.
    disableContentViewAccessibility(webView);

    //支持JS功能
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setAllowFileAccess(true);

    webSettings.setSupportMultipleWindows(false);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //  设置是否允许 JavaScript 使用
  }
}
