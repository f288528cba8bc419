// Stand-in for the sign-in SDK (com.usercenter2345, not served): login result callbacks of the SDK's login screen.
package com.usercenter2345.callback;

import com.usercenter2345.library1.model.User;

public interface ILoginCallBack {
    void onLoginSuccessV4(String cookie, String passId, String syncCode, String ticket, User user, int createTime);

    void toFinishHostActivity();

    void onPrivacyClick(String title);

    void onProtocolClick(String title);

    void onPromotionCommitmentLetterClick(String title);

    void onOperatorProtocolClick(String protocolName, String protocolUrl);
}
