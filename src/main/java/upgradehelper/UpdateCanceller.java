package upgradehelper;

/**
 * Records that the user turned down an update the app offered by itself; such offers then stop
 * until the app starts again (NoticeHelper.isUpgradeBlocked).
 */
public final class UpdateCanceller {

    private static volatile boolean sCancelled;

    private UpdateCanceller() {
    }

    public static void cancel() {
        sCancelled = true;
    }

    public static boolean isCancelled() {
        return sCancelled;
    }
}
