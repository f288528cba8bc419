/*
 * createNativeModules builds a new UserCenterModule for each React context it is handed, so each
 * context gets its own instance. createViewManagers returns an empty list.
 */
package com.veldatia

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Registers UserCenterModule with React Native; no view managers.
 */
class UserCenterReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(UserCenterModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()
}
