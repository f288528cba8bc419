/*
 * Hides the soft keyboard for the view that holds focus. hideKeyboard and hideDialogKeyboard look
 * up the focused view of an activity or a dialog and pass it to hideViewKeyboard, which gets
 * InputMethodManager from the activity. A null activity, dialog, focused view, service or window
 * token ends the call quietly.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE") // Throwable.printStackTrace() under the pom's -Xuse-old-class-files-reading

package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardUtil {
    companion object {
        @JvmStatic
        fun hideKeyboard(activity: Activity?) {
            if (activity == null) {
                return;
            }

            val focusViews: View? = activity.currentFocus;
            if (focusViews == null) {
                return;
            }

            hideViewKeyboard(activity, focusViews);
        }

        fun hideViewKeyboard(activity: Activity?, view: View) {
            val inputManager: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?;
            if (inputManager == null) {
                return;
            }

            // Focus is cleared before the isActive check, so the view loses focus even when no
            // hide request is sent.
            view.clearFocus();
            if (inputManager.isActive) {
                try {
                    val windowToken: IBinder = view.windowToken ?: return;
                    inputManager.hideSoftInputFromWindow(windowToken, 0);
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun hideDialogKeyboard(dlg: Dialog?, activity: Activity?) {
            if (dlg == null) {
                return;
            }

            val focusViews: View? = dlg.currentFocus
            if (focusViews == null) {
                return;
            }

            hideViewKeyboard(activity, focusViews);
        }
    }
}
