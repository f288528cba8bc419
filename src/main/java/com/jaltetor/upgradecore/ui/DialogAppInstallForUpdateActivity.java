/*
 * Is the single screen that every upgrade dialog runs in. onCreate sets an empty FrameLayout as
 * content, reads the response and type extras, and picks an IUpdateDialog; afterwards the activity
 * forwards clicks, Back and destroy to that dialog. When no dialog is picked, the activity
 * finishes at once. For type 3 on Wi-Fi with no ready package, this happens after the download
 * starts, and the download's own downloading dialog opens a new instance.
 */
package com.jaltetor.upgradecore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltetor.commonlib.utils.NetStateUtils;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.dialog.DownloadingDialogImpl;
import com.jaltetor.upgradecore.dialog.NotWifiDialogImpl;
import com.jaltetor.upgradecore.dialog.UpdateDialogForceInstallationTipImpl;
import com.jaltetor.upgradecore.interfacz.IUpdateDialog;
import com.jaltetor.upgradecore.update.Downloader;

/**
 * Hosts one upgrade dialog, chosen by the "type" extra: 1 not-Wi-Fi warning, 2 downloading,
 * 3 update (install tip when the package is ready, else the warning off Wi-Fi, else the download
 * starts), 4 install tip.
 */
public class DialogAppInstallForUpdateActivity extends Activity implements View.OnClickListener {

    public static final int TYPE_NOT_WIFI = 1;
    public static final int TYPE_DOWNLOADING = 2;
    public static final int TYPE_UPDATE = 3;
    public static final int TYPE_INSTALL = 4;

    /** The dialogs inflate their content into this. */
    public FrameLayout contentParent;

    /**
     * Stays null when createDialog picks nothing, in which case finish has already been called.
     * The null checks below still cover onDestroy.
     */
    private IUpdateDialog mDialog;
    private boolean mDisableBackKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the dialog so that the dialog's onCreate can inflate into contentParent.
        contentParent = new FrameLayout(this);
        setContentView(contentParent);
        Intent intent = getIntent();
        UnityUpdateResponse response = (UnityUpdateResponse) intent.getSerializableExtra("unityUpdateResponse");
        // A forced update (level 2) keeps Back disabled on every dialog of the flow.
        mDisableBackKey = intent.getBooleanExtra("disableBackKey", false)
                || response != null && response.getUpdate_level() == 2;
        // A missing type extra defaults to 0, which falls to the default case and closes the
        // activity.
        mDialog = createDialog(intent.getIntExtra("type", 0), response);
        if (mDialog == null) {
            finish();
            return;
        }
        mDialog.onCreate(this);
    }

    private IUpdateDialog createDialog(int type, UnityUpdateResponse response) {
        switch (type) {
            case TYPE_NOT_WIFI:
                return new NotWifiDialogImpl();
            case TYPE_DOWNLOADING:
                return new DownloadingDialogImpl();
            case TYPE_INSTALL:
                return new UpdateDialogForceInstallationTipImpl();
            case TYPE_UPDATE:
                // A null response also gets the install tip. Only a response whose package is not
                // ready goes on to the network check.
                if (response == null || response.isTagApkReady()) {
                    return new UpdateDialogForceInstallationTipImpl();
                }
                if (!NetStateUtils.WIFI.equals(NetStateUtils.getNetworkType())) {
                    return new NotWifiDialogImpl();
                }
                // Type 3 is not 1, so the download opens a separate downloading-dialog activity;
                // this one returns null and finishes.
                new Downloader().startDownload(this, response, TYPE_UPDATE);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        if (mDialog != null) {
            mDialog.onClick(this, v);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed here: neither the dialog nor super is told, so the activity stays
        // open.
        if (mDisableBackKey) {
            return;
        }
        if (mDialog != null) {
            mDialog.onBackPressed();
        }
        // The dialog hears Back before super finishes the activity.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The dialog is torn down before the activity's own onDestroy runs.
        if (mDialog != null) {
            mDialog.onDestory(this);
        }
        super.onDestroy();
    }
}
