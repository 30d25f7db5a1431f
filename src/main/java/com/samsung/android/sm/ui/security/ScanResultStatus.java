package com.samsung.android.sm.ui.security;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.sm.common.security.ProviderUris;

/** What the last scan found, as the device security provider holds it: malware and risky apps. */
class ScanResultStatus {
    private final Context context;

    ScanResultStatus(Context context) {
        this.context = context;
    }

    int getMalwareCount() {
        return count(ProviderUris.THREAT_APPS_URI);
    }

    int getRiskCount() {
        return count(ProviderUris.RISK_APPS_URI);
    }

    private int count(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null ? cursor.getCount() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
