package com.veldatia.data

/**
 * The sign-in config JS hands to UserCenter.configureUserCenter: the app key, the agreement page
 * URLs the login screen links to, and the login screen's look.
 */
class UserConfigData(
    var appKey: String? = null,
    var statement: String? = null,
    var protocol: String? = null,
    var promise: String? = null,
    var operatorProtocol: String? = null,
    var needLoginBackIcon: Boolean? = null,
    var titleAlignLeft: Boolean? = null
)
