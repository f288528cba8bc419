package app.wxconfig

/**
 * The WeChat app id that payments register with; the app's configuration sets it.
 */
object AppIdProvider {
    @Volatile
    var appId: String? = null
}
