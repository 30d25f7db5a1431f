/*
 * Base for test-menu categories: attachCategory adds a category to the screen only when no
 * preference with its key exists yet, then fills it, so repeated calls do not duplicate it.
 */
package app.testmenu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

public abstract class TestMenuCategory {
    public abstract String getCategoryKey();

    public abstract boolean shouldShow();

    public final void attachCategory(PreferenceScreen preferenceScreen, FragmentActivity activity) {
        if (preferenceScreen.findPreference(getCategoryKey()) == null) {
            // createCategory must set the key returned by getCategoryKey, or the check above never
            // finds the existing category.
            PreferenceCategory createCategory = createCategory(activity);
            preferenceScreen.addPreference(createCategory);
            populate(activity, createCategory);
        }
    }

    public abstract PreferenceCategory createCategory(Context context);

    public abstract void populate(Context context, PreferenceCategory preferenceCategory);
}
