package com.samsung.android.sm.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The app's self-update: whether one is running, where a test APK lies, and the check of a downloaded APK's signer. */
public class UpdateUtils {
    private static final String TAG = "DMT-UpdateUtils";

    /** True while a download or install of an update is in progress. */
    public static volatile boolean updating = false;

    /** The folder a test APK is installed from, ending in a separator. */
    public static String getApkDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The file name of the test APK in getApkDirectory. */
    public static String getApkFileName() {
        return "DeviceMaintenance.apk";
    }

    /**
     * True when the APK at apkPath is signed by the signer the store reported: its signature as text, or the
     * SHA-256 of its certificate in hex (colons and case ignored). A missing file or an empty expected value never
     * matches.
     */
    public boolean verifySignature(Context context, String apkPath, String expected) {
        if (expected == null || expected.isEmpty() || apkPath == null) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNING_CERTIFICATES);
        if (info == null || info.signingInfo == null) {
            Log.w(TAG, "no signing info in " + apkPath);
            return false;
        }
        String wanted = expected.replace(":", "").trim();
        for (Signature signature : info.signingInfo.getApkContentsSigners()) {
            if (wanted.equalsIgnoreCase(signature.toCharsString()) || wanted.equalsIgnoreCase(sha256(signature.toByteArray()))) {
                return true;
            }
        }
        return false;
    }

    private static String sha256(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
