package common;

import android.content.Context;

import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.upgradecore.manager.UpgradeManager;

/**
 * Sets up the upgrade code: its app key and debug log.
 */
public final class UpgradeInitializer {

    private UpgradeInitializer() {
    }

    public static void initialize(Context context, String appKey, boolean logEnabled) {
        LogUtils.setLogEnabled(logEnabled);
        UpgradeManager.init(context, appKey);
    }
}
