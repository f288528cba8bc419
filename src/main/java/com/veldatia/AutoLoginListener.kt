/*
 * Handles the SDK's automatic-login outcome for the React Native bridge. A failure fires the
 * failure callback with no arguments. A success saves the user's phone, hands ticket and passid to
 * JavaScript, then records the returned session values through updateAccountV4.
 * UserCenterModule.autoLogin registers an instance before it starts the login.
 */
package com.veldatia

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.usercenter2345.AutoLoginCallback
import com.usercenter2345.UserCenterSDK
import com.usercenter2345.library1.model.User
import com.usercenter2345.library1.util.DataUtil

class AutoLoginListener(
    private val failedCallback: Callback,
    private val module: UserCenterModule,
    private val successCallback: Callback
) : AutoLoginCallback {
    override fun autoLoginFailResult(code: Int, message: String?) {
        failedCallback.invoke()
    }

    override fun autoLoginResultSuccess(
        code: Int,
        cookie: String?,
        syncCode: String?,
        extra: String?,
        ticket: String?,
        user: User?
    ) {
        // A missing user or phone is saved as an empty string rather than being skipped, so the
        // key is always written on success.
        DataUtil.setStringToSharedPre(
            module.currentActivity,
            "userphone2345",
            user?.phone ?: ""
        )

        val params =
            Arguments.createMap()
        params.putString("ticket", ticket)
        // With a null user the passid becomes the text "null", because toString runs on the
        // nullable value.
        params.putString("passid", user?.passid.toString())
        successCallback.invoke(params)

        UserCenterSDK.getInstance()
            .updateAccountV4(
                module.currentActivity,
                extra,
                syncCode,
                ticket,
                cookie
            )
    }
}
