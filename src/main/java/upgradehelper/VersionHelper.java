/*
 * Splits a comma-separated version list and tests whether a list holds a version, by exact string
 * match.
 */
package upgradehelper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class VersionHelper {

    private VersionHelper() {
    }

    /** "100, 101,102" as ["100", "101", "102"]; none for null or empty. */
    public static List<String> parseVersions(String versions) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(versions)) {
            // Entries are trimmed and blank ones dropped. Example: "100,,101 " gives ["100",
            // "101"].
            for (String version : versions.split(",")) {
                if (!version.trim().isEmpty()) {
                    list.add(version.trim());
                }
            }
        }
        return list;
    }

    public static boolean containsVersion(List<String> versions, String version) {
        // A null list contains nothing.
        return versions != null && versions.contains(version);
    }
}
