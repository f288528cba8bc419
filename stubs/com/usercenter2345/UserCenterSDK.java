// Stand-in for the sign-in SDK (com.usercenter2345, not served): keeps the signed-in user and the
// session the app saves (in DataUtil's store), answers auto-login, user-info and logout from them,
// and opens UserCenterActivity for each screen; a screen that completes fires the app's callbacks.
package com.usercenter2345;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.usercenter2345.callback.AccountCallback;
import com.usercenter2345.callback.ILoginCallBack;
import com.usercenter2345.callback.ScreenCompleteCallback;
import com.usercenter2345.callback.UserInfoRequestCallBack;
import com.usercenter2345.callback.UserLoginOutRequestCallBack;
import com.usercenter2345.config.UcDefaultConfig;
import com.usercenter2345.library1.model.User;
import com.usercenter2345.library1.util.DataUtil;

public final class UserCenterSDK {
    public static final int SCREEN_LOGIN = 0;
    public static final int SCREEN_BIND_PHONE = 1;
    public static final int SCREEN_BIND_EMAIL = 2;
    public static final int SCREEN_CHANGE_PASSWORD = 3;
    public static final int SCREEN_CHANGE_AVATAR = 4;
    public static final int SCREEN_MODIFY_NICKNAME = 5;
    public static final int SCREEN_CANCEL_ACCOUNT = 6;
    public static final int SCREEN_ALL_ACCOUNT = 7;
    public static final int CODE_NOT_LOGGED_IN = 2001;

    private static final UserCenterSDK INSTANCE = new UserCenterSDK();

    private Context context;
    private UcDefaultConfig config;
    private User user;
    private AutoLoginCallback autoLoginCallback;
    private AccountCallback accountCallback;
    private ScreenCompleteCallback screenCompleteCallback;
    private ILoginCallBack loginCallBack;

    private UserCenterSDK() {}

    public static UserCenterSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, UcDefaultConfig config) {
        rememberContext(context);
        this.config = config;
    }

    public UcDefaultConfig getConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    public void rememberContext(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The signed-in user, also read back from the store after a restart. */
    public synchronized User getUser() {
        if (user == null) {
            String json = DataUtil.getSharePreData(null, "userV4");
            user = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, User.class);
        }
        return user;
    }

    public synchronized void setUser(User user) {
        this.user = user;
        DataUtil.setStringToSharedPre(null, "userV4", user == null ? "" : new Gson().toJson(user));
    }

    public void setAutoLoginCallback(AutoLoginCallback callback) {
        autoLoginCallback = callback;
    }

    /** Succeeds when the saved session matches the one given and a user is signed in. */
    public void autoLogin(Context context, String cookie, String syncCode, String fp, String ticket) {
        rememberContext(context);
        User current = getUser();
        if (autoLoginCallback == null) {
            return;
        }
        if (current == null || TextUtils.isEmpty(cookie) || TextUtils.isEmpty(ticket)
                || !cookie.equals(DataUtil.getSharePreData(context, "Cookie"))
                || !ticket.equals(DataUtil.getSharePreData(context, "ticketV4"))) {
            autoLoginCallback.autoLoginFailResult(CODE_NOT_LOGGED_IN, "no saved session");
        } else {
            autoLoginCallback.autoLoginResultSuccess(200, cookie, syncCode,
                    DataUtil.getSharePreData(context, "sidV4"), ticket, current);
        }
    }

    /** Saves the session under the keys autoLogin is given back from. */
    public void updateAccountV4(Context context, String sid, String syncCode, String ticket, String cookie) {
        rememberContext(context);
        DataUtil.setStringToSharedPre(context, "sidV4", sid);
        DataUtil.setStringToSharedPre(context, "syncCodeV4", syncCode);
        DataUtil.setStringToSharedPre(context, "ticketV4", ticket);
        DataUtil.setStringToSharedPre(context, "Cookie", cookie);
    }

    public void requestUserInfoV4(UserInfoRequestCallBack callBack) {
        User current = getUser();
        if (current == null) {
            callBack.onFail(CODE_NOT_LOGGED_IN, "not logged in");
        } else {
            callBack.onSuccess(current);
        }
    }

    public void signOut() {
        setUser(null);
        for (String key : new String[] {"sidV4", "syncCodeV4", "ticketV4", "Cookie"}) {
            DataUtil.setStringToSharedPre(null, key, "");
        }
    }

    /** A logout is refused when nobody is signed in. */
    public void loginOut(UserLoginOutRequestCallBack callBack) {
        boolean loggedIn = getUser() != null;
        if (loggedIn) {
            signOut();
        }
        callBack.onResult(loggedIn);
    }

    public ILoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void toLoginActivity(Activity activity, boolean unused1, boolean unused2, ILoginCallBack callBack) {
        loginCallBack = callBack;
        open(activity, SCREEN_LOGIN);
    }

    public void toBindPhoneActivity(Activity activity) {
        open(activity, SCREEN_BIND_PHONE);
    }

    public void toBindEmailActivity(Activity activity) {
        open(activity, SCREEN_BIND_EMAIL);
    }

    public void toChangePasswordActivity() {
        open(null, SCREEN_CHANGE_PASSWORD);
    }

    public void toChangeAvatar(Activity activity, String unused) {
        open(activity, SCREEN_CHANGE_AVATAR);
    }

    public void toModifyNicknameActivity() {
        open(null, SCREEN_MODIFY_NICKNAME);
    }

    public void toCancelAccountActivity() {
        open(null, SCREEN_CANCEL_ACCOUNT);
    }

    public void toAllAccountActivity() {
        open(null, SCREEN_ALL_ACCOUNT);
    }

    public void setAccountCallback(AccountCallback callback) {
        accountCallback = callback;
    }

    public void setScreenCompleteCallback(ScreenCompleteCallback callback) {
        screenCompleteCallback = callback;
    }

    /** Called by a screen when the user completes it. */
    public void screenCompleted(int screen) {
        if (screen == SCREEN_CANCEL_ACCOUNT || screen == SCREEN_ALL_ACCOUNT) {
            if (accountCallback != null) {
                accountCallback.onAccountCancelled();
            }
        } else if (screenCompleteCallback != null) {
            screenCompleteCallback.onScreenComplete(screen);
        }
    }

    private void open(Activity activity, int screen) {
        rememberContext(activity);
        Context from = activity != null ? activity : context;
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, UserCenterActivity.class).putExtra("screen", screen);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
