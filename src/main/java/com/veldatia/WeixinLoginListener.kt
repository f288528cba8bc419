/*
 * Receives the result of a WeChat login started by UserCenterModule.loginByWeixin, using the
 * activity captured at call time rather than the module's current one. Success records the session
 * through updateAccountV4 and then sends ticket and passid to the success callback. Failure
 * forwards the SDK code and message as a map. Each outcome is logged under the module's tag.
 */
package com.veldatia

import android.app.Activity
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.usercenter2345.UserCenterSDK
import com.usercenter2345.func.LoginListener
import com.usercenter2345.library1.model.User

class WeixinLoginListener(
    private val activity: Activity?,
    private val successCallback: Callback?,
    private val failedCallback: Callback?
) : LoginListener {
    override fun onLoginSuccess(
        cookie: String?,
        sid: String?,
        syncId: String?,
        ticket: String?,
        userInfo: User?,
        createTime: Int
    ) {
        Log.d(
            UserCenterModule.TAG,
            "UserCenterSDK loginByWeixin onLoginSuccess"
        )

        UserCenterSDK.getInstance().updateAccountV4(activity, sid, syncId, ticket, cookie)
        val params =
            Arguments.createMap()
        params.putString("ticket", ticket)
        // A null user yields the passid text "null", since toString is called on the nullable
        // value.
        params.putString("passid", userInfo?.passid.toString())
        successCallback?.invoke(params)
    }

    override fun onLoginFailed(code: Int, msg: String?) {
        Log.d(UserCenterModule.TAG, "UserCenterSDK loginByWeixin onLoginFailed: $code, $msg")

        val errorMap = Arguments.createMap()
        errorMap.putInt("code", code)
        errorMap.putString("message", msg)
        failedCallback?.invoke(errorMap)
    }
}
