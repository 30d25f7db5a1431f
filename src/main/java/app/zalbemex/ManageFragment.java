/*
 * Hosts the developer management screen: loads the manage_options preferences, wires the
 * clear-data and version entries, and keeps an ordered list of test categories for the preference
 * screen. refreshPreferences adds every category, while expandAllPreferences adds only those whose
 * isEnabled is true, sets expanded and posts a delayed task. Both run at creation when the
 * user.developer property is on; otherwise they run after the tap sequence counted by
 * ManageClickListener. The nested ClearDataDialog shows the clear-data confirmation.
 */
package app.zalbemex;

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

import app.base.BaseInsetPreferenceFragment;
import app.care.background.TaskRunnable;
import app.compat.BuildVersion;
import app.compat.DcFeatureConfig;
import app.ui.DispatchingClickListener;
import app.util.AppManagerUtils;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.ManageActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class ManageFragment extends BaseInsetPreferenceFragment implements Preference.OnPreferenceChangeListener {
    /**
     * Not assigned within this class; showOptionsMenu does nothing while it is null.
     */
    public ManageActivity manageActivity;
    /**
     * Tap counter and previous tap time for the version entry; ManageClickListener resets both to
     * 0 when the tap rhythm breaks.
     */
    public int tapCount = 0;
    public long firstTapTime = 0;
    
    public FragmentActivity hostActivity;
    /**
     * Set by expandAllPreferences and never cleared here; ManageClickListener uses it to choose
     * between refreshing and expanding.
     */
    public boolean expanded = false;
    
    /**
     * Test categories in the order refreshPreferences and expandAllPreferences visit them; filled
     * once in onCreate.
     */
    public final ArrayList menuItems = new ArrayList();

    public static class ClearDataDialog extends DialogFragment {
        /**
         * Set in onAttach; onCreateDialog uses it for the builder and the dialog texts.
         */
        public Context context;

        @Override // androidx.fragment.app.Fragment
        public final void onAttach(Context context) {
            super.onAttach(context);
            this.context = context;
        }

        @Override // androidx.fragment.app.DialogFragment
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            // The cancel button has no listener, so tapping it only closes the dialog; the confirm
            // button is handled by DispatchingClickListener.
            builder.setTitle(this.context.getText(R.string.clear_user_data_text))
                    .setMessage(this.context.getText(R.string.clear_data_dlg_text))
                    .setPositiveButton(R.string.clear_dlg_ok, new DispatchingClickListener(7, this))
                    .setNegativeButton(R.string.dlg_cancel, null);
            AlertDialog alertDialog = builder.create();
            alertDialog.seslSetBackgroundBlurEnabled(true);
            return alertDialog;
        }
    }

    /**
     * Returning false tells the preference framework to reject the new value for any preference
     * that reports changes here.
     */
    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference it, Object obj) {
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        // Only the platform ActionBar is touched; with no activity or no such bar, nothing
        // changes.
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    @Override // androidx.preference.PreferenceFragmentCompat
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Kept because the version lookups and later category additions need this activity after
        // onCreate returns.
        this.hostActivity = activity;

        k(R.xml.manage_options);

        Preference it = l("key_clear_data");
        if (it != null) {
            // Action 0 makes the listener open ClearDataDialog, and action 1 below runs the tap
            // counter.
            it.u = new ManageClickListener(this, 0);
        }

        Preference it2 = l("key_version");
        if (it2 != null) {
            it2.u = new ManageClickListener(this, 1);
            String packageName = this.hostActivity.getPackageName();
            String versionName = AppManagerUtils.getVersionName(this.hostActivity, packageName);
            String versionCode = String.valueOf(AppManagerUtils.getVersionCode(this.hostActivity, packageName));
            // The summary shows the code first; e.g. code 1234 and name 1.2.3 display as "1234 /
            // 1.2.3".
            it2.H(versionCode + " / " + versionName);
        }

        ArrayList arrayList = this.menuItems;
        arrayList.add(new DevTestMenuPage(8));
        arrayList.add(new DevTestMenuPage(7));
        arrayList.add(new DeviceTestCategory(0));
        arrayList.add(new AnomalyTestGroup());
        arrayList.add(new AbnormalAppTestCategory());
        arrayList.add(new DevTestMenuPage(6));
        arrayList.add(new HistoryTestMenu());
        arrayList.add(new BatteryDeteriorationCategory());
        arrayList.add(new DeviceTestCategory(1));
        arrayList.add(new DevTestMenuPage(13));
        arrayList.add(new DevTestMenuPage(12));
        arrayList.add(new DevTestMenuPage(4));
        arrayList.add(new AbnormalResetTestGroup());
        arrayList.add(new DevTestMenuPage(3));
        arrayList.add(new LoggingTestMenu());
        arrayList.add(new DevTestMenuPage(9));
        arrayList.add(new DevTestMenuPage(16));
        arrayList.add(new DevTestMenuPage(5));
        arrayList.add(new DevTestMenuPage(2));
        arrayList.add(new SuspiciousAppsTestCategory());
        arrayList.add(new IafdDebugMenu());
        arrayList.add(new DevTestMenuPage(1));
        arrayList.add(new VelmelinTestMenu());
        arrayList.add(new DevTestMenuPage(11));
        arrayList.add(new DevTestMenuPage(10));
        arrayList.add(new DevTestMenuPage(0));
        arrayList.add(new DevTestMenuPage(17));
        arrayList.add(new DevTestMenuPage(14));

        // The power mode menu is listed only when BuildVersion.getFirstSdkInt() returns 29 or
        // more, and it then sits just before the last page.
        if (BuildVersion.getFirstSdkInt() >= 29) {
            arrayList.add(new PowerModeTestMenu());
        }

        arrayList.add(new DevTestMenuPage(15));

        // When the user.developer property is on, enabled categories are added first, and then
        // every category again through refreshPreferences.
        if (DcFeatureConfig.isPropertyEnabled("user.developer")) {
            SemLog.i("ManageFragment", "you are a debug user!");
            expandAllPreferences();
            refreshPreferences();
        }
    }

    @Override // androidx.preference.PreferenceFragmentCompat
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View viewRef = this.c;
        if (viewRef != null) {
            viewRef.setOnTouchListener(new androidx.picker.features.composable.widget.b_2(4, this));
        }
    }

    /**
     * Calls addToScreen for every category whether or not isEnabled is true, so disabled ones such
     * as LoggingTestMenu appear too.
     */
    public final void refreshPreferences() {
        for (TestCategory cat : (ArrayList<TestCategory>) this.menuItems) {
            cat.getClass();
            PreferenceScreen screen = this.b.g;

            cat.addToScreen(screen, this.hostActivity);
        }
    }

    public final void expandAllPreferences() {
        this.expanded = true;
        for (TestCategory o : (ArrayList<TestCategory>) this.menuItems) {
            boolean isEnabled = o.isEnabled();
            if (isEnabled) {
                PreferenceScreen screen = this.b.g;
                o.addToScreen(screen, this.hostActivity);
            }
        }

        // After 500 ms, a TaskRunnable built with this fragment runs on the main thread.
        Handler r8 = new Handler(Looper.getMainLooper());
        TaskRunnable runnable = new TaskRunnable(27, this);
        r8.postDelayed(runnable, 500L);
    }

    /**
     * Reveals the activity's options menu item if it exists and is hidden; any exception or error
     * is logged instead of thrown.
     */
    public static void showOptionsMenu(ManageFragment fragment) {
        try {
            ManageActivity activity = fragment.manageActivity;
            if (activity != null) {
                MenuItem menuItem = activity.optionsMenuItem;
                if (menuItem != null) {
                    boolean isVisible = menuItem.isVisible();

                    if (!isVisible) {
                        activity.optionsMenuItem.setVisible(true);
                        return;
                    }
                }
            }
        } catch (Exception | Error e) {
            SemLog.w("ManageFragment", "err", e);
        }
    }

    /**
     * Shows ClearDataDialog with this fragment as target under the tag "dialog ", only while an
     * activity is attached; null-pointer and illegal-state failures are logged.
     */
    public static void showClearDataDialog(ManageFragment fragment) {
        try {
            ClearDataDialog dialogFragment = new ClearDataDialog();
            dialogFragment.setArguments(new Bundle());
            dialogFragment.setTargetFragment(fragment, 0);

            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                dialogFragment.show(activity.getSupportFragmentManager(), "dialog ");
            }
        } catch (NullPointerException e) {
            SemLog.i("ManageFragment", "Nullpointer exception in showDialogInner", e);
        } catch (IllegalStateException e) {
            SemLog.i("ManageFragment", "Illegal State exception in showDialogInner", e);
        }
    }
}
