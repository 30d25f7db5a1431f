/*
 * Test-menu category that always shows and adds two abnormal-restart test preferences, each
 * handled by a DevTestPreferenceListener.
 */
package app.testmenu;

import android.content.Context;

import androidx.preference.PreferenceCategory;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCPreference;

public final class AbnormalResetCategory extends TestMenuCategory {
    @Override
    public final PreferenceCategory createCategory(Context context) {
        // The key set here must equal getCategoryKey, because attachCategory looks the category up
        // by that key to avoid adding it twice.
        PreferenceCategory preferenceCategory = new PreferenceCategory(context);
        preferenceCategory.setTitle(R.string.settings_title_test_abnormal_reset_category);
        preferenceCategory.setKey("AbnormalResetTest");
        return preferenceCategory;
    }

    @Override
    public final String getCategoryKey() {
        return "AbnormalResetTest";
    }

    @Override
    public final boolean shouldShow() {
        return true;
    }

    @Override
    public final void populate(Context context, PreferenceCategory preferenceCategory) {
        DCPreference dCPreference = new DCPreference(context);
        dCPreference.setTitle("Abnormal Restart Time");
        dCPreference.setSummary("Show Abnormal Restart random setted time");
        // Both entries use the same listener class with their own preference; the last argument, 1
        // here and 0 for the intent entry, tells them apart.
        dCPreference.u = new DevTestPreferenceListener(context, dCPreference, 1);
        preferenceCategory.addPreference(dCPreference);
        DCPreference dCPreference2 = new DCPreference(context);
        dCPreference2.setTitle("Sending intent");
        dCPreference2.setSummary("Sending intent with input");
        dCPreference2.u = new DevTestPreferenceListener(context, dCPreference2, 0);
        preferenceCategory.addPreference(dCPreference2);
    }
}
