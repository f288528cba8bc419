// Stand-in for the sign-in SDK (com.usercenter2345, not served): logout request callback.
package com.usercenter2345.callback;

public interface UserLoginOutRequestCallBack {
    void onResult(boolean isLoginOut);

    void onFail(int code, String msg);
}
