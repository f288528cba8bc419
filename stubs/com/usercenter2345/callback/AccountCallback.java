// Stand-in for the sign-in SDK (com.usercenter2345, not served): called when the account screens have cancelled the account.
package com.usercenter2345.callback;

public interface AccountCallback {
    void onAccountCancelled();
}
