/*
 * Shows a forced-installation tip for an update, then installs the APK after a three-second
 * countdown. onCreate reads the update response and the disableBackKey flag from the intent. It
 * reports a config error and finishes if the config, the maker or the response is missing.
 * Otherwise it styles the default or red maker with the response's colours, fills in the version
 * title and update log, and starts a CountDownTimer. When the timer finishes, it installs the APK
 * if the file exists and finishes the activity. The cancel button and back key go through
 * cancelUpGrade, which stops the timer and reports the dismissal; onDestory cancels the timer and
 * releases the maker.
 */
package com.jaltetor.upgradecore.dialog;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.IForcedInstallationTipDialogMaker;
import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.upgradecore.R;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.interfacz.IUpdateDialog;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.statistics.StaticsEngine;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.update.CallBackHelper;
import com.jaltetor.upgradecore.update.DialogClickCallBackHelper;
import com.jaltetor.upgradeui.widget.dialog.DefaultUpgradeDialogForcedInstallationTipMaker;
import com.jaltetor.upgradeui.widget.theme.RedUpgradeDialogForcedInstallationTipMaker;

import java.io.File;

import upgradehelper.ApkFileHelper;
import upgradehelper.ApkInstaller;
import upgradehelper.ColorParser;
import upgradehelper.UpdateCanceller;

public class UpdateDialogForceInstallationTipImpl implements IUpdateDialog {

    private static final String TAG = "UpdateDialogImpl";


    private View  mCancelBtn;

    private IForcedInstallationTipDialogMaker mUpgradeDialogMaker;
    private UnityUpdateResponse mUnityUpdateResponse;

    /**
     * True when the intent asks for it or the update level is 2. It hides the cancel button and is
     * passed to the show and close statistics.
     */
    private boolean disableBackKey;
    private LinearLayout controlUpdateDetail;
    /**
     * Created in each onCreate; any earlier timer is cancelled before the new one starts.
     */
    private CountDownTimer timer;

    @Override
    public void onCreate(DialogAppInstallForUpdateActivity act) {
        Intent intent = act.getIntent();
        if (intent != null) {
            mUnityUpdateResponse = (UnityUpdateResponse) intent.getSerializableExtra("unityUpdateResponse");
            disableBackKey = intent.getBooleanExtra("disableBackKey", false);
        }
        if (UpgradeManager.getUpgradeConfig()==null){
            CallBackHelper.onErrorUpgrade(UpgradeManager.CODE_CONFIG_ERROR, "升级配置错误");
            act.finish();
            return;
        }
        mUpgradeDialogMaker = UpgradeManager.getUpgradeConfig().getForcedInstallationTipDialogMaker();
        if (mUpgradeDialogMaker == null){
            CallBackHelper.onErrorUpgrade(UpgradeManager.CODE_CONFIG_ERROR, "升级配置错误");
            act.finish();
            return;
        }
        if (mUnityUpdateResponse != null) {
            // A true intent flag is kept; otherwise update level 2 turns it on.
            if (!disableBackKey) {
                if (mUnityUpdateResponse.getUpdate_level() == 2)
                    disableBackKey=true;
            }
            // Only these two maker types take the response's background and colours; any other
            // maker keeps its own style.
            if (mUpgradeDialogMaker instanceof DefaultUpgradeDialogForcedInstallationTipMaker) {
                ((DefaultUpgradeDialogForcedInstallationTipMaker) mUpgradeDialogMaker).setCustomStyle(
                        mUnityUpdateResponse.getPopup_background(),
                        ColorParser.parseColor(mUnityUpdateResponse.getPopup_version_color()),
                        ColorParser.parseColor(mUnityUpdateResponse.getPopup_control_color()),
                        ColorParser.parseColor(mUnityUpdateResponse.getPopup_progress_bar_color()));
            }else if (mUpgradeDialogMaker instanceof RedUpgradeDialogForcedInstallationTipMaker){
                ((RedUpgradeDialogForcedInstallationTipMaker) mUpgradeDialogMaker).setCustomStyle(
                        mUnityUpdateResponse.getPopup_background(),
                        ColorParser.parseColor(mUnityUpdateResponse.getPopup_version_color()),
                        ColorParser.parseColor(mUnityUpdateResponse.getPopup_control_color()),
                        ColorParser.parseColor(mUnityUpdateResponse.getPopup_progress_bar_color()));
            }
            FrameLayout view = (FrameLayout) LayoutInflater.from(act).inflate(mUpgradeDialogMaker.getContentViewId(), act.contentParent);
            mUpgradeDialogMaker.bindContentView(view);
            TextView version = mUpgradeDialogMaker.getVersionTiTleView();
            if (version != null)
                version.setText(act.getString(R.string.update2345_update_title_text, mUnityUpdateResponse.getUser_version()));

            if (timer!=null){
                timer.cancel();
            }
            // 3000 ms in total, with a tick every 1000 ms.
            timer=new CountDownTimer(3000,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    ProgressBar progressBarView=mUpgradeDialogMaker.getProgressBarView();
                    // Whole seconds left, rounded down. With 2000 ms left this gives 2 and a bar
                    // of 100-2*33 = 34; with 1000 ms left the bar is 67.
                    long progress=millisUntilFinished/1000;
                    if (progressBarView!=null){
                        progressBarView.setProgress((int) (100-progress*33));
                    }
                }

                @Override
                public void onFinish() {
                    if (mUnityUpdateResponse!=null){
                        File file = ApkFileHelper.getApkFile(mUnityUpdateResponse);
                        // The install and the finish callback happen only when the APK file
                        // exists, but the activity is finished either way.
                        if (file.exists()) {
                            ApkInstaller.install(CommonUtil.getContext(), file, mUnityUpdateResponse);
                            CallBackHelper.onFinishUpgrade();
                        }
                    }
                    act.finish();
                }
            }.start();

            final TextView description = mUpgradeDialogMaker.getContentView();

            if (description != null) {
                description.setText(mUnityUpdateResponse.getUpdatelog());
                description.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            controlUpdateDetail= mUpgradeDialogMaker.getControlUpdateDetail();
            // Clicks on this view toggle the update log in onClick. A maker may omit it.
            if (controlUpdateDetail != null)
                controlUpdateDetail.setOnClickListener(act);

            mCancelBtn = mUpgradeDialogMaker.getCancelView();
            if (mCancelBtn != null) {
                mCancelBtn.setOnClickListener(act);
                // When disableBackKey is set, the cancel view stays bound to the click listener
                // but is hidden.
                if (disableBackKey){
                    mCancelBtn.setVisibility(View.GONE);
                }
            }
            // Recorded once the dialog is set up, along with the back-key flag and the response.
            StaticsEngine.recordUpdateDialogShow(disableBackKey, mUnityUpdateResponse);
        } else {
            CallBackHelper.onErrorUpgrade(UpgradeManager.CODE_CONFIG_ERROR, "升级配置错误");
            act.finish();
        }
    }

    private void install(){
    }

    @Override
    public void onDestory(DialogAppInstallForUpdateActivity act) {
        // A countdown still running would install from and finish a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        if (mUpgradeDialogMaker != null) {
            mUpgradeDialogMaker.destory();
            LogUtils.d(TAG, "unbind parent");
        }
    }

    @Override
    public void onBackPressed() {
        // Runs cancelUpGrade without checking disableBackKey; unlike the cancel button, it does
        // not call finish here.
        cancelUpGrade();
    }

    @Override
    public void onClick(DialogAppInstallForUpdateActivity activity, View v) {
        // Cancel closes the dialog. A click on the detail control flips the update log between
        // shown and hidden, going by the maker's isShowUpdateLog.
        int id = v.getId();
        if (mCancelBtn != null && id == mCancelBtn.getId()) {
            cancelUpGrade();
            activity.finish();
        } else if (controlUpdateDetail != null && id == controlUpdateDetail.getId()) {
            if (mUpgradeDialogMaker.isShowUpdateLog()){
                mUpgradeDialogMaker.hideDetailsView();
            }else {
                mUpgradeDialogMaker.showDetailsView();
            }
        }
    }

    private boolean isOpenDialogClickCallBackSwitch(){
        // True only when is_download_return is 1 and the APK is not tagged ready. For example, 1
        // with a ready APK gives false.
        return mUnityUpdateResponse.getIs_download_return()==1&&!mUnityUpdateResponse.isTagApkReady();
    }

    private void cancelUpGrade(){
        if (mUnityUpdateResponse!=null) {
            // The countdown is stopped first so it cannot install after the user has cancelled.
            timer.cancel();
            StaticsEngine.recordUpdateDialogClose(disableBackKey, mUnityUpdateResponse,2);
            // With the switch on, the dialog-close click callback replaces UpdateCanceller.
            // Otherwise the cancellation applies only to checks not started manually.
            if (isOpenDialogClickCallBackSwitch()){
                /*开关打开，回调*/
                DialogClickCallBackHelper.clickDialogClose();
            } else if (!mUnityUpdateResponse.isFromManualCheck()) {
                UpdateCanceller.cancel();
            }
            // The update-dialog dismiss callback receives false plus whether the APK is tagged
            // ready. onFinishUpgrade follows even when there is no response.
            CallBackHelper.onUpdateDialogDismiss(false,mUnityUpdateResponse.isTagApkReady());
        }
        CallBackHelper.onFinishUpgrade();
    }
    @Override
    public void dismiss(){

    }

}
