/*
 * Relays the outcome of sending a login SMS code. Success logs and invokes the success callback
 * with no arguments, while failure logs and sends the SDK code and message as a map.
 * UserCenterModule.sendCodeForPhoneLoginWithPhoneNumber creates one per request.
 */
package com.veldatia

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.usercenter2345.func.SmsCaptchaListener

class SmsCodeListener(
    private val phoneNumber: String?,
    private val successCallback: Callback?,
    private val failedCallback: Callback?
) : SmsCaptchaListener {
    override fun onSendCodeSuccess() {
        Log.d(
            UserCenterModule.TAG,
            "UserCenterSDK sendCodeForPhoneLoginWithPhoneNumber onSendCodeSuccess: $phoneNumber"
        )
        successCallback?.invoke()
    }

    override fun onSendFail(code: Int, msg: String?) {
        Log.d(
            UserCenterModule.TAG,
            "UserCenterSDK sendCodeForPhoneLoginWithPhoneNumber onSendFail: $phoneNumber, $code, $msg"
        )

        val errorMap = Arguments.createMap()
        errorMap.putInt("code", code)
        errorMap.putString("message", msg)
        failedCallback?.invoke(errorMap)
    }
}
