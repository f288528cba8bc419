/*
 * React Native asks this package for its native modules and view managers when it sets up a
 * context.
 */
package react.bridge

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.ralterix.UpgradeModule

/**
 * Registers UpgradeModule with React Native; no view managers.
 */
class UpgradeReactPackage : ReactPackage {
    /**
     * A new UpgradeModule is built on every call, bound to that call's context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(UpgradeModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()
}
