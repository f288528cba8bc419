// Stand-in for the sign-in SDK (com.usercenter2345, not served): user info request callback.
package com.usercenter2345.callback;

import com.usercenter2345.library1.model.User;

public interface UserInfoRequestCallBack {
    void onSuccess(User user);

    void onFail(int code, String message);
}
