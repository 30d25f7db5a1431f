package com.samsung.android.sm.ui.security;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.samsung.android.sm.common.security.ProviderUris;
import com.samsung.android.util.SemLog;

/**
 * Starts and stops one of the device security provider's services: start asks the provider to run
 * it, stop to end it (the service status path of the provider, by the service's name).
 */
public class ScanServiceConnector {
    private static final String TAG = "ScanServiceConnector";

    /** The provider's services, by the name the provider knows them under. */
    public enum ServiceType {
        FOREGROUND_SCAN_SERVICE("foreground_scan");

        final String serviceName;

        ServiceType(String serviceName) {
            this.serviceName = serviceName;
        }
    }

    private final Context context;
    private final ServiceType type;

    public ScanServiceConnector(Context context, ServiceType type) {
        this.context = context;
        this.type = type;
    }

    private Uri serviceUri() {
        return Uri.withAppendedPath(ProviderUris.SERVICE_STATUS_URI, type.serviceName);
    }

    public void start() {
        try {
            int updated = context.getContentResolver().update(serviceUri(), new ContentValues(), null, null);
            SemLog.i(TAG, type.serviceName + (updated > 0 ? " started" : " start failed"));
        } catch (RuntimeException e) {
            SemLog.w(TAG, "cannot start " + type.serviceName, e);
        }
    }

    public void stop() {
        try {
            int deleted = context.getContentResolver().delete(serviceUri(), null, null);
            SemLog.i(TAG, type.serviceName + (deleted > 0 ? " stopped" : " stop failed"));
        } catch (RuntimeException e) {
            SemLog.w(TAG, "cannot stop " + type.serviceName, e);
        }
    }
}
