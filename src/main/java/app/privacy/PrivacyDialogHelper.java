/*
 * Gates app use on privacy consent. checkAndShowPrivacy wraps showPrivacyDialog. That method
 * returns an empty list to the callback at once when AuthStore already reports authorization.
 * Otherwise it builds a main and a retention UI config from string resources and passes them to
 * EPermission.checkAndShowPrivacyDialogIfNeed. Agreeing records authorization through
 * AuthStore.saveAuthorized and then delivers the same empty result, while disagreeing or pressing
 * the negative button finishes the activity. Link clicks open agreement pages in
 * BridgeWebActivity, each first checking isActivityGone. All members are static and share no state
 * beyond the page address constants.
 */
package app.privacy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velrobex.pro.MainApplication;
import com.velrobex.pro.R;
import com.velrobex.pro.permission.CustomPmsPrivacyDialog;
import com.velrobex.pro.permission.PolicyInfo;
import com.mobile2345.epermission.EPermission;
import com.mobile2345.permissionsdk.bean.PrivacyConfig;
import com.mobile2345.permissionsdk.listener.OnConfirmClickListener;
import com.mobile2345.permissionsdk.listener.OnPrivacyCallback;
import com.veldatia.jsbridge.BridgeWebActivity;
import com.veldatia.jsbridge.WebConfig;

import java.util.ArrayList;

import policy.PrivacyResultCallback;
import policyui.PrivacyUiConfig;

public class PrivacyDialogHelper {

    // 用户协议页面地址
    private static final String USER_AGREEMENT_URL = "https://agreements.example/agreement/p_13/agree_480.html";
    // 隐私政策页面地址
    private static final String USER_PRIVACY_URL = "https://agreements.example/agreement/p_13/agree_477.html";
    // 青少年模式页面地址
    private static final String USER_YOUTH_URL = "https://agreements.example/agreement/p_13/agree_478.html";
    // 隐私摘要地址
    private static final String PRIVACY_SUMMARY_URL = "https://summary-cdn.example/agreement/p_28/agree_485.html";

    /**
     * Delegates to isActivityInvalid; the dialog callbacks use this name before touching the
     * activity.
     */
    public static boolean isActivityGone(FragmentActivity activity) {
        return isActivityInvalid(activity);
    }

    /**
     * True for null, for a destroyed fragment manager, or for a finishing activity; the null test
     * comes first so the later calls never run on null.
     */
    public static boolean isActivityInvalid(FragmentActivity activity) {
        return activity == null || activity.getSupportFragmentManager().isDestroyed() || activity.isFinishing();
    }

    /**
     * A null activity still completes the flow, but with a null result instead of the empty list
     * used for success. Exceptions thrown while building or showing the dialog are printed and not
     * rethrown.
     */
    public static void checkAndShowPrivacy(FragmentActivity activity, PrivacyResultCallback callback) {
        if (activity == null) {
            if (callback != null) callback.onResult(null);
            return;
        }
        try {
            showPrivacyDialog(activity, callback);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Reads every text from the application context rather than an activity, so it needs no UI.
     * Both link fields are set to null and supplementText is not assigned here.
     */
    public static PolicyInfo buildPolicyInfo() {
        Context context = MainApplication.Companion.getContext();
        PolicyInfo info = new PolicyInfo();
        info.title = context.getString(R.string.policy_title);
        info.text = context.getString(R.string.policy_content_new);
        info.retentionText = context.getString(R.string.policy_retention_text);
        info.replaceHolder = context.getString(R.string.policy_replace_holder);
        info.privacyPolicyText = context.getString(R.string.policy_privacy_text);
        info.userAgreementText = context.getString(R.string.policy_user_agreement_text);
        info.teenagerText = context.getString(R.string.policy_youth_privacy_text);
        info.privacySummaryText = context.getString(R.string.policy_summary_text);
        info.privacyPolicyLink = null;
        info.userAgreementLink = null;
        info.appNameHolder = context.getString(R.string.policy_appname_holder);
        return info;
    }

    /**
     * The empty list is the success result, passed both for an already-authorized user and after
     * agreement. A null callback throws NullPointerException here, unlike the null check in
     * checkAndShowPrivacy.
     */
    public static void deliverEmptyResult(PrivacyResultCallback callback) {
        callback.onResult(new ArrayList<>());
    }

    public static void acceptPrivacy(PrivacyResultCallback callback) {
        deliverEmptyResult(callback);
    }

    public static void showPrivacyDialog(FragmentActivity activity, PrivacyResultCallback callback) {
        // Unlike the null case in checkAndShowPrivacy, an invalid activity returns without calling
        // the callback.
        if (isActivityInvalid(activity)) return;
        // Already-authorized users skip the dialog entirely and get the empty-list result
        // synchronously.
        if (AuthStore.isAuthorized()) { deliverEmptyResult(callback); return; }
        PolicyInfo policyInfo = buildPolicyInfo();
        PrivacyConfig privacyConfig = new PrivacyConfig();
        // Main dialog config: the policy strings, accent and text colors, and the agree button
        // drawable.
        final PrivacyUiConfig privacyUiConfig = new PrivacyUiConfig();
        privacyUiConfig.title = policyInfo.title;
        privacyUiConfig.text = policyInfo.text;
        privacyUiConfig.replaceHolder = policyInfo.replaceHolder;
        privacyUiConfig.privacyPolicyText = policyInfo.privacyPolicyText;
        privacyUiConfig.userAgreementText = policyInfo.userAgreementText;
        privacyUiConfig.supplementText = policyInfo.supplementText;
        privacyUiConfig.teenagerText = policyInfo.teenagerText;
        privacyUiConfig.privacySummaryText = policyInfo.privacySummaryText;
        privacyUiConfig.accentColor = Color.parseColor("#786BEF");
        privacyUiConfig.textColor = Color.parseColor("#222222");
        privacyUiConfig.buttonRes = R.drawable.agree_btn;
        // Only agreement reaches the caller's callback, and authorization is saved before the
        // result is delivered so it is recorded before the caller proceeds. onError and
        // onAgreeClick do nothing, and disagreeing finishes the activity. Each link handler checks
        // isActivityGone first because the click can arrive after the activity began finishing.
        OnPrivacyCallback privacyCallback = new OnPrivacyCallback() {
            @Override public void onPrivacyAndProtocolAgreed() { AuthStore.saveAuthorized(true); acceptPrivacy(callback); }
            @Override public void onError() { }
            @Override public void onAgreeClick() {}
            @Override public void onDisagreeClick() { if (isActivityGone(activity)) return; activity.finish(); }
            @Override public void onTeenagerProtocolClick() { if (isActivityGone(activity)) return; openYouthPrivacyPage(activity); }
            @Override public void onUserProtocolClick() { if (isActivityGone(activity)) return; openUserAgreementPage(activity); }
            @Override public void onPrivacyPolicyClick() { if (isActivityGone(activity)) return; openPrivacyPolicyPage(activity); }
            @Override public void onPrivacySummaryClick() { if (isActivityGone(activity)) return; showPrivacySummary(activity); }
        };
        // The custom dialog receives the UI config here and the full PrivacyConfig further down.
        // The UI config also points back to it through customDialog with useCustomDialog set.
        CustomPmsPrivacyDialog customPrivacyDialog = new CustomPmsPrivacyDialog();
        customPrivacyDialog.setPrivacyText("请您阅读并同意《隐私政策》、《用户协议》与《青少年个人信息保护协议》,我们也向您提供《隐私协议摘要》");
        customPrivacyDialog.setUiConfig(privacyUiConfig);
        privacyUiConfig.customDialog = customPrivacyDialog;
        privacyUiConfig.useCustomDialog = true;
        // When resources are null, the agree and disagree texts and the button margins are simply
        // left unset. Both margins use the same dimension, and the int cast truncates its pixel
        // value.
        Resources resources = activity.getResources();
        if (resources != null) {
            privacyUiConfig.disagreeText = resources.getString(R.string.policy_disagree);
            privacyUiConfig.agreeText = resources.getString(R.string.policy_agree);
            privacyUiConfig.buttonMarginStart = (int) resources.getDimension(R.dimen.default_fivedp);
            privacyUiConfig.buttonMarginEnd = (int) resources.getDimension(R.dimen.default_fivedp);
        }
        // Second config, stored as privacyWarningUIConfig: it uses retentionText, a different
        // accent color and button drawable, and sets no teenager text.
        final PrivacyUiConfig retentionUiConfig = new PrivacyUiConfig();
        retentionUiConfig.title = policyInfo.title;
        retentionUiConfig.text = policyInfo.retentionText;
        retentionUiConfig.replaceHolder = policyInfo.replaceHolder;
        retentionUiConfig.privacyPolicyText = policyInfo.privacyPolicyText;
        retentionUiConfig.userAgreementText = policyInfo.userAgreementText;
        retentionUiConfig.privacySummaryText = policyInfo.privacySummaryText;
        retentionUiConfig.accentColor = Color.parseColor("#00CC72");
        retentionUiConfig.textColor = Color.parseColor("#222222");
        retentionUiConfig.buttonRes = R.drawable.pms_positive_btn_selector;
        privacyConfig.privacyUIConfig = privacyUiConfig;
        privacyConfig.privacyWarningUIConfig = retentionUiConfig;
        // forceShow is on; skipping for authorized users is handled by the AuthStore check above.
        privacyConfig.userFromUpdateShow = false;
        privacyConfig.forceShow = true;
        customPrivacyDialog.setConfig(privacyConfig);
        // The positive button does nothing here because agreement is reported through
        // onPrivacyAndProtocolAgreed; the negative button finishes the activity.
        customPrivacyDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override public void onPositiveClick(View view) {}
            @Override public void onNegativeClick(View view) { activity.finish(); }
        });
        // Called last, once both configs, the custom dialog and its listener are attached to
        // privacyConfig.
        EPermission.checkAndShowPrivacyDialogIfNeed(activity, privacyConfig, privacyCallback);
    }

    /**
     * The title is resolved from the activity's resources here, while the other pages pass a
     * resource id to setTitleRes.
     */
    public static void openPrivacyPolicyPage(FragmentActivity activity) {
        BridgeWebActivity.start(activity, USER_PRIVACY_URL, WebConfig.defaultConfig()
                .setShowTitleBar(true)
                .setTitle(activity.getResources().getString(R.string.str_user_secret))
                .setAppendCommonParams(false)
                .setStatusBarFontDark(true)
                .setFitsSystemWindows(false));
    }

    public static void openUserAgreementPage(FragmentActivity activity) {
        BridgeWebActivity.start(activity, USER_AGREEMENT_URL, WebConfig.defaultConfig()
                .setShowTitleBar(true)
                .setTitleRes(R.string.str_user_agree)
                .setAppendCommonParams(false)
                .setStatusBarFontDark(true)
                .setFitsSystemWindows(false));
    }

    /**
     * The youth and summary pages set no status bar font or fitsSystemWindows, so those keep
     * whatever WebConfig.defaultConfig provides.
     */
    public static void openYouthPrivacyPage(FragmentActivity activity) {
        BridgeWebActivity.start(activity, USER_YOUTH_URL, WebConfig.defaultConfig()
                .setShowTitleBar(true)
                .setTitleRes(R.string.str_youth_user_secret)
                .setAppendCommonParams(false));
    }

    /**
     * Entry point used by onPrivacySummaryClick; it only forwards to openPrivacySummaryPage.
     */
    public static void showPrivacySummary(FragmentActivity activity) {
        openPrivacySummaryPage(activity);
    }

    public static void openPrivacySummaryPage(FragmentActivity activity) {
        BridgeWebActivity.start(activity, PRIVACY_SUMMARY_URL, WebConfig.defaultConfig()
                .setShowTitleBar(true)
                .setTitleRes(R.string.str_summary_secret)
                .setAppendCommonParams(false));
    }
}
