/*
 * Runs the decision chain that follows an upgrade check response: it ends the flow, starts a
 * silent download, or opens DialogAppInstallForUpdateActivity. processUpgradeResponse is the entry
 * point; it filters ignored versions, branches on whether the APK is ready and on the network,
 * then hands off to showDialogIfAllowed. That method gates on the app being in front and on the
 * top activity's white and black lists. It then calls dispatchByUpdateLevel, which applies the
 * notice-ignore rules by update level, and showUpdateDialog, which applies the dialog switches and
 * launches the activity. Outcomes go to CallBackHelper and finish reasons to StaticsEngine; a type
 * of 1, the value handed to Downloader for silent downloads, changes event labels and switch
 * checks.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;

import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.NetStateUtils;
import com.jaltetor.commonlib.utils.PackageUtil;
import com.jaltetor.commonlib.utils.TypeConversionUtil;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.statistics.StaticsEngine;
import com.jaltetor.upgradecore.statistics.StaticsReporter;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.update.CallBackHelper;
import com.jaltetor.upgradecore.update.Downloader;

import java.util.ArrayList;
import java.util.HashMap;

import upgradehelper.ApkFileHelper;
import upgradehelper.IgnoreVersionHelper;
import upgradehelper.NoticeHelper;
import upgradehelper.VersionHelper;

public class DialogManager {

    public static final String TAG = "DialogManager";

    /**
     * Starts the chain with type 0, so the APK-not-ready branch of processUpgradeResponse and only
     * the general dialog switch apply.
     */
    public static void startUpgradeFlow(Context context, UnityUpdateResponse unityUpdateResponse) {
        processUpgradeResponse(context, unityUpdateResponse, 0);
    }

    /**
     * 弹出升级提示弹窗
     */
    public static void showUpdateDialog(Context context, UnityUpdateResponse unityUpdateResponse, int type) {
        // A missing context or response is reported as a configuration error and nothing is shown.
        if (context == null || unityUpdateResponse == null) {
            CallBackHelper.onErrorUpgrade(UpgradeManager.CODE_CONFIG_ERROR,
                    "升级配置错误");
            return;
        }
        // Manual checks bypass both dialog switches; passive checks that are switched off finish
        // with the reason "blacklist", the same reason the activity lists use.
        if (!UpgradeManager.issUpgradeDialogShowSwitch() &&
                !unityUpdateResponse.isFromManualCheck()) {
            StaticsEngine.reportFinishReason(unityUpdateResponse, "blacklist");
            CallBackHelper.onFinishUpgrade();
            return;
        }

        // Type 1 is additionally gated by its own switch for dialogs shown after a static
        // download.
        if (type == 1 && !UpgradeManager.isStaticDownLoadUpgradeDialogShowSwitch() &&
                !unityUpdateResponse.isFromManualCheck()) {
            StaticsEngine.reportFinishReason(unityUpdateResponse, "blacklist");
            CallBackHelper.onFinishUpgrade();
            return;
        }
        boolean isDisableBackKey = false;  //强制更新或当前版本在必须更新的版本中时，不给返回
        // The back key is disabled for update level 2, or when the current version code, turned to
        // a string, is among the versions parsed from need_update, so a required upgrade cannot be
        // dismissed that way.
        if (unityUpdateResponse.getUpdate_level() == 2 ||
                VersionHelper.containsVersion(VersionHelper.parseVersions(unityUpdateResponse.getNeed_update()),
                        String.valueOf(PackageUtil.getVersionCode()))) {
            isDisableBackKey = true;
        }
        // The show callback fires before the activity is started.
        CallBackHelper.onUpdateDialogShow();
        Intent intent = new Intent(context, DialogAppInstallForUpdateActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("unityUpdateResponse", unityUpdateResponse);
        intent.putExtra("type", DialogAppInstallForUpdateActivity.TYPE_UPDATE);
        intent.putExtra("disableBackKey", isDisableBackKey);
        context.startActivity(intent);
        // The shown version, notice type and daily popup are recorded only on this path, after
        // startActivity, so every early return above leaves these records unchanged.
        NoticeHelper.recordNoticeShown(unityUpdateResponse.getUser_version(), unityUpdateResponse
                .getNotice_type());
        NoticeHelper.recordDailyPopup();
    }

    /**
     * Opens the same activity in install mode; unlike showUpdateDialog it checks no switches,
     * passes no back-key flag and records no notice.
     */
    public static void showInstallDialog(Context context, UnityUpdateResponse unityUpdateResponse) {
        if (context == null || unityUpdateResponse == null) {
            CallBackHelper.onErrorUpgrade(UpgradeManager.CODE_CONFIG_ERROR,
                    "升级配置错误");
            return;
        }
        Intent intent = new Intent(context, DialogAppInstallForUpdateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("unityUpdateResponse", unityUpdateResponse);
        intent.putExtra("type", DialogAppInstallForUpdateActivity.TYPE_INSTALL);
        context.startActivity(intent);
    }

    /**
     * On "wifi" any method of 1 or more allows downloading, elsewhere only 3 or 4 do. For example,
     * method 2 gives true on wifi and false on any other network type, and 0 gives false
     * everywhere.
     */
    public static boolean isDownloadAllowed(int networkUpdateMethod, String nowNetWork) {
        boolean isDownload = false;
        if ("wifi".equals(nowNetWork)) {
            if (networkUpdateMethod >= 1) {
                isDownload = true;
            }
        } else {
            if (networkUpdateMethod == 3 ||
                    networkUpdateMethod == 4) {
                isDownload = true;
            }
        }
        return isDownload;
    }

    /**
     * Applies per-level notice rules to passive checks before the dialog; manual checks skip them
     * and go straight to showUpdateDialog.
     */
    public static void dispatchByUpdateLevel(Context context, UnityUpdateResponse unityUpdateResponse,
                                              int type) {
        //升级策略对象为null
        if (unityUpdateResponse == null) {
            CallBackHelper.onErrorUpgrade(UpgradeManager.CODE_CONFIG_ERROR,
                    "升级配置错误");
            return;
        }
        // A blocked upgrade finishes without any finish reason being reported.
        if (NoticeHelper.isUpgradeBlocked(unityUpdateResponse)) {
            CallBackHelper.onFinishUpgrade();
        } else {
            if (!unityUpdateResponse.isFromManualCheck()) {
                LogUtils.d(TAG, "!unityUpdateResponse.isFromManualCheck()，被动升级");
                // For level 1 the dialog is skipped when NoticeHelper.shouldIgnoreNotice says so,
                // given notice_num converted by TypeConversionUtil.parseInt with 0 passed as the
                // default, the daily popup count and the new-user notice count.
                if (unityUpdateResponse.getUpdate_level() == 1) {
                    //普通升级
                    if (NoticeHelper.shouldIgnoreNotice(unityUpdateResponse.getUser_version(),
                            unityUpdateResponse.getNotice_type()
                            , TypeConversionUtil.parseInt(unityUpdateResponse.getNotice_num(), 0),
                            unityUpdateResponse.getDaily_popup_cnt(),
                            unityUpdateResponse.getNew_user_notice_num())) {
                        //忽略本次
                        LogUtils.d(TAG, "!unityUpdateResponse.isFromManualCheck()，普通升级，忽略本次");
                        StaticsEngine.reportFinishReason(unityUpdateResponse, "cloudignoreversion");
                        CallBackHelper.onFinishUpgrade();
                    } else {
                        LogUtils.d(TAG, "!unityUpdateResponse.isFromManualCheck()，普通升级，showUpdateDialog");
                        showUpdateDialog(context, unityUpdateResponse, type);
                    }
                }
                // Level 2 uses the same ignore check only when notice_rank is at least
                // can_cancel_rank; below that the dialog is always shown. For example, rank 3 with
                // can_cancel_rank 5 shows the dialog regardless of earlier notices, while rank 5
                // may be ignored.
                if (unityUpdateResponse.getUpdate_level() == 2) {
                    //强制升级
                    if (unityUpdateResponse.getNotice_rank() >= unityUpdateResponse
                            .getCan_cancel_rank()) {
                        if (NoticeHelper.shouldIgnoreNotice(unityUpdateResponse.getUser_version(),
                                unityUpdateResponse.getNotice_type()
                                , TypeConversionUtil.parseInt(unityUpdateResponse.getNotice_num(),
                                        0)
                                , unityUpdateResponse.getDaily_popup_cnt(),
                                unityUpdateResponse.getNew_user_notice_num())) {
                            //忽略本次
                            LogUtils.d(TAG, "!unityUpdateResponse.isFromManualCheck()，强制升级，忽略本次");
                            StaticsEngine.reportFinishReason(unityUpdateResponse, "cloudignoreversion");
                            CallBackHelper.onFinishUpgrade();
                        } else {
                            LogUtils.d(TAG, "!unityUpdateResponse.isFromManualCheck()，强制升级，showUpdateDialog");
                            showUpdateDialog(context, unityUpdateResponse, type);
                        }
                    } else {
                        LogUtils.d(TAG, "!unityUpdateResponse.isFromManualCheck()，强制升级，showUpdateDialog");
                        showUpdateDialog(context, unityUpdateResponse, type);
                    }
                }
            } else {
                LogUtils.d(TAG, "unityUpdateResponse.isFromManualCheck() 手动升级，直接弹窗");
                showUpdateDialog(context, unityUpdateResponse, type);
            }
        }
    }

    /**
     * Foreground state is checked first, so a null response while the app is in the background
     * finishes normally instead of reporting a configuration error.
     */
    public static void showDialogIfAllowed(Context context, UnityUpdateResponse unityUpdateResponse, int type) {
        if (UpgradeManager.isAppInfront()) {
            if (null != unityUpdateResponse) {
                // Manual checks bypass the activity lists. For passive checks a non-empty white
                // list decides alone, so the top activity's simple name must be in it; only when
                // the white list is null or empty is the black list consulted, and a null or empty
                // black list allows the dialog.
                if (!unityUpdateResponse.isFromManualCheck()) {
                    String topActivityName = UpgradeManager.getTopActivitySimpleName();
                    ArrayList<String> whitePopList = null;
                    ArrayList<String> blackPopList = null;
                    // Without an upgrade config both lists stay null and the dialog is allowed.
                    if (UpgradeManager.getUpgradeConfig() != null) {
                        whitePopList = UpgradeManager.getUpgradeConfig().getPopWhiteList();
                        blackPopList = UpgradeManager.getUpgradeConfig().getPopBlackList();
                    }
                    //白名单列表有效
                    if (null != whitePopList && whitePopList.size() > 0) {
                        if (whitePopList.contains(topActivityName)) {
                            // 如果top activity在白名单列表里
                            LogUtils.d(TAG, "top activity is in white pop list");
                            dispatchByUpdateLevel(context, unityUpdateResponse, type);
                        } else {
                            //如果top activity 不在白名单列表
                            LogUtils.d(TAG, "top activity is not in white pop list");
                            StaticsEngine.reportFinishReason(unityUpdateResponse, "blacklist");
                            CallBackHelper.onFinishUpgrade();
                        }
                    } else { //白名单列表无效
                        if (null != blackPopList && blackPopList.size() > 0) {
                            if (blackPopList.contains(topActivityName)) {
                                //如果在黑名单列表里
                                LogUtils.d(TAG, "top activity is in black pop list");
                                CallBackHelper.onFinishUpgrade();
                                StaticsEngine.reportFinishReason(unityUpdateResponse, "blacklist");
                            } else {
                                //如果不在黑名单列表
                                LogUtils.d(TAG, "top activity is not in black pop list");
                                dispatchByUpdateLevel(context, unityUpdateResponse, type);
                            }
                        } else {
                            //黑名单列表无效
                            LogUtils.d(TAG, "top activity is not in black pop list");
                            dispatchByUpdateLevel(context, unityUpdateResponse, type);
                        }
                    }
                } else {
                    dispatchByUpdateLevel(context, unityUpdateResponse, type);
                }
            } else {
                CallBackHelper.onErrorUpgrade(UpgradeManager.CODE_CONFIG_ERROR, "升级配置错误");
            }
        } else {
            // 程序在后台
            CallBackHelper.onFinishUpgrade();
        }
    }

    /**
     * Type 0 comes from startUpgradeFlow; type 1 is the value this method itself passes to
     * Downloader for a silent download.
     */
    public static void processUpgradeResponse(Context context, UnityUpdateResponse unityUpdateResponse, int type) {
        if (unityUpdateResponse == null) {
            CallBackHelper.onErrorUpgrade(UpgradeManager.CODE_CONFIG_ERROR,
                    "升级配置错误");
        } else {
            // Target version code and name are sent with each statistics event that takes
            // parameters below.
            HashMap<String, String> map = new HashMap();
            map.put("tarVersionCode", unityUpdateResponse.getVersion());
            map.put("tarVersionName", unityUpdateResponse.getUser_version());
            // A version recorded by IgnoreVersionHelper ends passive checks only; manual checks
            // still go on.
            if (!unityUpdateResponse.isFromManualCheck() &&
                    IgnoreVersionHelper.isIgnored(unityUpdateResponse.getUser_version())) {
                StaticsReporter.onEvent(context, "app_upgrade_request_success_ignored");
                StaticsReporter.onEventWithParams(context, "ignored", "", map);
                StaticsEngine.reportFinishReason(unityUpdateResponse, "ignoreversion");
                LogUtils.d(TAG, "version " + unityUpdateResponse.getUser_version() + " is ignored");
                CallBackHelper.onFinishUpgrade();
            } else {
                // When ApkFileHelper reports the APK ready, no download is needed; the response is
                // tagged ready before it is passed to showDialogIfAllowed, for either type.
                if (ApkFileHelper.isApkReady(unityUpdateResponse)) {
                    //安装包准备完成
                    LogUtils.d(TAG, "target install file is ready");
                    // Only type 0 reports onStaticDownload(false); type 1 logs the ready event
                    // with the "download" label instead of "last".
                    if (type != 1) {
                        CallBackHelper.onStaticDownload(false);
                        StaticsReporter.onEvent(context, "app_upgrade_request_success_package_is_ready");
                        StaticsReporter.onEventWithParams(context, "packageready", "last", map);
                    } else {
                        StaticsReporter.onEvent(context, "app_upgrade_request_success_package_is_ready_from_down_load");
                        StaticsReporter.onEventWithParams(context, "packageready",
                                "download", map);
                    }
                    unityUpdateResponse.setTagApkReady(true);
                    showDialogIfAllowed(context, unityUpdateResponse, type);
                } else {
                    //安装包未准备完毕
                    if (type != 1) {
                        StaticsReporter.onEvent(context, "app_upgrade_request_success_package_is_not_ready");
                        StaticsReporter.onEventWithParams(context, "packagenotready", "", map);
                        // Manual checks, or the static-download switch being off, fall back to the
                        // normal dialog without looking at the network.
                        if (unityUpdateResponse.isFromManualCheck() || !UpgradeManager.isStaticDownloadSwitch()) {
                            LogUtils.d(TAG, "normal dialog show");
                            //弹窗升级
                            CallBackHelper.onStaticDownload(false);
                            showDialogIfAllowed(context, unityUpdateResponse, type);
                        } else {
                            // When the current network does not allow downloading, only-wifi
                            // responses end quietly and others still show the dialog.
                            String nowNetWork = NetStateUtils.getNetworkType();
                            if (!isDownloadAllowed(unityUpdateResponse.getNetworkUpdateMethod(),
                                    nowNetWork)) {
                                if (unityUpdateResponse.isOnlyWifi()) {
                                    LogUtils.d(TAG, "Update only in the wifi network, finish upgrade!");
                                    CallBackHelper.onFinishUpgrade();
                                } else {
                                    LogUtils.d(TAG, "have to dialog show");
                                    CallBackHelper.onStaticDownload(false);
                                    showDialogIfAllowed(context, unityUpdateResponse, type);
                                }
                            } else {
                                //允许下载的网络环境
                                if (unityUpdateResponse.getIs_popup() == 1) {
                                    // On an allowed network, is_popup 1 still asks the user
                                    // through the dialog.
                                    LogUtils.d(TAG, "show update dialog, nowNetWorkType is wifi");
                                    //弹窗升级
                                    CallBackHelper.onStaticDownload(false);
                                    showDialogIfAllowed(context, unityUpdateResponse, type);
                                } else {
                                    // Any other is_popup value downloads silently:
                                    // onStaticDownload(true) is reported and Downloader is given
                                    // type 1.
                                    LogUtils.d(TAG, "start silent download, nowNetWorkType is wifi");
                                    //静默升级
                                    CallBackHelper.onStaticDownload(true);
                                    new Downloader().startDownload(context, unityUpdateResponse,
                                            1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
