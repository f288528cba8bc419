/*
 * Initializes the account SDK with an app key and a default UI option, then routes its
 * screen-complete notices to the stored callbacks. setSDKConfig reads only its data argument, not
 * userConfigData. onScreenComplete takes the callback matching the screen and clears its field
 * before invoking it. A second completion of the same screen therefore finds null and does nothing
 * until a new callback is stored.
 */
package app.web

import android.app.Application
import com.facebook.react.bridge.Callback
import com.usercenter2345.UserCenterSDK
import com.usercenter2345.config.UcDefaultConfig
import com.veldatia.data.UiOption
import com.veldatia.data.UserConfigData

/**
 * Holds the sign-in config set from JS and the callbacks of the five account screens; each stored
 * callback fires once, when its screen completes.
 */
object UserCenterManager {
    var userConfigData: UserConfigData? = null
    var phoneBondedCallback: Callback? = null
    var emailBondedCallback: Callback? = null
    var passwordUpdatedCallback: Callback? = null
    var headImgUpdatedCallback: Callback? = null
    var nicknameUpdatedCallback: Callback? = null

    /** Sets the SDK up from the config and listens for its screens completing. */
    fun setSDKConfig(application: Application?, data: UserConfigData) {
        val ui = UiOption()
        UserCenterSDK.getInstance().init(
            application,
            UcDefaultConfig().setAppKey(data.appKey).setUiOption(
                ui.createDefault(
                    ui.buttonResId,
                    ui.buttonTextColor,
                    data.needLoginBackIcon ?: ui.needLoginBackIcon,
                    data.titleAlignLeft ?: ui.titleAlignLeft
                )
            )
        )
        UserCenterSDK.getInstance().setScreenCompleteCallback { screen -> onScreenComplete(screen) }
    }

    private fun onScreenComplete(screen: Int) {
        val callback = when (screen) {
            // also yields the stored callback before the field is cleared, so the one captured is
            // the callback present at completion.
            UserCenterSDK.SCREEN_BIND_PHONE -> phoneBondedCallback.also { phoneBondedCallback = null }
            UserCenterSDK.SCREEN_BIND_EMAIL -> emailBondedCallback.also { emailBondedCallback = null }
            UserCenterSDK.SCREEN_CHANGE_PASSWORD -> passwordUpdatedCallback.also { passwordUpdatedCallback = null }
            UserCenterSDK.SCREEN_CHANGE_AVATAR -> headImgUpdatedCallback.also { headImgUpdatedCallback = null }
            UserCenterSDK.SCREEN_MODIFY_NICKNAME -> nicknameUpdatedCallback.also { nicknameUpdatedCallback = null }
            else -> null
        }
        // An unknown screen or an unset field leaves callback null, so nothing is invoked.
        callback?.invoke()
    }
}
