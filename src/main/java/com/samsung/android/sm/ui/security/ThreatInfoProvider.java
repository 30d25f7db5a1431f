package com.samsung.android.sm.ui.security;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.devicesecurity.SecurityUris;

/** Reads the threat the security provider recorded for an app (the threat table row of the package). */
public class ThreatInfoProvider {
    private final Context context;

    public ThreatInfoProvider(Context context) {
        this.context = context;
    }

    /** The first recorded threat of the package, or null when there is none. */
    public ThreatInfo getThreatInfo(String packageName) {
        Uri uri = Uri.withAppendedPath(SecurityUris.threatUri, packageName);
        ThreatInfo threatInfo = null;
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToNext()) {
                threatInfo = new ThreatInfo(c.getString(c.getColumnIndex("package_name")));
                threatInfo.setDetails(
                        c.getString(c.getColumnIndex("threat_name")),
                        c.getInt(c.getColumnIndex("category")),
                        c.getInt(c.getColumnIndex("risk")),
                        c.getString(c.getColumnIndex("url")),
                        c.getLong(c.getColumnIndex("time")));
            }
        }
        return threatInfo;
    }
}
