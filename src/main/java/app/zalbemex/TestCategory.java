/*
 * Base for developer test categories. addToScreen looks the category key up on the screen. Only
 * when that lookup returns null does it create the category, pass it to the screen and then call
 * addItems to fill it. isEnabled is not consulted there.
 */
package app.zalbemex;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

public abstract class TestCategory {
    public abstract String getKey();
    public abstract boolean isEnabled();
    public abstract PreferenceCategory createCategory(Context context);
    public abstract void addItems(Context context, PreferenceCategory category);

    public final void addToScreen(PreferenceScreen screen, FragmentActivity activity) {
        String key = this.getKey();
        if (screen.P(key) == null) {
            PreferenceCategory category = this.createCategory(activity);
            screen.O(category);
            this.addItems(activity, category);
        }
    }
}
