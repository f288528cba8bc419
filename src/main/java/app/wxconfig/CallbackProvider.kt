package app.wxconfig

import com.facebook.react.bridge.Callback

/**
 * The JS callback that gets the result code of the latest pay request; kept until replaced.
 */
object CallbackProvider {
    @Volatile
    var callback: Callback? = null
}
