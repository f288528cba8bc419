/*
 * Shows a download-progress view inside the host dialog activity and keeps it in step with the
 * running download. onCreate reads the update response from the intent, inflates the configured
 * maker's layout into the activity's content parent, and applies the response's colours when the
 * maker is the default one. It then registers this object as the static
 * Downloader.downloadingListener, so progress arrives through setProgress. The confirm button, the
 * back key, activity destruction and closeDownloadingDialog all end in closeDialog, which
 * unregisters the listener, releases the maker and finishes the activity.
 */
package com.jaltetor.upgradecore.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.IDownloadingDialogMaker;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.interfacz.IDownloadingListener;
import com.jaltetor.upgradecore.interfacz.IUpdateDialog;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.update.Downloader;
import com.jaltetor.upgradeui.widget.dialog.DefaultDownloadingDialogMaker;

import upgradehelper.ColorParser;

public class DownloadingDialogImpl implements IDownloadingListener, IUpdateDialog {

    private static final String TAG = "DownloadingDialogImpl";

    IDownloadingDialogMaker mDownloadingDialogMaker ;
    UnityUpdateResponse mUnityUpdateResponse;

    ProgressBar mProgressBar;
    TextView mProgressText;
    TextView mConfirm;
    Activity mActivity;
    @Override
    public void closeDownloadingDialog(){
        closeDialog();
    }

    /**
     * The static listener is cleared first so later progress updates no longer reach the views of
     * a closed dialog. mActivity is set to null after finishing, so a second call skips finish, as
     * when onDestory follows a button click.
     */
    private void closeDialog() {
        Downloader.downloadingListener=null;
        if (mDownloadingDialogMaker != null) {
            mDownloadingDialogMaker.destory();
        }
        if (mActivity!=null&&!mActivity.isFinishing()) {
            mActivity.finish();
            mActivity=null;
        }
        LogUtils.d(TAG, "dismiss");
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onCreate(DialogAppInstallForUpdateActivity activity) {
        Intent intent = activity == null ? null : activity.getIntent();
        if (intent != null) {
            mUnityUpdateResponse = (UnityUpdateResponse) intent.getSerializableExtra("unityUpdateResponse");
        }
        // Without an upgrade config it returns before any view is inflated or the listener is
        // registered, so setProgress then does nothing.
        if (UpgradeManager.getUpgradeConfig()==null){
            return;
        }
        mDownloadingDialogMaker = UpgradeManager.getUpgradeConfig().getDownloadingDialogMaker();
        this.mActivity = activity;
        if (mDownloadingDialogMaker != null) {
            // Custom colours apply only to the default maker, and only when a response came with
            // the intent.
            if (mUnityUpdateResponse != null && mDownloadingDialogMaker instanceof DefaultDownloadingDialogMaker) {
                ((DefaultDownloadingDialogMaker)mDownloadingDialogMaker).setCustomStyle(ColorParser.parseColor(mUnityUpdateResponse.getPopup_control_color()),
                        ColorParser.parseColor(mUnityUpdateResponse.getPopup_progress_bar_color()));
            }
            FrameLayout view = (FrameLayout) LayoutInflater.from(activity).inflate(mDownloadingDialogMaker.getContentViewId(), activity.contentParent);
            mDownloadingDialogMaker.bindContentView(view);
            LogUtils.d(TAG, "start loading");
            // Views are read from the maker only after bindContentView has received the inflated
            // layout.
            mConfirm = mDownloadingDialogMaker.getConfirmView();
            mProgressText = mDownloadingDialogMaker.getDownloadTextView();
            mProgressBar = mDownloadingDialogMaker.getDownloadProgressView();
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                }
            });
            // The listener is registered after the views exist, and setProgress(0) then starts the
            // bar and text at 0%.
            Downloader.downloadingListener = this;
            setProgress(0);
        }
    }

    @Override
    public void onDestory(DialogAppInstallForUpdateActivity act) {
        closeDialog();
    }

    @Override
    public void onBackPressed() {
       closeDialog();
    }

    @Override
    public void onClick(DialogAppInstallForUpdateActivity activity, View v) {

    }

    @Override
    public void setProgress(int progress) {
        // Progress is a percentage: 45 sets the bar to 45 and the text to "45%". Calls that come
        // before onCreate has bound the views, or after a run with no maker, are ignored.
        if (mProgressBar == null) {
           return;
        }
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            mProgressText.setText(progress+"%");
        }
    }

}
