package app.zalbemex;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** Test log files of the auto restart: make one of a given size, report one's size. */
public final class AutoManagerLog {
    private static final String TAG = "AutoManagerLog";

    private AutoManagerLog() {
    }

    /** Writes size bytes of filler to path, replacing the file; returns whether it was written. */
    public static boolean makeLogFile(String path, int size) {
        byte[] data = new byte[Math.max(size, 0)];
        Arrays.fill(data, (byte) 'a');
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            out.write(data);
            Log.i(TAG, "makeLogFile " + path + " " + data.length);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "makeLogFile " + path, e);
            return false;
        }
    }

    /** Logs and returns the size of path in bytes, -1 when it does not exist. */
    public static long getLogfile(String path) {
        File file = new File(path);
        long size = file.exists() ? file.length() : -1L;
        Log.i(TAG, "getLogfile " + path + " size " + size);
        return size;
    }
}
