/*
 * Decides whether the current activity was launched from Settings and whether access is allowed,
 * using intent extras, a support check, a feature property and the activity-embedding state.
 * isOpenedFromSettings calls isActivityEmbedding, and isAccessAllowed calls isOpenedFromSettings.
 * Each embedding check is logged under the same tag.
 */
package app.util;

import android.content.Intent;

import android.app.Activity;
import app.compat.DcFeatureConfig;
import app.backup.SupportUtils;
import app.embedding.ActivityEmbeddingHelper;
import com.samsung.android.util.SemLog;

public abstract class ActionBarUtils {
    /**
     * Asks the embedding helper whether this activity is shown embedded, logs the answer and
     * returns it unchanged.
     */
    public static boolean isActivityEmbedding(Activity activity) {
        boolean isMultiPane = ActivityEmbeddingHelper.getInstance(activity).isActivityEmbedded(activity);
        SemLog.i("ActionBarButtonUtils", "isActivityEmbedding? " + isMultiPane);
        return isMultiPane;
    }

    /**
     * True when any one of three conditions holds: SupportUtils reports support, the activity was
     * not opened from Settings, or the "dc.secure.phone" property is enabled. So access is refused
     * only when support is off, the activity came from Settings and the property is off.
     */
    public static final boolean isAccessAllowed(Activity activity) {
        return SupportUtils.isSupported() || !isOpenedFromSettings(activity) || DcFeatureConfig.isPropertyEnabled("dc.secure.phone");
    }

    public static final boolean isOpenedFromSettings(Activity activity) {
        Intent intent = activity.getIntent();
        // A missing "settings_homekey_mode" extra is not equal to "mode_invisible", so it passes
        // this test; only the exact "mode_invisible" value forces false.
        if (intent != null && !"mode_invisible".equals(intent.getStringExtra("settings_homekey_mode"))) {
            Intent settingsIntent = activity.getIntent();
            if (settingsIntent == null) {
                return false;
            }
            boolean booleanExtra = settingsIntent.getBooleanExtra("from_settings", false);
            boolean isActivityEmbedding = isActivityEmbedding(activity);
            SemLog.i("ActionBarButtonUtils", "from setting? " + booleanExtra + ", isMultiPane? " + isActivityEmbedding);
            // Both conditions are needed: a launch with from_settings=true that is shown embedded
            // still counts as not opened from Settings.
            if (booleanExtra && !isActivityEmbedding) {
                return true;
            }
        }
        return false;
    }
}
