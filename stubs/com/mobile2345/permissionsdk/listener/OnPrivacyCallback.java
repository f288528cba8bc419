// Stand-in for the privacy SDK's consent callback: what the user did in the consent dialog.
package com.mobile2345.permissionsdk.listener;

public interface OnPrivacyCallback {
    void onPrivacyAndProtocolAgreed();

    void onError();

    void onAgreeClick();

    void onDisagreeClick();

    void onTeenagerProtocolClick();

    void onUserProtocolClick();

    void onPrivacyPolicyClick();

    void onPrivacySummaryClick();
}
