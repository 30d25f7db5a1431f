/*
 * Fragment for the hidden management settings screen. In onCreate it loads the XML options, wires
 * the clear-data and version entries, and collects the test categories in a fixed order. The
 * categories are attached to the preference screen only when the "user.developer" property is
 * enabled. ClearDataDialog asks for confirmation before clearing data, and showMenuItem reveals
 * the host activity's menu item.
 */
package app.testmenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import app.analytics.util.PackageVersionUtils;
import app.device.DeviceVersion;
import app.compat.DcFeatureConfig;
import app.scroll.BasePreferenceFragment;
import app.selectlist.TaskRunner;
import jalrilor.DialogClickHandler;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.ManageActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;

public class ManageFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener {
    private static final String TAG = "ManageFragment";
    /**
     * Set in onCreate and passed to every attachCategory call, so the bind methods must not run
     * before onCreate.
     */
    public FragmentActivity activity;
    public ManageActivity manageActivity;
    public int tapCount = 0;
    public long lastTapTime = 0;
    /**
     * Set to true by enableDebugItems before any category is attached.
     */
    public boolean resetPending = false;
    /**
     * Categories are attached in the order of this list.
     */
    public final ArrayList features = new ArrayList();

    /**
     * Confirmation dialog for clearing user data. It keeps the context from onAttach, which runs
     * before onCreateDialog builds the dialog.
     */
    public static class ClearDataDialog extends DialogFragment {
        public Context mContext;

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);
            this.mContext = context;
        }

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
            // The positive button gets a handler that receives this dialog. The negative button
            // has a null listener, so it only dismisses the dialog.
            builder.setTitle(this.mContext.getText(R.string.clear_user_data_text)).setMessage(this.mContext.getText(R.string.clear_data_dlg_text)).setPositiveButton(R.string.clear_dlg_ok, new DialogClickHandler(7, this)).setNegativeButton(R.string.dlg_cancel, null);
            AlertDialog create = builder.create();
            create.seslSetBackgroundBlurEnabled(true);
            return create;
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // Returning false rejects every change, so no preference using this listener ever saves a
        // new value.
        return false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        if (activity != null) {
            // This is the framework ActionBar, which is null when the activity has none, so the
            // up-button setup is skipped in that case.
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = getActivity();
        k(R.xml.manage_options);
        Preference clearDataPref = l("key_clear_data");
        // Both lookups are null-checked, so the screen still builds when either key has no match.
        if (clearDataPref != null) {
            clearDataPref.u = new TestClickListener(this, 0);
        }
        Preference versionPref = l("key_version");
        if (versionPref != null) {
            versionPref.u = new TestClickListener(this, 1);
            String packageName = this.activity.getPackageName();
            String versionCode = String.valueOf(PackageVersionUtils.getVersionCode(this.activity, packageName));
            // The summary reads as name, then code, for example "5.1.0 / 510000".
            versionPref.H(PackageVersionUtils.getVersionName(this.activity, packageName) + " / " + versionCode);
        }
        this.features.add(new DebugMenuCategory(8));
        this.features.add(new DebugMenuCategory(7));
        this.features.add(new WelnetixStorageTestCategory(0));
        this.features.add(new AnomalyCategory());
        this.features.add(new AbnormalAppTest());
        this.features.add(new DebugMenuCategory(6));
        this.features.add(new HistoryTestMenu());
        this.features.add(new BatteryDeteriorationTestCategory());
        this.features.add(new WelnetixStorageTestCategory(1));
        this.features.add(new DebugMenuCategory(13));
        this.features.add(new DebugMenuCategory(12));
        this.features.add(new DebugMenuCategory(4));
        this.features.add(new AbnormalResetCategory());
        this.features.add(new DebugMenuCategory(3));
        this.features.add(new LoggingTestMenu());
        this.features.add(new DebugMenuCategory(9));
        this.features.add(new DebugMenuCategory(16));
        this.features.add(new DebugMenuCategory(5));
        this.features.add(new DebugMenuCategory(2));
        this.features.add(new SuspiciousAppsTestMenu());
        this.features.add(new RecentErrorHistoryTestMenu());
        this.features.add(new DebugMenuCategory(1));
        this.features.add(new VelmelinTestMenu());
        this.features.add(new DebugMenuCategory(11));
        this.features.add(new DebugMenuCategory(10));
        this.features.add(new DebugMenuCategory(0));
        this.features.add(new DebugMenuCategory(17));
        this.features.add(new DebugMenuCategory(14));
        // The power mode category is added only on SDK 29 or newer; on older devices the list has
        // one entry fewer.
        if (DeviceVersion.getSdkVersion() >= 29) {
            this.features.add(new PowerModeTestMenu());
        }
        this.features.add(new DebugMenuCategory(15));
        // Without this property the categories are collected but none are attached, so the screen
        // shows only the XML entries.
        if (DcFeatureConfig.isPropertyEnabled("user.developer")) {
            SemLog.i(TAG, "you are a debug user!");
            // enableDebugItems attaches the categories whose shouldShow is true, then bindAllItems
            // attaches every category, including those with shouldShow false.
            enableDebugItems();
            bindAllItems();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View view2 = this.c;
        if (view2 != null) {
            view2.setOnTouchListener(new androidx.picker.features.composable.widget.a_2(4, this));
        }
    }

    /**
     * Attaches every category to the screen in list order, whatever shouldShow returns.
     */
    public final void bindAllItems() {
        Iterator it = this.features.iterator();
        while (it.hasNext()) {
            TestMenuCategory testMenuCategory = (TestMenuCategory) it.next();
            PreferenceScreen preferenceScreen = this.b.g;
            testMenuCategory.attachCategory(preferenceScreen, this.activity);
        }
    }

    /**
     * Makes the host activity's menu item visible. It does nothing when the fragment has no
     * activity reference, when the item is missing or when the item is already visible. Any
     * Exception or Error is logged, not thrown.
     */
    public static void showMenuItem(ManageFragment fragment) {
        try {
            ManageActivity manageActivity = fragment.manageActivity;
            if (manageActivity == null) {
                return;
            }
            MenuItem menuItem = manageActivity.menuItem;
            if (menuItem == null || menuItem.isVisible()) {
                return;
            }
            manageActivity.menuItem.setVisible(true);
        } catch (Exception | Error e) {
            SemLog.w(TAG, "err", e);
        }
    }

    public static void showClearDataDialog(ManageFragment fragment) {
        try {
            ClearDataDialog clearDataDialog = new ClearDataDialog();
            clearDataDialog.setArguments(new Bundle());
            // The target fragment with request code 0 ties the dialog back to this fragment. The
            // dialog is shown only while an activity is attached.
            clearDataDialog.setTargetFragment(fragment, 0);
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                clearDataDialog.show(activity.getSupportFragmentManager(), "dialog ");
            }
        } catch (NullPointerException e) {
            SemLog.i(TAG, "Nullpointer exception in showDialogInner", e);
        } catch (IllegalStateException e5) {
            SemLog.i(TAG, "Illegal State exception in showDialogInner", e5);
        }
    }

    /**
     * Sets resetPending, attaches the categories whose shouldShow is true, then posts a task to the
     * main thread 500 ms later.
     */
    public final void enableDebugItems() {
        this.resetPending = true;
        Iterator it = this.features.iterator();
        while (it.hasNext()) {
            TestMenuCategory testMenuCategory = (TestMenuCategory) it.next();
            if (testMenuCategory.shouldShow()) {
                PreferenceScreen preferenceScreen = this.b.g;
                testMenuCategory.attachCategory(preferenceScreen, this.activity);
            }
        }
        // The task runs on the main looper 500 ms later, whichever thread called this method, and
        // it receives this fragment.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(26, this), 500L);
    }
}
