/*
 * Content provider with no data, used to watch configuration changes. onCreate records the first
 * locale of the current configuration. onConfigurationChanged refreshes app shortcuts through
 * ShortcutHelper only when the new first locale differs from the recorded one, and then records
 * it.
 */
package com.samsung.android.sm.receiver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;

import app.util.ShortcutHelper;
import com.samsung.android.util.SemLog;

import java.util.Locale;

public class LocaleChangeManager extends ContentProvider {
    private Locale currentLocale;

    public void onConfigurationChanged(Configuration configuration) {
        Locale locale = configuration.getLocales().get(0);
        SemLog.d("LocaleChangeManager", "cur : " + this.currentLocale + ", new : " + locale);
        Locale locale2 = this.currentLocale;
        // The refresh needs both locales to be non-null and unequal. A change to or from null does
        // nothing, so a recorded null locale is never replaced.
        if (!(locale2 == null || locale == null || locale2.equals(locale))) {
            this.currentLocale = locale;
            new ShortcutHelper().refreshShortcuts(getContext());
        }
        // The superclass call runs on every path, whether or not the locale changed.
        super.onConfigurationChanged(configuration);
    }

    public boolean onCreate() {
        this.currentLocale = getContext().getResources().getConfiguration().getLocales().get(0);
        SemLog.i("LocaleChangeManager", "onCreate : " + this.currentLocale);
        return true;
    }

    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public String getType(Uri uri) {
        return null;
    }

    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
