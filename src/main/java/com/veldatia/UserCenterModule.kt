/*
 * Exposes the user-center SDK to JavaScript as the native module "UserCenter". Most methods either
 * open an SDK screen or start a request, handing the JS callbacks to a listener class that turns
 * results into bridge maps. Configuration parsed by configureUserCenter is kept on
 * UserCenterManager and later supplies the agreement URLs opened from the login screen, so it
 * should run before pushUserCenter. The bind and edit methods only park their callback on
 * UserCenterManager. SDK calls use whatever activity is current at the moment of the call.
 */
package com.veldatia

import app.util.PackageChecker
import android.util.Log
import androidx.fragment.app.FragmentActivity
import bratalor.JsonHelper
import app.web.UserCenterManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.veldatia.data.UserConfigData
import com.veldatia.jsbridge.BridgeWebActivity
import com.veldatia.jsbridge.WebConfig
import com.usercenter2345.UserCenterSDK
import com.usercenter2345.callback.ILoginCallBack
import com.usercenter2345.func.UserCenterSDKApi
import com.usercenter2345.library1.model.User
import com.usercenter2345.library1.util.DataUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ReactModule(name = UserCenterModule.NAME)
class UserCenterModule(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return NAME
    }

    /**
     * 自动登录
     */
    @ReactMethod
    fun autoLogin(autoLoginSucceed: Callback, autoLoginFailed: Callback) {
        //自动登录回调
        UserCenterSDK.getInstance()
            .setAutoLoginCallback(AutoLoginListener(autoLoginFailed, this, autoLoginSucceed))
        // The four values an earlier login saved in shared preferences are read back and passed to
        // the SDK, which reports through the listener registered just above. Registering first
        // ensures the listener is in place when autoLogin is called.
        val cookie =
            DataUtil.getSharePreData(currentActivity, "Cookie")
        val syncCode =
            DataUtil.getSharePreData(
                currentActivity,
                "syncCodeV4"
            )
        val fp =
            DataUtil.getSharePreData(currentActivity, "fpV4")
        val ticket =
            DataUtil.getSharePreData(
                currentActivity,
                "ticketV4"
            )
        UserCenterSDK.getInstance().autoLogin(currentActivity, cookie, syncCode, fp, ticket)
    }

    /**
     * 设置配置信息
     */
    @ReactMethod
    fun configureUserCenter(map: ReadableMap?) {
        // The map's string form is parsed into UserConfigData and kept on UserCenterManager. The
        // SDK is configured only when parsing yields an object, and a null current activity passes
        // a null application.
        UserCenterManager.userConfigData = JsonHelper.fromJson(map.toString(), UserConfigData::class.java)
        val userConfigData = UserCenterManager.userConfigData
        if (userConfigData != null) {
            UserCenterManager.setSDKConfig(
                currentActivity?.application,
                userConfigData
            )
        }
    }

    /**
     * 拉取用户信息
     */
    @ReactMethod
    fun getUserInfo(promise: Promise) {
        // UserInfoCallback resolves the promise with the user's fields as strings, or rejects it
        // with the SDK's code.
        UserCenterSDK.getInstance().requestUserInfoV4(UserInfoCallback(promise))
    }

    /**
     * 使用手机号登录
     */
    @ReactMethod
    fun loginByPhoneNumber(
        phoneNumber: String?,
        verifyCode: String?,
        successCallback: Callback?,
        failedCallback: Callback?
    ) {
        Log.d(TAG, "UserCenterSDK loginByPhoneNumber: $phoneNumber")

        // The phone number is passed to the listener only for its log lines.
        UserCenterSDKApi.get()
            .loginByPhone(
                phoneNumber,
                verifyCode,
                PhoneLoginListener(phoneNumber, this, successCallback, failedCallback)
            )
    }

    /**
     * 登录微信
     */
    @ReactMethod
    fun loginByWeixin(
        successCallback: Callback?,
        failedCallback: Callback?
    ) {
        Log.d(TAG, "UserCenterSDK loginByWeixin")

        val activity = currentActivity
        if (activity == null) {
            Log.d(TAG, "UserCenterSDK loginByWeixin activity must not be null!")
        }
        // A missing activity counts as WeChat not installed, so the -404 failure is reported in
        // that case too. Past the return, activity is known non-null, which lets it be passed to
        // loginByWx.
        val isWXInstalled: Boolean =
            activity != null && PackageChecker.isPackageInstalled(activity, "com.tencent.mm")
        if (!isWXInstalled) {
            val errorMap = Arguments.createMap()
            errorMap.putInt("code", -404)
            errorMap.putString("message", "未安装微信")
            failedCallback?.invoke(errorMap)
            return
        }
        UserCenterSDKApi.get()
            .loginByWx(activity, WeixinLoginListener(activity, successCallback, failedCallback))
    }

    /**
     * 退出登录
     */
    @ReactMethod
    fun logout(successCallback: Callback?, failedCallback: Callback?) {
        // Both callbacks are optional; failures reach failedCallback as a map of code and message.
        UserCenterSDK.getInstance().loginOut(LogoutCallback(successCallback, failedCallback))
    }

    /**
     * 登录
     */
    @ReactMethod
    fun pushUserCenter(callback: Callback?) {
        // The callback is invoked only from onLoginSuccessV4, so from this object it fires on a
        // successful login and at no other time.
        UserCenterSDK.getInstance().toLoginActivity(currentActivity, true, false,
            object : ILoginCallBack {
                override fun onLoginSuccessV4(
                    cookie: String,
                    passId: String?,
                    syncCode: String,
                    ticket: String,
                    user: User,
                    createTime: Int
                ) {
                    // The phone is saved under the same key AutoLoginListener writes, and the
                    // session is recorded before JavaScript receives ticket and passid.
                    DataUtil.setStringToSharedPre(
                        currentActivity,
                        "userphone2345",
                        user.phone
                    )
                    UserCenterSDK.getInstance()
                        .updateAccountV4(
                            currentActivity,
                            passId,
                            syncCode,
                            ticket,
                            cookie
                        )
                    val params =
                        Arguments.createMap()
                    params.putString("ticket", ticket)
                    params.putString("passid", user.passid.toString())
                    callback?.invoke(params)
                }

                // Left empty, so nothing happens here when the SDK calls it.
                override fun toFinishHostActivity() {
                }

                override fun onPrivacyClick(title: String) {
                    // The privacy and user-agreement links open URLs from the stored config, which
                    // stay null until configureUserCenter has parsed one. The title falls back to
                    // null when there is no activity or it has no resources.
                    BridgeWebActivity.start(
                        currentActivity,
                        UserCenterManager.userConfigData?.statement,
                        WebConfig.defaultConfig().setShowTitleBar(true)
                            .setTitle(
                                if (currentActivity != null && currentActivity!!.resources != null) currentActivity!!.resources.getString(
                                    R.string.str_user_secret
                                ) else null
                            ).setAppendCommonParams(false)
                            .setStatusBarFontDark(true)
                            .setFitsSystemWindows(false)
                    )
                }

                override fun onProtocolClick(title: String) {
                    BridgeWebActivity.start(
                        currentActivity,
                        UserCenterManager.userConfigData?.protocol,
                        WebConfig.defaultConfig().setShowTitleBar(true)
                            .setTitle(
                                if (currentActivity != null && currentActivity!!.resources != null) currentActivity!!.resources.getString(
                                    R.string.str_user_agree
                                ) else null
                            ).setAppendCommonParams(false)
                            .setStatusBarFontDark(true)
                            .setFitsSystemWindows(false)
                    )
                }

                // This method and the next use the title the SDK passes in, or protocolName,
                // instead of a string resource.
                override fun onPromotionCommitmentLetterClick(title: String) {
                    BridgeWebActivity.start(
                        currentActivity,
                        UserCenterManager.userConfigData?.promise,
                        WebConfig.defaultConfig().setShowTitleBar(true)
                            .setTitle(title)
                            .setAppendCommonParams(false)
                            .setStatusBarFontDark(true)
                            .setFitsSystemWindows(false)
                    )
                }

                override fun onOperatorProtocolClick(protocolName: String, protocolUrl: String) {
                    BridgeWebActivity.start(
                        currentActivity,
                        UserCenterManager.userConfigData?.operatorProtocol,
                        WebConfig.defaultConfig().setShowTitleBar(true)
                            .setTitle(protocolName)
                            .setAppendCommonParams(false)
                            .setStatusBarFontDark(true)
                            .setFitsSystemWindows(false)
                    )
                }
            })
    }

    /**
     * 绑定手机
     */
    @ReactMethod
    fun pushBondedPhone(callback: Callback?) {
        // The callback is only stored on UserCenterManager before the screen opens; this module
        // never invokes it, and a later call replaces the earlier one.
        UserCenterManager
            .phoneBondedCallback = callback
        UserCenterSDK.getInstance().toBindPhoneActivity(currentActivity)
    }

    /**
     * 绑定邮箱
     */
    @ReactMethod
    fun pushBondedEmail(callback: Callback?) {
        UserCenterManager
            .emailBondedCallback = callback
        UserCenterSDK.getInstance().toBindEmailActivity(currentActivity)
    }

    /**
     * 修改密码
     */
    @ReactMethod
    fun pushUpdatePassword(callback: Callback?) {
        UserCenterManager
            .passwordUpdatedCallback = callback
        // Unlike the other screens, this one is opened without an activity argument.
        UserCenterSDK.getInstance().toChangePasswordActivity()
    }

    /**
     * 修改头像
     */
    @ReactMethod
    fun pushUpdateHeadImg(callback: Callback?) {
        UserCenterManager
            .headImgUpdatedCallback = callback
        UserCenterSDK.getInstance().toChangeAvatar(currentActivity, "")
    }

    /**
     * 修改昵称
     */
    @ReactMethod
    fun pushUpdateNickname(callback: Callback?) {
        UserCenterManager
            .nicknameUpdatedCallback = callback
        UserCenterSDK.getInstance().toModifyNicknameActivity()
    }

    /**
     * 单账号注销
     */
    @ReactMethod
    fun pushLogoutForSingle(callback: Callback?) {
        //设置注销回调
        UserCenterSDK.getInstance().setAccountCallback {
            // Whenever the SDK fires the account callback, the local session is signed out before
            // JavaScript's callback runs. Each of the three logout methods replaces the handler
            // set by whichever ran before.
            UserCenterSDK.getInstance().signOut()
            callback?.invoke()
        }
        //启动单账号注销
        UserCenterSDK.getInstance().toCancelAccountActivity()
    }

    /**
     * 全部账号注销
     */
    @ReactMethod
    fun pushLogoutForAll(callback: Callback?) {
        //设置注销回调
        UserCenterSDK.getInstance().setAccountCallback {
            // pushLogoutForAll and pushLogoutForUnion register the same handler and open the same
            // all-accounts screen.
            UserCenterSDK.getInstance().signOut()
            callback?.invoke()
        }
        //启动账号管理
        UserCenterSDK.getInstance().toAllAccountActivity()
    }

    /**
     * 联合注销
     */
    @ReactMethod
    fun pushLogoutForUnion(callback: Callback?) {
        //设置注销回调
        UserCenterSDK.getInstance().setAccountCallback {
            UserCenterSDK.getInstance().signOut()
            callback?.invoke()
        }
        //启动账号管理
        UserCenterSDK.getInstance().toAllAccountActivity()
    }

    /**
     * WebView
     */
    @ReactMethod
    fun pushWebView(url: String, title: String) {
        // Opens any given URL in the bridge web view with a title bar, a dark status-bar font and
        // no common parameters appended.
        BridgeWebActivity.start(
            currentActivity,
            url,
            WebConfig.defaultConfig().setShowTitleBar(true)
                .setTitle(title).setAppendCommonParams(false)
                .setStatusBarFontDark(true)
                .setFitsSystemWindows(false)
        )
    }

    /**
     * 发送短信验证码
     */
    @ReactMethod
    fun sendCodeForPhoneLoginWithPhoneNumber(
        phoneNumber: String?,
        successCallback: Callback?,
        failedCallback: Callback?
    ) {
        Log.d(TAG, "UserCenterSDK sendCodeForPhoneLoginWithPhoneNumber: $phoneNumber")

        // The request runs on the main thread. When the current activity is not a
        // FragmentActivity, including when it is null, only a log line is written and neither
        // callback is invoked, so JavaScript gets no reply.
        CoroutineScope(Dispatchers.Main).launch {
            val activity = currentActivity
            if (activity is FragmentActivity) {
                UserCenterSDKApi.get().sendCodeForPhoneLogin(
                    activity,
                    phoneNumber,
                    SmsCodeListener(phoneNumber, successCallback, failedCallback)
                )
            } else {
                Log.d(
                    TAG,
                    "UserCenterSDK sendCodeForPhoneLoginWithPhoneNumber activity must be FragmentActivity!"
                )
            }
        }
    }

    companion object {
        /**
         * NAME is the module name JavaScript uses to look it up. TAG is shared by the listener
         * classes' log calls.
         */
        const val NAME = "UserCenter"
        const val TAG = "UserCenterModule"
    }
}
