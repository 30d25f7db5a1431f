package com.samsung.android.sm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A test's provider that only answers queries; it changes nothing. */
public abstract class QueryProvider extends ContentProvider {
    /** Starts the provider under the authority and lists it in the package manager. */
    public static void install(Class<? extends QueryProvider> type, String authority) {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.name = type.getName();
        info.packageName = app.getPackageName();
        Robolectric.buildContentProvider(type).create(info);
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
