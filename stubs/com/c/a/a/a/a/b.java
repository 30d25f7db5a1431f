// Stand-in for the diagnostics agent's provider base: a content provider that answers the agent's
// calls (agreement, service ids, logs, ...) from the methods the app fills in.
package com.c.a.a.a.a;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class b extends ContentProvider {
    /** Whether the user agreed to error reports. */
    protected abstract boolean a();

    /** Service ids. */
    protected abstract List<String> b();

    /** Package of the client. */
    protected abstract String c();

    /** Device id, or null when the client gives none. */
    protected String d() {
        return null;
    }

    /** Default management objects. */
    protected abstract Bundle e();

    /** Log files to upload. */
    protected abstract List<String> f();

    /** Main service id. */
    protected abstract String g();

    /** Whether logs may be collected. */
    protected abstract boolean h();

    /** Whether logs go over Wi-Fi only. */
    protected abstract boolean i();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        switch (method == null ? "" : method) {
            case "get_agree":
                out.putBoolean("agree", a());
                break;
            case "get_serviceids":
                out.putStringArrayList("serviceIds", new ArrayList<>(b()));
                break;
            case "get_package":
                out.putString("package", c());
                break;
            case "get_deviceid":
                out.putString("deviceId", d());
                break;
            case "set_default_mo":
                out.putBundle("mo", e());
                break;
            case "get_loglist":
                out.putStringArrayList("logList", new ArrayList<>(f()));
                break;
            case "get_serviceid":
                out.putString("serviceId", g());
                break;
            case "get_collect":
                out.putBoolean("collect", h());
                break;
            case "get_wifionly":
                out.putBoolean("wifiOnly", i());
                break;
            default:
                return super.call(method, arg, extras);
        }
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
