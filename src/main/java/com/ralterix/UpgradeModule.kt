/*
 * Exposes the upgrade library to JavaScript as the React Native module named Upgrade.
 * configUpgrade stores the app key and initializes the library. checkUpdate and onlyCheckUpdate
 * initialize again with the stored key and log flag before each check. Both values live in the
 * companion object, so every module instance shares them, and setLogEnabled changes nothing until
 * the next initialize call.
 */
package com.ralterix

import android.content.Context
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.jaltetor.upgradecore.manager.UpgradeManager
import common.AppContextProvider
import common.UpgradeInitializer

@ReactModule(name = UpgradeModule.NAME)
class UpgradeModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    private val mContext: Context = reactContext

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun checkUpdate(showDialog: Boolean) {
        UpgradeInitializer.initialize(AppContextProvider.getContext(), upgradeKey, logEnabled)
        // Nothing is returned to JavaScript here, because the listeners passed below ignore every
        // event.
        UpgradeManager.checkUpdate(
            mContext,
            showDialog,
            UpgradeCallback(),
            UpgradeDialogClickCallback()
        )
    }

    @ReactMethod
    fun onlyCheckUpdate(promise: Promise) {
        UpgradeInitializer.initialize(AppContextProvider.getContext(), upgradeKey, logEnabled)
        // The answer arrives later through CheckUpdateCallback, which resolves the promise with an
        // isNeedUpdate map.
        UpgradeManager.onlyCheckUpdate(AppContextProvider.getContext(), CheckUpdateCallback(promise))
    }

    @ReactMethod
    fun configUpgrade(appKey: String) {
        upgradeKey = appKey
        UpgradeInitializer.initialize(AppContextProvider.getContext(), appKey, logEnabled)
    }

    @ReactMethod
    fun setLogEnabled(logEnabled: Boolean) {
        UpgradeModule.logEnabled = logEnabled
    }

    companion object {
        private var logEnabled = false
        private var upgradeKey = ""
        const val NAME = "Upgrade"
    }
}
