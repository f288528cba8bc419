/*
 * Bridges the upgrade library's check-only callback to a React Native promise. It resolves a map
 * whose isNeedUpdate flag is true on success and false on any error, so the promise is never
 * rejected.
 */
package com.ralterix

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.jaltetor.commonlib.bean.UpgradeResponse
import com.jaltetor.commonlib.interfacz.ICheckUpdateCallback

class CheckUpdateCallback(private val promise: Promise) : ICheckUpdateCallback {
    override fun onError(code: Int, errorMsg: String) {
        val map = Arguments.createMap().apply {
            putBoolean("isNeedUpdate", false)
        }
        promise.resolve(map)
    }

    /**
     * This is empty, so this path never settles the promise; only onError and onSuccess resolve
     * it.
     */
    override fun onResponse(versionInfo: UpgradeResponse) = Unit

    override fun onSuccess(versionInfo: Int) {
        val map = Arguments.createMap().apply {
            putBoolean("isNeedUpdate", true)
        }
        promise.resolve(map)
    }
}
