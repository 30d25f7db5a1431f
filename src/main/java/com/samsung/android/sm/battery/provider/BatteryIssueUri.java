package com.samsung.android.sm.battery.provider;

import android.net.Uri;

import app.provider.contract.AnomalyTableColumns;

/** Where the battery issues live: the issues are the rows of the main provider's anomaly table. */
public final class BatteryIssueUri {
    private BatteryIssueUri() {
    }

    /** The issue rows. */
    public static final class Issues {
        /** The anomaly table's URI; its changes are the issue changes. */
        public static final Uri CONTENT_URI = AnomalyTableColumns.CONTENT_URI;

        private Issues() {
        }
    }
}
