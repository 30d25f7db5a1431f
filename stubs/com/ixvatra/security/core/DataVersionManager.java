// Stand-in for the security SDK's scan data version: the version of the data files in the app's
// files folder ("scan_data" folder; the newest file time stamp), "0" while there are none.
package com.ixvatra.security.core;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataVersionManager {
    private static final DataVersionManager INSTANCE = new DataVersionManager();
    private File dataDir;
    private String version = "0";

    public static DataVersionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        dataDir = new File(context.getFilesDir(), "scan_data");
    }

    /** Reads the version again from the data files. */
    public synchronized void refresh() {
        long newest = 0;
        File[] files = dataDir == null ? null : dataDir.listFiles();
        if (files != null) {
            for (File f : files) {
                newest = Math.max(newest, f.lastModified());
            }
        }
        version = newest == 0 ? "0" : new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date(newest));
    }

    public synchronized String getDataVersion() {
        return version;
    }
}
