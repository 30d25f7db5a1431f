/*
 * Builds the "IAFD Debug menu" test category with one entry, whose click handler asks for an error
 * popup for a package. pickRandomPackage reads the app-mode content provider and returns one of
 * the qualifying package names at random. It throws when nothing qualifies, and that handler
 * catches the failure.
 */
package app.testmenu;

import android.content.Context;
import android.database.Cursor;

import androidx.preference.PreferenceCategory;

import provider.ProviderContracts;

import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Random;

/**
 * IAFD test menu
 */
public final class RecentErrorHistoryTestMenu extends TestMenuCategory {
    /**
     * Shared generator for the random package pick.
     */
    public static final Random random = new Random();

    // Picks a random package among the first ten entries whose mode is 0
    public static String pickRandomPackage(Context context) {
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        try {
            // Rows are sorted by package name in ascending order, so the candidates are the
            // alphabetically first packages with mode 0.
            Cursor query = context.getContentResolver().query(ProviderContracts.INSTANCE.getAppModeUri(), null, null, null, "package_name ASC");
            if (query != null) {
                try {
                    if (!query.isClosed()) {
                        int count = 0;
                        // The loop stops when the cursor is closed, when the rows run out or once
                        // ten names are collected. Rows with another mode are skipped without
                        // counting toward the ten.
                        while (!query.isClosed() && query.moveToNext() && count < 10) {
                            if (query.getInt(query.getColumnIndex("mode")) == 0) {
                                arrayList.add(query.getString(query.getColumnIndex("package_name")));
                                count++;
                            }
                        }
                    }
                } catch (Throwable error) {
                    try {
                        query.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }
            if (query != null) {
                query.close();
            }
        } catch (Exception e) {
            // Query failures are logged with an empty message, and whatever names were already
            // collected are kept.
            SemLog.e("TestMenuIAFD", "");
        }
        int size = arrayList.size();
        // With three names the index is 0 to 2. With none, nextInt(0) throws
        // IllegalArgumentException to the caller.
        return (String) arrayList.get(random.nextInt(size));
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory category = new PreferenceCategory(context);
        category.J("IAFD Debug menu");
        category.F("TestMenuIAFD");
        return category;
    }

    @Override
    public final void populate(Context context, PreferenceCategory category) {
        DCPreference showErrorPref = new DCPreference(context);
        showErrorPref.J("Show IAFD popup");
        showErrorPref.H("");
        ThirdAppErrorClickListener errorListener = new ThirdAppErrorClickListener(this, context);
        showErrorPref.u = errorListener;
        category.O(showErrorPref);
    }

    @Override
    public final String getCategoryKey() {
        // This must equal the key that createCategory sets.
        return "TestMenuIAFD";
    }

    @Override
    public final boolean shouldShow() {
        return true;
    }
}
