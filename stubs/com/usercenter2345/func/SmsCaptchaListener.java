// Stand-in for the sign-in SDK (com.usercenter2345, not served): SMS code listener.
package com.usercenter2345.func;

public interface SmsCaptchaListener {
    void onSendCodeSuccess();

    void onSendFail(int code, String msg);
}
