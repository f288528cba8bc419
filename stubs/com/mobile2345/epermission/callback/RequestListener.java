// Stand-in for the permission SDK's request listener (com.mobile2345.epermission), written from its callers.
package com.mobile2345.epermission.callback;

import android.app.Activity;

/**
 * Hosted by PermissionActivity: asked to request once the activity is up, then handed the result.
 */
public interface RequestListener {

    void requestPermission(Activity activity);

    /**
     * The system's answer to requestPermissions, or null arrays when the activity came back from a
     * screen it started for result.
     */
    void dispatchResult(String[] permissions, int[] grantResults);
}
