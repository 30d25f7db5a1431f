/*
 * Supplies the abnormal-reset test-menu category: createCategory builds the category and addItems
 * fills it with two DCPreference entries, each wired to a TestMenuClickListener whose action code
 * selects what a tap does.
 */
package app.zalbemex;

import android.content.Context;

import androidx.preference.PreferenceCategory;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCPreference;

public final class AbnormalResetTestGroup extends TestCategory {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getKey() {
        return "AbnormalResetTest";
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory preferenceCategory = new PreferenceCategory(context);
        preferenceCategory.I(R.string.settings_title_test_abnormal_reset_category);
        // Same string that getKey returns; keep the two in step when renaming.
        preferenceCategory.F("AbnormalResetTest");
        return preferenceCategory;
    }

    @Override
    public final void addItems(Context context, PreferenceCategory preferenceCategory) {
        DCPreference dCPreference = new DCPreference(context);
        dCPreference.J("Abnormal Restart Time");
        dCPreference.H("Show Abnormal Restart random setted time");
        // Action code 1 makes the listener show the saved reset hour, minute and second; code 0
        // below opens a number picker that sends a broadcast.
        dCPreference.u = new TestMenuClickListener(context, dCPreference, 1);
        preferenceCategory.O(dCPreference);
        DCPreference dCPreference2 = new DCPreference(context);
        dCPreference2.J("Sending intent");
        dCPreference2.H("Sending intent with input");
        dCPreference2.u = new TestMenuClickListener(context, dCPreference2, 0);
        preferenceCategory.O(dCPreference2);
    }
}
