/*
 * Serves both the Welnetix test category and the storage test category, and every method switches
 * on type to build the matching key, header and entries. The storage branch adds a camera
 * interface entry. When GlanceHelper.isSeslAtLeast180000() is true, it also adds two file node
 * detection entries and a switch whose text updateFileNodeSummary fills from the current file node
 * counts and the stored test ratio. The handlers get this category or its PrefsHelper, and the
 * screen field holds whichever object was stored last.
 */
package app.testmenu;

import android.content.Context;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen;

import java.util.Locale;

import app.analytics.util.FileNodeUtils;
import app.floatingbottom.CallbackDispatcher;
import app.glance2.GlanceHelper;
import debug.test.TestPreferenceHandler;
import app.performance.PrefsHelper;

/**
 * One class for two categories. Type 0 is the Welnetix category and any other type is the storage
 * test. shouldShow is true only for type 0.
 */
public final class WelnetixStorageTestCategory extends TestMenuCategory {
    public final int type;
    /**
     * Typed as Object because it holds the Context after type 0's createCategory but the switch
     * after the storage branch of populate, and the storage code casts it on each use.
     */
    public Object screen;

    public WelnetixStorageTestCategory(int i) {
        this.type = i;
    }

    public static void updateFileNodeSummary(Preference preference, Context context) {
        PrefsHelper fileNodePrefs = PrefsHelper.getInstance(context);
        long total = FileNodeUtils.getTotalFileNodes();
        long usable = FileNodeUtils.getUsableFileNodes(context, total);
        // Multiplying before dividing keeps the integer result as exact as possible. For example,
        // with 1,000,000 total nodes, threshold is 50,000 (5%) and the default ratio 95 gives
        // 950,000.
        long threshold = (total * 5) / 100;
        // The ratio defaults to 95 when key_file_node_full_test_ratio was never stored.
        long testThreshold = (total * ((long) fileNodePrefs.prefs.getInt("key_file_node_full_test_ratio", 95))) / 100;
        Locale locale = Locale.ROOT;
        StringBuilder builder = com.samsung.android.rubin.sdk.module.fence.a_2.o("1. Total file node: ", "\n2. Usable file node: ", total);
        builder.append(usable);
        builder.append("\n3. Low file node threshold below FrameWork: ");
        builder.append(threshold);
        builder.append("\n4. Low file node with test configuration: ");
        builder.append(testThreshold);
        preference.H(builder.toString());
    }

    @Override
    public final String getCategoryKey() {
        // Each key equals the string createCategory passes to F for the same type.
        switch (this.type) {
            case 0:
                return "DC.Welnetix3";
            default:
                return "StorageTest";
        }
    }

    @Override
    public final boolean shouldShow() {
        switch (this.type) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        switch (this.type) {
            case 0:
                this.screen = context;
                PreferenceCategory preferenceCategory = new PreferenceCategory(context);
                preferenceCategory.I(R.string.settings_title_test_welnetix_category);
                preferenceCategory.F("DC.Welnetix3");
                return preferenceCategory;
            default:
                PreferenceCategory preferenceCategory2 = new PreferenceCategory(context);
                preferenceCategory2.I(R.string.settings_title_test_storage_category);
                preferenceCategory2.F("StorageTest");
                return preferenceCategory2;
        }
    }

    @Override
    public final void populate(Context context, PreferenceCategory preferenceCategory) {
        switch (this.type) {
            case 0:
                DCPreference dCPreference = new DCPreference(context);
                dCPreference.I(R.string.settings_title_test_welnetix3_command_title);
                dCPreference.G(R.string.settings_title_test_welnetix3_command_summary);
                // Type 0 has a single entry, handled by a CallbackDispatcher built with code 19
                // and this category.
                dCPreference.u = new CallbackDispatcher(19, this);
                preferenceCategory.O(dCPreference);
                return;
            default:
                DCPreference dCPreference2 = new DCPreference(context);
                dCPreference2.I(R.string.settings_title_test_camera_interface);
                dCPreference2.G(R.string.settings_title_test_camera_interface_summary);
                // The camera entry is added regardless of the SESL check, and its handler gets the
                // application context rather than the given one.
                dCPreference2.u = new TestPreferenceHandler(context.getApplicationContext(), 6);
                preferenceCategory.O(dCPreference2);
                // Without this check the storage category holds only the camera entry, and
                // populate leaves screen unset.
                if (GlanceHelper.isSeslAtLeast180000()) {
                    DCPreference dCPreference3 = new DCPreference(context);
                    dCPreference3.I(R.string.settings_test_storage_file_node_full_detection);
                    dCPreference3.u = new StorageTestClickListener(this, context, 1);
                    preferenceCategory.O(dCPreference3);
                    DCPreference dCPreference4 = new DCPreference(context);
                    dCPreference4.I(R.string.settings_test_storage_file_node_not_full_detection);
                    dCPreference4.u = new StorageTestClickListener(this, context, 2);
                    preferenceCategory.O(dCPreference4);
                    this.screen = new DCSeslSwitchPreferenceScreen(context);
                    PrefsHelper fileNodePrefs = PrefsHelper.getInstance(context);
                    ((DCSeslSwitchPreferenceScreen) this.screen).J("Storage FileNode Low Test");
                    ((DCSeslSwitchPreferenceScreen) this.screen).O(fileNodePrefs.isFileNodeFullTestEnabled());
                    // The counts are read once here, when the category is populated.
                    updateFileNodeSummary((DCSeslSwitchPreferenceScreen) this.screen, context);
                    ((DCSeslSwitchPreferenceScreen) this.screen).t = new CallbackDispatcher(20, fileNodePrefs);
                    ((DCSeslSwitchPreferenceScreen) this.screen).u = new FileNodeLowRatioListener(this);
                    preferenceCategory.O((DCSeslSwitchPreferenceScreen) this.screen);
                    return;
                }
                return;
        }
    }
}
