// Stand-in for the sign-in SDK (com.usercenter2345, not served): phone and WeChat login and the SMS
// code request. No server: a well-formed phone (11 digits from 1) and code (4-6 digits) sign in as
// that phone's user; an empty or malformed one gets the SDK's failure; WeChat login needs the
// WeChat app installed.
package com.usercenter2345.func;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.usercenter2345.UserCenterSDK;
import com.usercenter2345.library1.model.User;
import com.usercenter2345.library1.util.PackageUtils;

import java.util.UUID;

public final class UserCenterSDKApi {
    public static final int CODE_PHONE_EMPTY = 1001;
    public static final int CODE_PHONE_INVALID = 1002;
    public static final int CODE_VERIFY_CODE_EMPTY = 1003;
    public static final int CODE_VERIFY_CODE_INVALID = 1004;
    public static final int CODE_WX_NOT_INSTALLED = 1005;

    private static final UserCenterSDKApi INSTANCE = new UserCenterSDKApi();

    private UserCenterSDKApi() {}

    public static UserCenterSDKApi get() {
        return INSTANCE;
    }

    public void sendCodeForPhoneLogin(FragmentActivity activity, String phone, SmsCaptchaListener listener) {
        UserCenterSDK.getInstance().rememberContext(activity);
        if (TextUtils.isEmpty(phone)) {
            listener.onSendFail(CODE_PHONE_EMPTY, "phone number is empty");
        } else if (!phone.matches("1\\d{10}")) {
            listener.onSendFail(CODE_PHONE_INVALID, "phone number is malformed");
        } else {
            listener.onSendCodeSuccess();
        }
    }

    public void loginByPhone(String phone, String verifyCode, LoginListener listener) {
        if (TextUtils.isEmpty(phone)) {
            listener.onLoginFailed(CODE_PHONE_EMPTY, "phone number is empty");
        } else if (!phone.matches("1\\d{10}")) {
            listener.onLoginFailed(CODE_PHONE_INVALID, "phone number is malformed");
        } else if (TextUtils.isEmpty(verifyCode)) {
            listener.onLoginFailed(CODE_VERIFY_CODE_EMPTY, "verification code is empty");
        } else if (!verifyCode.matches("\\d{4,6}")) {
            listener.onLoginFailed(CODE_VERIFY_CODE_INVALID, "verification code is malformed");
        } else {
            signIn(phone, phone, listener);
        }
    }

    public void loginByWx(Activity activity, LoginListener listener) {
        UserCenterSDK.getInstance().rememberContext(activity);
        if (!PackageUtils.isAppInstalled(activity, "com.tencent.mm")) {
            listener.onLoginFailed(CODE_WX_NOT_INSTALLED, "WeChat is not installed");
        } else {
            // Unlike a real WeChat sign-in, which yields the WeChat user's own account, this stub
            // always signs in the fixed account "wx", so every WeChat login gets the same passid
            // and no phone.
            signIn("wx", null, listener);
        }
    }

    private static void signIn(String account, String phone, LoginListener listener) {
        User user = new User();
        user.passid = account.hashCode() & 0x7fffffffL;
        user.uid = String.valueOf(user.passid);
        user.phone = phone;
        user.username = "user" + user.passid;
        user.nickname = user.username;
        user.regTime = String.valueOf(System.currentTimeMillis() / 1000);
        user.code = 200;
        UserCenterSDK.getInstance().setUser(user);
        // The cookie, session, sync and ticket strings are new random UUIDs on each call, not
        // values issued by a server.
        listener.onLoginSuccess("I=" + UUID.randomUUID(), UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), UUID.randomUUID().toString(), user,
                (int) (System.currentTimeMillis() / 1000));
    }
}
