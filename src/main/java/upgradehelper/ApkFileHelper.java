/*
 * Locates the cached APK for an upgrade response and checks whether that file is complete. The
 * file name comes from the package name and the response's version. The check uses the response's
 * md5 when it has one, otherwise its file size.
 */
package upgradehelper;

import android.content.Context;
import android.text.TextUtils;

import com.jaltetor.commonlib.bean.UpgradeResponse;
import com.jaltetor.commonlib.utils.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where a release's APK is downloaded to, and whether it is there complete.
 */
public final class ApkFileHelper {

    private ApkFileHelper() {
    }

    /** cache/update2345/<package>_<version code>.apk */
    public static File getApkFile(UpgradeResponse response) {
        Context context = CommonUtil.getContext();
        File dir = new File(context.getCacheDir(), "update2345");
        // Example: version "105" gives the file <package>_105.apk in the update2345 folder of the
        // cache dir.
        return new File(dir, context.getPackageName() + "_" + response.getVersion() + ".apk");
    }

    /** The file exists and matches the release's md5 (or, without one, its size). */
    public static boolean isApkReady(UpgradeResponse response) {
        File file = getApkFile(response);
        // A missing file, a directory or an empty file is never ready, whatever the response says.
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        if (!TextUtils.isEmpty(response.getMd5())) {
            // The comparison ignores case. If hashing fails, md5 returns "", which never equals a
            // non-empty md5, so the file counts as not ready.
            return response.getMd5().equalsIgnoreCase(md5(file));
        }
        // With no size given (0 or less), any non-empty file passes.
        return response.getFilesize() <= 0 || response.getFilesize() == file.length();
    }

    /**
     * Reads the file in 8192-byte chunks and returns the digest as lowercase hex, two characters
     * per byte (32 in all). It returns "" on any read error.
     */
    static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                digest.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
