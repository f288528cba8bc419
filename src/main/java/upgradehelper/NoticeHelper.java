package upgradehelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.PackageUtil;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * How often update dialogs were shown (per version and per day), and the limits on them for
 * offers the app makes by itself.
 */
public final class NoticeHelper {

    private static final String KEY_SHOWN = "shown_";
    private static final String KEY_DAY = "daily_day";
    private static final String KEY_DAY_COUNT = "daily_count";

    private NoticeHelper() {
    }

    private static SharedPreferences prefs() {
        return CommonUtil.getContext().getSharedPreferences("update2345_notice", Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static void recordNoticeShown(String userVersion, int noticeType) {
        String key = KEY_SHOWN + userVersion;
        prefs().edit().putInt(key, prefs().getInt(key, 0) + 1).apply();
    }

    public static void recordDailyPopup() {
        prefs().edit().putString(KEY_DAY, today()).putInt(KEY_DAY_COUNT, dailyPopups() + 1).apply();
    }

    private static int dailyPopups() {
        return today().equals(prefs().getString(KEY_DAY, null)) ? prefs().getInt(KEY_DAY_COUNT, 0) : 0;
    }

    /** An offer the app makes by itself after the user turned one down in this run. */
    public static boolean isUpgradeBlocked(UnityUpdateResponse response) {
        return !response.isFromManualCheck() && UpdateCanceller.isCancelled();
    }

    /**
     * True when this version's dialog was shown its allowed number of times (notice type other
     * than 0; a user who never updated has the new-user number, if one is set) or today's dialogs
     * reached dailyPopupCnt (when above 0).
     */
    public static boolean shouldIgnoreNotice(String userVersion, int noticeType, int noticeNum,
                                             int dailyPopupCnt, int newUserNoticeNum) {
        int limit = isNewUser() && newUserNoticeNum > 0 ? newUserNoticeNum : noticeNum;
        if (noticeType != 0 && limit > 0 && prefs().getInt(KEY_SHOWN + userVersion, 0) >= limit) {
            return true;
        }
        return dailyPopupCnt > 0 && dailyPopups() >= dailyPopupCnt;
    }

    private static boolean isNewUser() {
        PackageInfo info = PackageUtil.getPackageInfo();
        return info != null && info.firstInstallTime == info.lastUpdateTime;
    }
}
