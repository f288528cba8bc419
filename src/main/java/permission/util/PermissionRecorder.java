package permission.util;

import android.content.Context;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.storage.MmkvStore;

/**
 * The permission records, kept in the app's store: every permission requested and the last
 * answer for each (record*); and the direct request's list and answers (save*), which
 * PermissionLauncher and PermissionStates read.
 */
public class PermissionRecorder {
    public static final String KEY_REQUESTED = "permission_requested";
    public static final String KEY_GRANTED = "permission_granted";
    public static final String KEY_DENIED = "permission_denied";
    public static final String KEY_REQUEST_LIST = "permission_request_list";
    public static final String KEY_SAVED_GRANTED = "permission_saved_granted";
    public static final String KEY_SAVED_DENIED = "permission_saved_denied";

    public static void recordRequest(Context context, String permission) {
        Set<String> set = read(KEY_REQUESTED);
        set.add(permission);
        MmkvStore.putStringSet(KEY_REQUESTED, set);
    }

    public static void recordGranted(Context context, String permission) {
        move(KEY_DENIED, KEY_GRANTED, permission);
    }

    public static void recordDenied(Context context, String permission) {
        move(KEY_GRANTED, KEY_DENIED, permission);
    }

    public static void recordGrantedList(Context context, List<String> permissions) {
        for (String permission : permissions) {
            recordGranted(context, permission);
        }
    }

    public static void recordDeniedList(Context context, List<String> permissions) {
        for (String permission : permissions) {
            recordDenied(context, permission);
        }
    }

    /**
     * A new direct request: its list replaces the last one, and the answers saved before for
     * these permissions are dropped.
     */
    public static void saveRequestList(Context context, List<String> permissions) {
        MmkvStore.putStringSet(KEY_REQUEST_LIST, new HashSet<>(permissions));
        for (String key : new String[]{KEY_SAVED_GRANTED, KEY_SAVED_DENIED}) {
            Set<String> set = read(key);
            set.removeAll(permissions);
            MmkvStore.putStringSet(key, set);
        }
    }

    public static void saveGrantedList(Context context, List<String> permissions) {
        for (String permission : permissions) {
            move(KEY_SAVED_DENIED, KEY_SAVED_GRANTED, permission);
        }
    }

    public static void saveDeniedList(Context context, List<String> permissions) {
        for (String permission : permissions) {
            move(KEY_SAVED_GRANTED, KEY_SAVED_DENIED, permission);
        }
    }

    /**
     * A copy of the stored set; empty when nothing is stored.
     */
    public static Set<String> read(String key) {
        Collection<String> stored = MmkvStore.getStringSet(key, null);
        return stored == null ? new HashSet<String>() : new HashSet<>(stored);
    }

    public static void move(String fromKey, String toKey, String permission) {
        Set<String> from = read(fromKey);
        if (from.remove(permission)) {
            MmkvStore.putStringSet(fromKey, from);
        }
        Set<String> to = read(toKey);
        to.add(permission);
        MmkvStore.putStringSet(toKey, to);
    }
}
