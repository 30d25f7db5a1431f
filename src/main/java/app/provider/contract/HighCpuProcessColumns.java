package app.provider.contract;

import android.net.Uri;

/**
 * The high CPU consuming process table of the app's main provider.
 */
public final class HighCpuProcessColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/high_cpu_consuming_process");

    private HighCpuProcessColumns() {
    }
}
