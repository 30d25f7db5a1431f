/*
 * Lets the user turn automatic optimization on or off, pick its daily time and toggle memory
 * cleanup, keeping the screen in step with AutoOptimizationRepo. onCreate must run first: it sets
 * activity, screenId and repo, which onCreateView and every callback read. The switch bar stores
 * auto_opt_enabled and reschedules through repo.updateSchedule, the time row opens a picker whose
 * result comes back into setTime, and the cleanup row flips the stored cleanup flag. onResume
 * re-reads both flags from the repo and refreshes the shown next run time, and each user action is
 * also reported through SALogger.
 */
package app.cylevia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.SALogger;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.dialog.OnTimeSetListener;
import com.samsung.android.sm.common.dialog.TimePickerDialogFragment;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import com.samsung.android.util.SemLog;

import java.util.Calendar;

import app.performance.PrefsHelper;

import app.compat.DcFeatureConfig;

import anomaly.display.BackgroundTask;

/**
 * Settings screen for automatic optimization: a master switch bar, a time row that opens the
 * picker, and a memory cleanup row. It is also the picker's listener, so picked times arrive in
 * setTime.
 */
public class AutoOptimizationFragment extends Fragment
        implements SeslSwitchBar.OnSwitchChangeListener, View.OnClickListener, OnTimeSetListener {

    public FragmentActivity activity;
    public String screenId;
    public SwitchCompat cleanupSwitch;
    public SeslSwitchBar switchBar;
    public RoundedCornerLinearLayout timeLayout;
    public RoundedCornerRelativeLayout cleanupLayout;
    public TextView timeContent;
    public TextView timeTitle;
    public TextView cleanupMemoryText;
    public AutoOptimizationRepo repo;

    // time picker callback
    @Override
    public final void setTime(int hour, int minute) {
        // Passes the picked time to a BackgroundTask built with the same arguments as in
        // updateSchedule. It then re-applies the schedule with the current on/off state, so a
        // disabled feature gets its alarm cancelled rather than set. The label shows the time read
        // back through getNextRunTime, not the raw hour and minute.
        SemLog.d("AutoOptimizationFragment", "hour , min : " + hour + ", " + minute);
        BackgroundTask task = new BackgroundTask(repo.context, 9);
        task.setTime(hour, minute);
        task.randomizeTime(hour, minute);
        repo.updateSchedule(repo.isCyleViaEnabled());
        timeContent.setText(DateFormat.getTimeFormat(activity).format(repo.getNextRunTime().getTime()));
    }

    /**
     * Greys out the time and cleanup rows while the master switch is off: both rows and the
     * cleanup switch stop taking input, and their texts drop to 0.4 alpha. The switch bar itself
     * is left alone, so it can still turn the feature back on.
     */
    public final void setControlsEnabled(boolean enabled) {
        cleanupLayout.setEnabled(enabled);
        cleanupSwitch.setEnabled(enabled);
        timeLayout.setEnabled(enabled);
        timeContent.setAlpha(enabled ? 1.0f : 0.4f);
        timeTitle.setAlpha(enabled ? 1.0f : 0.4f);
        cleanupMemoryText.setAlpha(enabled ? 1.0f : 0.4f);
    }

    @Override
    public final void onClick(View view) {
        // The picker starts at the next run time and reports back to setTime.
        if (view.getId() == R.id.auto_opt_time_layout) {
            TimePickerDialogFragment dialog = new TimePickerDialogFragment();
            dialog.anchorView = view;
            dialog.calendar = repo.getNextRunTime();
            dialog.listener = this;
            dialog.host = this;
            dialog.show(getFragmentManager(), null);
        } else if (view.getId() == R.id.auto_opt_cleanup_layout) {
            // The toggle starts from the resolved value, not the raw pref. With the key never
            // written and a small memory class, wasEnabled is true, so the click stores 0 and
            // unchecks the switch. The analytics value is the new state, 1 for on and 0 for off.
            boolean wasEnabled = repo.isCleanupMemoryEnabled();
            SharedPreferences.Editor editor = repo.prefs.secondary;
            editor.putInt("auto_opt_advanced_cleanup_memory", wasEnabled ? 0 : 1);
            editor.apply();
            cleanupSwitch.setChecked(!wasEnabled);
            SALogger.sendEventWithValue(screenId,
                    activity.getString(R.string.eventID_AutoOptimization_AdvancedSettings),
                    wasEnabled ? 0L : 1L);
            Log.d("AutoOptimizationFragment", "advanced_cleanup memory switch : " + !wasEnabled);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity, screenId and repo are assigned only here; onCreateView and the callbacks below
        // use them without checks.
        FragmentActivity act = getActivity();
        if (act == null) {
            return;
        }
        activity = act;
        screenId = act.getString(R.string.screenID_AutoOptimization);
        repo = new AutoOptimizationRepo(act.getApplicationContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.auto_opt_fragment, container, false);
        boolean enabled = repo.isCyleViaEnabled();

        switchBar = (SeslSwitchBar) root.findViewById(R.id.auto_opt_switch_bar);
        switchBar.setEnabled(true);
        switchBar.setChecked(enabled);
        switchBar.show();
        // The initial state is set before this fragment is registered as listener, so
        // onSwitchChanged does not fire for it and opening the screen writes nothing and
        // reschedules nothing.
        switchBar.addOnSwitchChangeListener(this);

        cleanupSwitch = (SwitchCompat) root.findViewById(R.id.auto_opt_advanced_option_cleanup_memory_switch);

        RoundedCornerLinearLayout optionLayout =
                (RoundedCornerLinearLayout) root.findViewById(R.id.auto_opt_option_layout);
        optionLayout.setRoundedCorners(15);

        timeLayout = (RoundedCornerLinearLayout) root.findViewById(R.id.auto_opt_time_layout);
        timeLayout.setOnClickListener(this);

        timeTitle = (TextView) root.findViewById(R.id.auto_opt_setting_time_title);
        timeContent = (TextView) root.findViewById(R.id.auto_opt_settings_time_content);
        timeContent.setText(DateFormat.getTimeFormat(activity).format(repo.getNextRunTime().getTime()));

        cleanupLayout = (RoundedCornerRelativeLayout) root.findViewById(R.id.auto_opt_cleanup_layout);
        cleanupLayout.setOnClickListener(this);

        cleanupMemoryText = (TextView) root.findViewById(R.id.auto_opt_advanced_option_cleanup_memory);

        TextView descText = (TextView) root.findViewById(R.id.auto_opt_description_text);
        TextView condText = (TextView) root.findViewById(R.id.auto_opt_description_condition_text);

        // When the screen.res.tablet property is enabled, both the description and its condition
        // text use their tablet variants.
        descText.setText(DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                ? R.string.auto_opt_desc_tablet : R.string.auto_opt_desc);
        condText.setText(DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                ? R.string.auto_opt_desc_condition_tablet : R.string.auto_opt_desc_condition);

        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // clear the auto-clear "time updated" flag
        SharedPreferences.Editor editor = PrefsHelper.getInstance(activity).editor;
        // Resets the flag that AutoOptimizationRepo.runOptimization sets to true after each run.
        editor.putBoolean("key_auto_clear_time_updated", false);
        editor.apply();

        boolean enabled = repo.isCyleViaEnabled();
        boolean cleanup = repo.isCleanupMemoryEnabled();
        // Both controls are re-read from the repo on each resume rather than kept from
        // onCreateView.
        cleanupSwitch.setChecked(cleanup);
        switchBar.setChecked(enabled);

        SharedPreferences.Editor prefsEditor = repo.prefs.secondary;
        // Writes the resolved value back as an explicit 1 or 0, so a later read through the same
        // store no longer falls to the memory-class default.
        prefsEditor.putInt("auto_opt_advanced_cleanup_memory", cleanup ? 1 : 0);
        prefsEditor.apply();
        // Uses the switch bar state just set, so the rows match the stored on/off flag.
        setControlsEnabled(switchBar.isChecked());
        SALogger.sendScreenView(screenId);

        timeContent.setText(DateFormat.getTimeFormat(activity).format(repo.getNextRunTime().getTime()));
    }

    @Override
    public final void onStop() {
        // Reports the next run time on leaving, formatted with the device's 12 or 24 hour setting
        // as the label is.
        String timeStr = DateFormat.getTimeFormat(activity)
                .format(repo.getNextRunTime().getTime());
        SALogger.sendEventWithDetailOnly(screenId,
                activity.getString(R.string.eventID_AutoOptimization_Time), timeStr);
        super.onStop();
    }

    @Override
    public final void onSwitchChanged(SwitchCompat switchView, boolean isChecked) {
        // Mirrors the new state onto the bar, enables or dims the rows, and stores
        // auto_opt_enabled. It then sets or cancels the daily alarm through updateSchedule before
        // logging 1 or 0.
        switchBar.setChecked(isChecked);
        setControlsEnabled(isChecked);
        SharedPreferences.Editor editor = repo.prefs.secondary;
        editor.putBoolean("auto_opt_enabled", isChecked);
        editor.apply();
        repo.updateSchedule(isChecked);
        SALogger.sendEventWithValue(screenId,
                activity.getString(R.string.eventID_AutoOptimization_Switch),
                isChecked ? 1L : 0L);
    }
}
