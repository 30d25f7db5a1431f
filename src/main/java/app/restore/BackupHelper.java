package app.restore;

import android.content.Context;
import android.util.Log;

import app.backup.BackupModule;
import app.backup.SupportUtils;
import app.backup.xml.BackupXmlWriter;
import app.result.RestoreResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The steps of a backup to, or a restore from, the device-to-device transfer app. A backup writes
 * every backup module's data into the readable XML file and encrypts it into the transfer file
 * with the request's session key; a restore decrypts the transfer file back into the readable
 * file. A failed step leaves its code in {@link #errorCode}: 1 no cipher, 3 the backup data could
 * not be written, 5 the file could not be encrypted or decrypted, 10 no parent folder, 12 an old
 * file could not be deleted (the services set 2, 4 and 7 for their own steps).
 */
public final class BackupHelper {
    private static final String TAG = "BnrHelper";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public int errorCode;

    /** Whether the cipher of the transfer file is available. */
    public boolean isReady() {
        try {
            Cipher.getInstance(TRANSFORMATION);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "cipher err", e);
            errorCode = 1;
            return false;
        }
    }

    public boolean checkPrerequisites() {
        return isReady();
    }

    /** Makes the parent folder of {@code file}; true when it exists afterwards. */
    public static boolean ensureParentDir(File file) {
        File parent = file.getParentFile();
        return parent != null && (parent.isDirectory() || parent.mkdirs());
    }

    /** Deletes {@code file} if it exists; true when it is gone. */
    public static boolean removeExisting(File file) {
        return !file.exists() || file.delete();
    }

    public static boolean deleteFile(File file) {
        return removeExisting(file);
    }

    /** Writes the data of every backup module into {@code readablePath}, replacing an older file. */
    public boolean prepareDirectory(Context context, String readablePath) {
        File readable = new File(readablePath);
        if (!ensureParentDir(readable)) {
            Log.w(TAG, "backup err(1): fail to create parent folder " + readable.getPath());
            errorCode = 10;
            return false;
        }
        if (!removeExisting(readable)) {
            Log.w(TAG, "backup err(1): file already exists but failed to delete " + readable.getPath());
            errorCode = 12;
            return false;
        }
        boolean ok = true;
        try (BackupXmlWriter writer = new BackupXmlWriter(new FileWriter(readable))) {
            for (Object module : SupportUtils.createDefaultHandlers()) {
                BackupModule backupModule = (BackupModule) module;
                if (!backupModule.writeToXml(writer, backupModule.collectData(context))) {
                    ok = false;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "backup err(2)", e);
            ok = false;
        }
        if (!ok) {
            errorCode = 3;
        }
        return ok;
    }

    /** Encrypts {@code readablePath} into {@code marsPath} with the session key, then deletes the readable file. */
    public boolean writeMarsFile(String sessionKey, int securityLevel, String readablePath, String marsPath) {
        File readable = new File(readablePath);
        File mars = new File(marsPath);
        try {
            if (!ensureParentDir(mars) || !removeExisting(mars)) {
                errorCode = 12;
                return false;
            }
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(sessionKey, securityLevel), new IvParameterSpec(iv));
            try (InputStream in = new FileInputStream(readable);
                 FileOutputStream fileOut = new FileOutputStream(mars)) {
                fileOut.write(iv);
                try (OutputStream out = new CipherOutputStream(fileOut, cipher)) {
                    copy(in, out);
                }
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "backup err(3)", e);
            errorCode = 5;
            return false;
        } finally {
            removeExisting(readable);
        }
    }

    /** Decrypts {@code marsPath} into {@code readablePath} with the session key. */
    public boolean prepareSource(String sessionKey, int securityLevel, String readablePath, String marsPath) {
        File readable = new File(readablePath);
        File mars = new File(marsPath);
        try {
            if (!removeExisting(readable)) {
                errorCode = 12;
                return false;
            }
            try (FileInputStream fileIn = new FileInputStream(mars)) {
                byte[] iv = new byte[16];
                if (fileIn.read(iv) != iv.length) {
                    errorCode = 5;
                    return false;
                }
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, key(sessionKey, securityLevel), new IvParameterSpec(iv));
                try (InputStream in = new CipherInputStream(fileIn, cipher);
                     OutputStream out = new FileOutputStream(readable)) {
                    copy(in, out);
                }
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "restore err(2)", e);
            errorCode = 5;
            return false;
        } finally {
            removeExisting(mars);
        }
    }

    /**
     * The reply for the request: type 0 answers a backup, 2 a restore; {@code success} gives result
     * 0, else 1 with this helper's error code.
     */
    public RestoreResult buildResult(String source, String time, int type, boolean success) {
        RestoreResult result = new RestoreResult();
        result.action = type == 2
                ? "com.samsung.android.intent.action.RESPONSE_RESTORE_ALRETO"
                : "com.samsung.android.intent.action.RESPONSE_BACKUP_ALRETO";
        result.result = success ? 0 : 1;
        result.errorCode = success ? 0 : errorCode;
        result.source = source;
        result.time = time;
        return result;
    }

    /** The AES key of the session: the SHA-256 of the session key, 128 bits at level 0, else 256. */
    private static SecretKeySpec key(String sessionKey, int securityLevel) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((sessionKey == null ? "" : sessionKey).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(securityLevel == 0 ? Arrays.copyOf(digest, 16) : digest, "AES");
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
