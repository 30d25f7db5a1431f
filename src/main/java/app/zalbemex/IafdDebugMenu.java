/*
 * Provides the IAFD debug category with one entry whose listener shows the app error popup, plus a
 * helper that picks the target package. pickRandomPackage reads the provider behind
 * FasUris.provider in package_name order. It keeps up to ten packages whose mode column is 0 and
 * returns one of them at random.
 */
package app.zalbemex;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.preference.PreferenceCategory;

import app.battery.usage.FasUris;

import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Random;

public final class IafdDebugMenu extends TestCategory {
    public static final Random RANDOM = new Random();

    @Override
    public final void addItems(Context context, PreferenceCategory category) {
        DCPreference popupPref = new DCPreference(context);
        popupPref.J("Show IAFD popup");
        popupPref.H("");
        popupPref.u = new IafdPopupClickListener(this, context);
        category.O(popupPref);
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory category = new PreferenceCategory(context);
        category.J("IAFD Debug menu");
        category.F(getKey());
        return category;
    }

    @Override
    public final String getKey() {
        return "TestMenuIAFD";
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public static String pickRandomPackage(Context context) {
        ArrayList packages = new ArrayList<>();
        packages.clear();

        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = FasUris.provider.getUri();
            Cursor cursor = resolver.query(uri, null, null, null, "package_name ASC");

            if (cursor != null) {
                try {
                    if (!cursor.isClosed()) {
                        int count = 0;
                        while (true) {
                            // Stops at the end of the rows or after ten kept packages; rows with
                            // another mode do not count toward the ten.
                            if (cursor.isClosed() || !cursor.moveToNext() || count >= 10) {
                                break;
                            }
                            int modeIndex = cursor.getColumnIndex("mode");
                            int mode = cursor.getInt(modeIndex);
                            
                            if (mode == 0) {
                                int pkgNameIndex = cursor.getColumnIndex("package_name");
                                String packageName = cursor.getString(pkgNameIndex);
                                packages.add(packageName);
                                count++;
                            }
                        }
                    }
                } catch (Throwable t) {
                    // Closes the cursor before rethrowing and attaches any close failure to the
                    // original as suppressed, so the cursor is released on both paths.
                    try {
                        cursor.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                    throw t;
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // A failed query or read is logged and leaves the list with whatever was collected
            // before the failure.
            SemLog.e("TestMenuIAFD", "");
        }

        int size = packages.size();
        // Random.nextInt needs a positive bound, so with no collected package this throws
        // IllegalArgumentException, which IafdPopupClickListener catches; e.g. rows A (mode 0), B
        // (mode 1), C (mode 0) give [A, C] and nextInt(2) picks between them.
        return (String) packages.get(RANDOM.nextInt(size));
    }
}
