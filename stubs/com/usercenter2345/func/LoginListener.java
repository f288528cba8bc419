// Stand-in for the sign-in SDK (com.usercenter2345, not served): phone/WeChat login listener.
package com.usercenter2345.func;

import com.usercenter2345.library1.model.User;

public interface LoginListener {
    void onLoginSuccess(String cookie, String sid, String syncId, String ticket, User user, int createTime);

    void onLoginFailed(int code, String msg);
}
