package database;

import android.net.Uri;

import app.provider.contract.HighCpuProcessColumns;

/**
 * The table of apps that used the CPU highly, as the store addresses it: the provider's address
 * of the high CPU consuming processes.
 */
public final class HighCpuUsageTable {
    public static final Uri TABLE_NAME = HighCpuProcessColumns.CONTENT_URI;

    private HighCpuUsageTable() {
    }
}
