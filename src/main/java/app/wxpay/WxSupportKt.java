/*
 * Wraps the IWXAPI in static state: ensureRegistered creates and registers it once, using the app
 * id from AppIdProvider. The support checks and request senders all go through it. sendPayRequest
 * copies a React Native map into a PayReq and sends it, while invokeCallback hands a result code
 * to the callback held by CallbackProvider. unregister clears the flag but keeps api.
 */
package app.wxpay;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.PackageChecker;

import app.text.StringUtils;

import app.wxconfig.AppIdProvider;
import app.wxconfig.CallbackProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WxSupportKt {
    /**
     * True once an app id was found and createWXAPI was called, even if that call returned null.
     */
    public static boolean registered;
    @NotNull
    public static final String wechatPackage = "com.tencent.mm";
    @Nullable
    public static IWXAPI api;

    public static final boolean isPaySupported(@NotNull final Context context) {
        ensureRegistered(context);
        // Returns false when registration found no app id.
        final IWXAPI iwxapi = api;
        // minimum WeChat API level required for payment
        return iwxapi != null && iwxapi.getWXAppSupportAPI() >= 654314752;
    }

    /**
     * Does not register; before registration it falls back to a package check for wechatPackage.
     */
    public static final boolean isWechatInstalled(@NotNull final Context context) {
        final IWXAPI iwxapi = api;
        return (iwxapi != null) ? iwxapi.isWXAppInstalled() : PackageChecker.isPackageInstalled(context, wechatPackage);
    }

    public static final void invokeCallback(final int n) {
        final Callback callback = CallbackProvider.INSTANCE.getCallback();
        if (callback != null) {
            callback.invoke(n);
        }
    }

    public static final void ensureRegistered(@NotNull final Context context) {
        if (!registered) {
            final String appId = AppIdProvider.INSTANCE.getAppId();
            if (appId != null && !StringUtils.isBlank(appId)) {
                api = WXAPIFactory.createWXAPI(context, appId, true);
                final IWXAPI iwxapi = api;
                if (iwxapi != null) {
                    iwxapi.registerApp(appId);
                }
                registered = true;
            } else {
                // registered stays false, so the next call tries again.
                Log.e("WxSupport", "No WX appId !!!");
            }
        }
    }

    public static final void sendRequest(@NotNull final Context context, @Nullable final BaseReq baseReq) {
        ensureRegistered(context);
        if (baseReq != null) {
            // Each request gets the current time in milliseconds as its transaction id; a null
            // request skips this.
            baseReq.transaction = String.valueOf(System.currentTimeMillis());
        }
        final IWXAPI iwxapi = api;
        if (iwxapi != null) {
            iwxapi.sendReq(baseReq);
        }
    }

    public static final void sendPayRequest(@NotNull final Context context, @Nullable final ReadableMap readableMap) {
        if (readableMap == null) {
            Log.e("WxSupport", "sendPayReq: no valid data");
            return;
        }
        final PayReq payReq = new PayReq();
        // Each PayReq field is read from the map key of the same name.
        payReq.appId = readableMap.getString("appId");
        payReq.partnerId = readableMap.getString("partnerId");
        payReq.prepayId = readableMap.getString("prepayId");
        payReq.packageValue = readableMap.getString("packageValue");
        payReq.nonceStr = readableMap.getString("nonceStr");
        payReq.timeStamp = readableMap.getString("timeStamp");
        payReq.sign = readableMap.getString("sign");
        payReq.signType = readableMap.getString("signType");
        sendRequest(context, payReq);
    }

    public static final void unregister() {
        if (registered) {
            final IWXAPI iwxapi = api;
            if (iwxapi != null) {
                // api is kept after unregistering, so isWechatInstalled still queries it, and
                // ensureRegistered will create a new one.
                iwxapi.unregisterApp();
            }
            registered = false;
        }
    }
}
