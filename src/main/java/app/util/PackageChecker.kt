/*
 * Asks the package manager for a package's info and treats only the not-found exception as absent.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager

class PackageChecker {
    companion object {
        /**
         * True when the package manager knows the package.
         */
        @JvmStatic
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            return try {
                // Flags 0 fetch the bare info; only whether the call throws matters.
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
}
