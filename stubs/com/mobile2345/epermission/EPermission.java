// Stand-in for the privacy SDK's entry point: shows the app's consent dialog and reports to the callback.
package com.mobile2345.epermission;

import androidx.fragment.app.FragmentActivity;

import com.mobile2345.permissionsdk.bean.PrivacyConfig;
import com.mobile2345.permissionsdk.listener.OnPrivacyCallback;

import policyui.PrivacyDialog;
import policyui.PrivacyUiConfig;

public class EPermission {
    public static final String PRIVACY_DIALOG_TAG = "privacy_dialog";

    public static void checkAndShowPrivacyDialogIfNeed(FragmentActivity activity, PrivacyConfig config,
                                                       OnPrivacyCallback callback) {
        PrivacyUiConfig uiConfig = config == null ? null : config.privacyUIConfig;
        if (uiConfig == null || !uiConfig.useCustomDialog || uiConfig.customDialog == null) {
            callback.onError();
            return;
        }
        PrivacyDialog dialog = uiConfig.customDialog;
        dialog.setPrivacyCallback(callback);
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), PRIVACY_DIALOG_TAG);
    }
}
