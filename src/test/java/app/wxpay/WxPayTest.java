/*
 * Drives a full pay round trip through the WeChat open SDK under Robolectric. First it checks that
 * with no WeChat package and a blank app id nothing is supported, then installs a fake WeChat
 * package, sends a pay order and delivers a pay response back to WXPayEntryActivity. The app id
 * and callback are set on the AppIdProvider and CallbackProvider singletons before the calls that
 * use them, and tearDown unregisters so the next test starts without a registered API. The request
 * is checked through the intent Robolectric records, the result through the arguments the stored
 * callback receives.
 */
package app.wxpay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.facebook.react.bridge.CallbackImpl;
import com.facebook.react.bridge.JavaOnlyMap;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velrobex.pro.wxapi.WXPayEntryActivity;

import app.wxconfig.AppIdProvider;
import app.wxconfig.CallbackProvider;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxPayTest {
    /**
     * The eight keys of the order map; each gets its own name plus "-1", so every extra in the
     * outgoing intent can be traced to one field, while appId gets a real id.
     */
    private static final String[] FIELDS = {"appId", "partnerId", "prepayId", "packageValue", "nonceStr", "timeStamp", "sign", "signType"};

    /** Plays the WeChat app on this host: installed with the signature the SDK checks and the entry it pays through. */
    private static void installWechat(Application app) throws Exception {
        // The fake package must carry the signature the SDK compares against, so WX_APP_SIGNATURE
        // is read from the SDK by reflection.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = WxSupportKt.wechatPackage;
        info.signatures = new Signature[] {new Signature((String) signature.get(null))};
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        // Meta-data the SDK reads from the installed package; the pay entry class name is what the
        // outgoing intent is later checked against.
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D00);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @After
    public void tearDown() {
        WxSupportKt.unregister();
    }

    /** Every field of a pay request reaches WeChat through the SDK, and WeChat's answer reaches the stored callback; without an app id nothing registers. */
    @Test
    public void payRequestAndResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A blank app id with no package installed: pay is not supported and WeChat is not
        // reported as installed.
        AppIdProvider.INSTANCE.setAppId(" ");
        assertFalse(WxSupportKt.isPaySupported(app));
        assertFalse(WxSupportKt.isWechatInstalled(app));

        installWechat(app);
        // The app id is set only after the package is installed, and the callback is stored so
        // WeChat's answer can reach it.
        AppIdProvider.INSTANCE.setAppId("wx0123456789");
        CallbackImpl callback = new CallbackImpl();
        CallbackProvider.INSTANCE.setCallback(callback);
        assertTrue(WxSupportKt.isWechatInstalled(app));
        assertTrue(WxSupportKt.isPaySupported(app));

        JavaOnlyMap order = new JavaOnlyMap();
        for (String field : FIELDS) {
            order.putString(field, field.equals("appId") ? "wx0123456789" : field + "-1");
        }
        WxSupportKt.sendPayRequest(app, order);
        // The SDK starts the pay entry activity, and its extras carry each order field under its
        // own _wxapi_payreq_ key.
        Intent toWechat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm.PayEntry", toWechat.getComponent().getClassName());
        Bundle request = toWechat.getExtras();
        assertEquals("wx0123456789", request.getString("_wxapi_payreq_appid"));
        assertEquals("partnerId-1", request.getString("_wxapi_payreq_partnerid"));
        assertEquals("prepayId-1", request.getString("_wxapi_payreq_prepayid"));
        assertEquals("packageValue-1", request.getString("_wxapi_payreq_packagevalue"));
        assertEquals("nonceStr-1", request.getString("_wxapi_payreq_noncestr"));
        assertEquals("timeStamp-1", request.getString("_wxapi_payreq_timestamp"));
        assertEquals("sign-1", request.getString("_wxapi_payreq_sign"));
        assertEquals("signType-1", request.getString("_wxapi_payreq_sign_type"));

        // Builds WeChat's answer: errCode -2 with the same prepayId, sent through MMessageActV2 to
        // WXPayEntryActivity, which Robolectric records as another started activity.
        PayResp resp = new PayResp();
        resp.errCode = -2;
        resp.prepayId = "prepayId-1";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = answer;
        args.content = "weixin://sendresp?appid=wx0123456789";
        MMessageActV2.send(app, args);
        // The token extra is added to the recorded intent, which then creates WXPayEntryActivity.
        Intent fromWechat = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat).create();

        // The callback receives only the error code, -2.
        assertArrayEquals(new Object[] {-2}, callback.getArgs());
    }
}
