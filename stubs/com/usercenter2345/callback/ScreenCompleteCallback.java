// Stand-in for the sign-in SDK (com.usercenter2345, not served): called when a bind/change screen completes (UserCenterSDK.SCREEN_*).
package com.usercenter2345.callback;

public interface ScreenCompleteCallback {
    void onScreenComplete(int screen);
}
