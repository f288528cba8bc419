/*
 * Asks the user whether to keep downloading the update over a non-Wi-Fi connection. onCreate reads
 * the update response from the intent and styles the default maker. It then inflates the maker's
 * layout into the activity's content parent and sets the host activity as click listener on the
 * confirm and cancel views. A missing config or maker is reported as a config error, and the
 * activity finishes. onClick matches the clicked view's id: confirm reports events, signals the
 * Wi-Fi dialog dismissed with true, starts a Downloader with the response and finishes, while
 * cancel and the back key both go through cancelUpGrade.
 */
package com.jaltetor.upgradecore.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.INotWifiDialogMaker;
import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.interfacz.IUpdateDialog;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.statistics.StaticsReporter;
import com.jaltetor.upgradecore.statistics.StaticsEngine;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.update.CallBackHelper;
import com.jaltetor.upgradecore.update.Downloader;
import com.jaltetor.upgradeui.widget.dialog.DefaultNotWifiDialogMaker;

import java.util.HashMap;

import upgradehelper.ColorParser;
import upgradehelper.UpdateCanceller;

public class NotWifiDialogImpl implements IUpdateDialog{

    private static final String TAG = "NotWifiDialogImpl";

    private Activity mActivity;

    private TextView mPositiveButton;
    private View mNegativeButton;

    private INotWifiDialogMaker mNotWifiDialogMaker ;
    private UnityUpdateResponse mUnityUpdateResponse;

    @Override
    public void onCreate(DialogAppInstallForUpdateActivity act) {
        this.mActivity = act;
        // The extra may be absent, so mUnityUpdateResponse can be null; later code checks it
        // before use.
        mUnityUpdateResponse= (UnityUpdateResponse) act.getIntent().getSerializableExtra("unityUpdateResponse");
        if (UpgradeManager.getUpgradeConfig()==null){
            CallBackHelper.onErrorUpgrade(UpgradeManager.CODE_CONFIG_ERROR, "升级配置错误");
            act.finish();
            return;
        }
        mNotWifiDialogMaker = UpgradeManager.getUpgradeConfig().getNotWifiDialogMaker();
        if (mNotWifiDialogMaker !=null) {
            if (mUnityUpdateResponse!=null && mNotWifiDialogMaker instanceof DefaultNotWifiDialogMaker) {
                ((DefaultNotWifiDialogMaker) mNotWifiDialogMaker).setCustomStyle(
                        ColorParser.parseColor(mUnityUpdateResponse.getPopup_control_color()));
            }

            FrameLayout view = (FrameLayout) LayoutInflater.from(act).inflate(mNotWifiDialogMaker.getContentViewId(), act.contentParent);
            mNotWifiDialogMaker.bindContentView(view);
            mPositiveButton = mNotWifiDialogMaker.getConfirmView();
            // Either button may be absent from a maker's layout; onClick then never matches that
            // button's id.
            if (mPositiveButton != null)
                mPositiveButton.setOnClickListener(act);
            mNegativeButton = mNotWifiDialogMaker.getCancelView();
            if (mNegativeButton != null)
                mNegativeButton.setOnClickListener(act);
        }else {
            CallBackHelper.onErrorUpgrade(UpgradeManager.CODE_CONFIG_ERROR, "升级配置错误");
            act.finish();
        }


    }

    @Override
    public void onDestory(DialogAppInstallForUpdateActivity act) {
        // Releases the maker's binding only; the activity is not finished here.
        if (mNotWifiDialogMaker != null) {
            mNotWifiDialogMaker.destory();
            LogUtils.d(TAG, "unbind parent");
        }
    }

    @Override
    public void onBackPressed() {
       // Unlike the cancel button, the back key path does not call finish here.
       cancelUpGrade();
    }

    @Override
    public void onClick(DialogAppInstallForUpdateActivity activity, View v) {
        // Event parameters: netType is always "G". The target version code and name are added only
        // when a response exists.
        HashMap<String, String > params = new HashMap<>();
        params.put("netType","G");
        if(mUnityUpdateResponse!=null){
            params.put("tarVersionCode", mUnityUpdateResponse.getVersion());
            params.put("tarVersionName", mUnityUpdateResponse.getUser_version());
        }
        int id=v.getId();
        Context context= CommonUtil.getContext();
        // Each branch compares against one button's id, so a click on a view whose id matches
        // neither button does nothing.
        if (mNegativeButton!=null&&id==mNegativeButton.getId()){
            StaticsReporter.onEventWithParams(context,"warningcancel","downloadfail",params);
            cancelUpGrade();
            activity.finish();
            // Recorded after finish has been requested; finish does not stop the rest of this
            // method.
            StaticsEngine.recordEvent(true,"clickcancel");
        }else if(mPositiveButton!=null&&id==mPositiveButton.getId()){
            StaticsReporter.onEventWithParams(context,"warningclick","downloadfail",params);
            StaticsReporter.onEvent(context,"app_upgrade_show_g_download_failure_warning_click");
            CallBackHelper.onWifiDialogDismiss(true);
            // The download starts with the activity stored in onCreate, before this activity
            // finishes.
            new Downloader().startDownload(mActivity, mUnityUpdateResponse,4);
            activity.finish();
        }
    }


    /**
     * Shared by the back key and the cancel button. UpdateCanceller runs only for checks not
     * started manually, and not without a response. The Wi-Fi dismiss callback (false) always
     * comes before the upgrade-finished callback.
     */
    private void cancelUpGrade(){
        StaticsReporter.onEvent(CommonUtil.getContext(), "app_upgrade_show_g_download_failure_warning_cancel");
        if (mUnityUpdateResponse != null && !mUnityUpdateResponse.isFromManualCheck()) {
            UpdateCanceller.cancel();
        }
        CallBackHelper.onWifiDialogDismiss(false);
        CallBackHelper.onFinishUpgrade();
    }
    @Override
    public void dismiss(){

    }

}
