package com.jaltetor.commonlib.interfacz;

import com.jaltetor.commonlib.bean.UpgradeResponse;

/**
 * Result of a check without dialogs: onResponse for every answer the server gave, then onSuccess
 * (with the newer version code) when an update is needed, else onError.
 */
public interface ICheckUpdateCallback {
    void onError(int code, String errorMsg);

    void onResponse(UpgradeResponse versionInfo);

    void onSuccess(int versionInfo);
}
