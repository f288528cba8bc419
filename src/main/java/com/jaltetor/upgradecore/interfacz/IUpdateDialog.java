/*
 * Declares the events the host activity passes to each dialog it shows: create, destroy, Back and
 * clicks, with the activity itself passed where the dialog needs it.
 */
package com.jaltetor.upgradecore.interfacz;

import android.view.View;

import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;

/**
 * One dialog shown inside DialogAppInstallForUpdateActivity, driven by its lifecycle.
 */
public interface IUpdateDialog {
    void onCreate(DialogAppInstallForUpdateActivity activity);

    void onDestory(DialogAppInstallForUpdateActivity activity);

    void onBackPressed();

    void onClick(DialogAppInstallForUpdateActivity activity, View v);

    void dismiss();
}
