// Stand-in for the privacy SDK's base consent dialog, which an app's own dialog extends: it holds the
// settings, turns the agreement names in the text into links, and reports the buttons and links.
package policyui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.mobile2345.permissionsdk.bean.PrivacyConfig;
import com.mobile2345.permissionsdk.listener.OnConfirmClickListener;
import com.mobile2345.permissionsdk.listener.OnPrivacyCallback;

public abstract class PrivacyDialog extends DialogFragment {
    protected String privacyText;
    protected PrivacyUiConfig uiConfig;
    protected PrivacyConfig config;
    protected OnConfirmClickListener confirmClickListener;
    protected OnPrivacyCallback privacyCallback;

    public void setPrivacyText(String privacyText) {
        this.privacyText = privacyText;
    }

    public void setUiConfig(PrivacyUiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    public void setConfig(PrivacyConfig config) {
        this.config = config;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmClickListener = listener;
    }

    public void setPrivacyCallback(OnPrivacyCallback callback) {
        this.privacyCallback = callback;
    }

    /** The consent text: the config's text with its place holder replaced by the links sentence. */
    protected CharSequence buildContent() {
        String text = uiConfig.text == null ? "" : uiConfig.text;
        String links = privacyText == null ? "" : privacyText;
        text = !TextUtils.isEmpty(uiConfig.replaceHolder) && text.contains(uiConfig.replaceHolder)
                ? text.replace(uiConfig.replaceHolder, links) : text + "\n" + links;
        SpannableStringBuilder content = new SpannableStringBuilder(text);
        link(content, uiConfig.privacyPolicyText, () -> privacyCallback.onPrivacyPolicyClick());
        link(content, uiConfig.userAgreementText, () -> privacyCallback.onUserProtocolClick());
        link(content, uiConfig.teenagerText, () -> privacyCallback.onTeenagerProtocolClick());
        link(content, uiConfig.privacySummaryText, () -> privacyCallback.onPrivacySummaryClick());
        return content;
    }

    private void link(SpannableStringBuilder content, String name, Runnable onClick) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String text = content.toString();
        for (int at = text.indexOf(name); at >= 0; at = text.indexOf(name, at + name.length())) {
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    onClick.run();
                }
            }, at, at + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(uiConfig.accentColor), at, at + name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** The agree button: consent is reported, then the dialog closes. */
    protected void agree(View view) {
        privacyCallback.onAgreeClick();
        if (confirmClickListener != null) confirmClickListener.onPositiveClick(view);
        dismissAllowingStateLoss();
        privacyCallback.onPrivacyAndProtocolAgreed();
    }

    /** The disagree button: nothing is agreed to, and the dialog closes. */
    protected void disagree(View view) {
        dismissAllowingStateLoss();
        privacyCallback.onDisagreeClick();
        if (confirmClickListener != null) confirmClickListener.onNegativeClick(view);
    }
}
