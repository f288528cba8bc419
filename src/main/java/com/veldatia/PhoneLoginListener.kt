/*
 * Receives the result of a phone-number-plus-code login started by
 * UserCenterModule.loginByPhoneNumber. On success it logs, records the session through
 * updateAccountV4 using the module's current activity, and passes ticket and passid to the success
 * callback. On failure it logs and forwards the SDK code and message as a map. If the matching
 * callback is null, the result is only logged.
 */
package com.veldatia

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.usercenter2345.UserCenterSDK
import com.usercenter2345.func.LoginListener
import com.usercenter2345.library1.model.User

class PhoneLoginListener(
    private val phoneNumber: String?,
    private val module: UserCenterModule,
    private val successCallback: Callback?,
    private val failedCallback: Callback?
) : LoginListener {
    override fun onLoginSuccess(
        cookie: String?,
        sid: String?,
        syncId: String?,
        ticket: String?,
        user: User?,
        createTime: Int
    ) {
        Log.d(
            UserCenterModule.TAG,
            "UserCenterSDK loginByPhoneNumber onLoginSuccess: $phoneNumber"
        )

        // The session is recorded before JavaScript is notified, so the JS success handler runs
        // after updateAccountV4 has been called.
        UserCenterSDK.getInstance()
            .updateAccountV4(module.currentActivity, sid, syncId, ticket, cookie)
        val params =
            Arguments.createMap()
        params.putString("ticket", ticket)
        params.putString("passid", user?.passid.toString())
        successCallback?.invoke(params)
    }

    override fun onLoginFailed(code: Int, msg: String?) {
        Log.d(
            UserCenterModule.TAG,
            "UserCenterSDK loginByPhoneNumber onLoginFailed: $phoneNumber, $code, $msg"
        )

        val errorMap = Arguments.createMap()
        errorMap.putInt("code", code)
        errorMap.putString("message", msg)
        failedCallback?.invoke(errorMap)
    }
}
