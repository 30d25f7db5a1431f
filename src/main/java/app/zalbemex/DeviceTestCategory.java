/*
 * Supplies one of two developer test categories, chosen by the mode given to the constructor. Mode
 * 0 gives an enabled category keyed "DC.Welnetix3" with a single command entry. Any other mode
 * gives the "StorageTest" category, reported as not enabled, with a camera interface entry. When
 * SupportUtils.isVersionAtLeast180000() holds, that category also gets file node full and not full
 * entries plus a file node switch screen. setFileNodeSummary fills that switch's summary from
 * current file node counts and the test ratio kept in PrefsHelper.
 */
package app.zalbemex;

import android.content.Context;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import app.backup.SupportUtils;
import app.common.ui.CallbackDispatcher;
import app.performance.PrefsHelper;
import app.util.StorageFileNodeFullUtils;

import debug.test.TestPreferenceHandler;

import com.samsung.android.lool.R;
import com.samsung.android.rubin.sdk.module.fence.a_2;
import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen;

public final class DeviceTestCategory extends TestCategory {
    public final int mode;

    /**
     * Holds the context in mode 0, set by createCategory, and the file node switch screen in other
     * modes, set by addItems; code reading it has to cast according to the mode.
     */
    public Object host;

    public DeviceTestCategory(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final String getKey() {
        switch (this.mode) {
            case 0:
                return "DC.Welnetix3";

            default:
                return "StorageTest";
        }
    }

    @Override
    public final boolean isEnabled() {
        switch (this.mode) {
            case 0:
                return true;

            default:
                return false;
        }
    }

    @Override
    public final PreferenceCategory createCategory(Context context) {
        switch (this.mode) {
            case 0:
                // Only mode 0 stores the context here; the storage mode stores its switch screen
                // in addItems instead.
                this.host = context;
                PreferenceCategory category = new PreferenceCategory(context);
                category.I(R.string.settings_title_test_welnetix_category);
                category.F("DC.Welnetix3");
                return category;

            default:
                PreferenceCategory category2 = new PreferenceCategory(context);
                category2.I(R.string.settings_title_test_storage_category);
                category2.F("StorageTest");
                return category2;
        }
    }

    @Override
    public final void addItems(Context context, PreferenceCategory category) {
        Preference preference;
        switch (this.mode) {
            case 0:
                Preference command = new DCPreference(context);
                command.I(R.string.settings_title_test_welnetix3_command_title);
                command.G(R.string.settings_title_test_welnetix3_command_summary);
                command.u = new CallbackDispatcher(18, this);
                category.O(command);
                break;

            default:
                Preference camera = new DCPreference(context);
                camera.I(R.string.settings_title_test_camera_interface);
                camera.G(R.string.settings_title_test_camera_interface_summary);
                Context appContext = context.getApplicationContext();
                camera.u = new TestPreferenceHandler(appContext, 6);
                category.O(camera);
                // Below that version the storage category holds only the camera entry.
                if (!SupportUtils.isVersionAtLeast180000()) {
                    break;
                } else {
                    Preference fullTest = new DCPreference(context);
                    fullTest.I(R.string.settings_test_storage_file_node_full_detection);
                    fullTest.u = new com.airbnb.lottie.d_2(this, context, 21);
                    category.O(fullTest);
                    Preference noFullTest = new DCPreference(context);
                    noFullTest.I(R.string.settings_test_storage_file_node_not_full_detection);
                    noFullTest.u = new com.airbnb.lottie.d_2(this, context, 22);
                    category.O(noFullTest);
                    // A new switch screen replaces host on every call.
                    this.host = new DCSeslSwitchPreferenceScreen(context);

                    PrefsHelper helper = PrefsHelper.getInstance(context);
                    ((DCSeslSwitchPreferenceScreen) this.host).J("Storage FileNode Low Test");
                    ((DCSeslSwitchPreferenceScreen) this.host).O(helper.isFileNodeFullTestEnabled());

                    setFileNodeSummary((DCSeslSwitchPreferenceScreen) this.host, context);
                    DCSeslSwitchPreferenceScreen switchPref = (DCSeslSwitchPreferenceScreen) this.host;
                    // preference and switchPref name the same switch screen, so both handlers and
                    // the final add apply to one object.
                    preference = switchPref;
                    switchPref.t = new CallbackDispatcher(19, helper);
                    preference.u = new FileNodeDialogClickListener(this);
                    category.O(preference);
                    break;
                }
        }
    }

    /**
     * Example: with 200,000 total file nodes and no stored ratio, the default 95 gives a test
     * threshold of 190,000, and the framework threshold is 10,000. Integer division truncates, so
     * 99 total nodes give a 5% threshold of 4.
     */
    public static void setFileNodeSummary(Preference preference, Context context) {
        PrefsHelper helper = PrefsHelper.getInstance(context);

        long total = StorageFileNodeFullUtils.getTotalFileNodes();
        long usable = StorageFileNodeFullUtils.getUsableFileNodeCount(context, total);
        long lowNode5pc = (5L * total) / 100L;
        // The int ratio is widened to long before the multiply, so large totals do not overflow
        // int.
        long lowNodeTest = (helper.prefs.getInt("key_file_node_full_test_ratio", 95) * total) / 100L;

        // The third and fourth numbered summary items are appended here, after the usable count.
        String summary = a_2.n("1. Total file node: ", "\n2. Usable file node: ", total)
                .append(usable)
                .append("\n3. Low file node threshold below FrameWork: ").append(lowNode5pc)
                .append("\n4. Low file node with test configuration: ").append(lowNodeTest)
                .toString();
        preference.H(summary);
    }
}
