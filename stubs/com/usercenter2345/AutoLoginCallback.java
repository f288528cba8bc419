// Stand-in for the sign-in SDK (com.usercenter2345, not served): auto-login result callback.
package com.usercenter2345;

import com.usercenter2345.library1.model.User;

public interface AutoLoginCallback {
    void autoLoginFailResult(int code, String message);

    void autoLoginResultSuccess(int code, String cookie, String syncCode, String extra, String ticket, User user);
}
