/*
 * Turns the SDK's logout result into bridge callbacks. Every path calls signOut. A true result
 * invokes the success callback, while a false result or onFail sends a map with code and message
 * to the failure callback. Both callbacks are optional.
 */
package com.veldatia

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.usercenter2345.UserCenterSDK
import com.usercenter2345.callback.UserLoginOutRequestCallBack

class LogoutCallback(
    private val successCallback: Callback?,
    private val failedCallback: Callback?
) : UserLoginOutRequestCallBack {
    override fun onResult(isLoginOut: Boolean) {
        UserCenterSDK.getInstance().signOut()

        if (isLoginOut) {
            UserCenterSDK.getInstance().signOut()
            successCallback?.invoke()
        } else {
            val errorMap = Arguments.createMap()
            // A false result carries no SDK code, so this map always reports -1 with a fixed
            // message.
            errorMap.putInt("code", -1)
            errorMap.putString("message", "退登失败")
            failedCallback?.invoke(errorMap)
        }
    }

    override fun onFail(code: Int, msg: String?) {
        UserCenterSDK.getInstance().signOut()

        val errorMap = Arguments.createMap()
        errorMap.putInt("code", code)
        errorMap.putString("message", msg)
        failedCallback?.invoke(errorMap)
    }
}
