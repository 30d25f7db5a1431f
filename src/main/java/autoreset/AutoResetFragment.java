/*
 * Screen for the scheduled auto-reset feature: a switch bar turns it on and off, a row opens a
 * time picker, and a repeat-day button selects the days. Edits go to an AutoRebootAlarmScheduler
 * created in onAttach, whose prefs hold the repeat-day mask under "key_auto_reset_multi_day".
 * onCreateView and onResume read the stored enabled flag and redraw the controls from it. While
 * the fragment is started, an AutoResetSettingObserver watches the secure setting
 * "sec_silent_auto_reset" so that changes made elsewhere move the switch. onAttach must run before
 * onCreateView, because view setup reads the schedule and resources it creates.
 */
package autoreset;

import android.app.ActionBar;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.l0_2;

import app.analytics.util.DeviceInfoUtils;
import app.analytics.util.RebootUtils;
import app.battery.deterioration.BatteryDeteriorationUtils;
import app.floatingbottom.CallbackDispatcher;
import analytics.SALogger;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.dialog.OnTimeSetListener;
import com.samsung.android.sm.common.dialog.TimePickerDialogFragment;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.scheduled.reboot.autorestart.AlarmRepeatButton;
import com.samsung.android.util.SemLog;
import logging.AppLog;
import app.performance.PrefsHelper;
import app.compat.DcFeatureConfig;

/**
 * The fragment itself handles switch changes, clicks on the time row and times chosen in the
 * picker dialog.
 */
public class AutoResetFragment extends l0_2 implements SeslSwitchBar.OnSwitchChangeListener, View.OnClickListener,
        OnTimeSetListener {
    public Context context;
    public Resources resources;
    public AlarmRepeatButton repeatButton;
    public RelativeLayout timesLayout;
    public SeslSwitchBar switchBar;
    public TextView timeSecondText;
    public String screenId;
    /**
     * Set in onAttach and dereferenced without null checks throughout, so every method that uses
     * it must run after attachment.
     */
    public AutoRebootAlarmScheduler schedule;
    /**
     * Created once in the constructor, so the same instance is registered in onStart and
     * unregistered in onStop.
     */
    public final AutoResetSettingObserver settingObserver;
    public LinearLayout daysContainer;

    public AutoResetFragment() {
        this.settingObserver = new AutoResetSettingObserver(this, new Handler(Looper.getMainLooper()));
    }

    /**
     * Redraws the day toggles, stores the new mask and, when the mask is 0, turns the whole
     * feature off, so clearing every day also switches auto reset off.
     */
    public static void updateRepeatDays(AutoResetFragment fragment, int repeatDays) {
        SemLog.d("AutoResetFragment", "Update alarmRepeat :" + repeatDays);
        fragment.updateRepeatCheckDay(repeatDays);
        // This helper takes the value first and the key second.
        fragment.schedule.prefs.putInt(repeatDays, "key_auto_reset_multi_day");
        if (repeatDays == 0) {
            fragment.setAutoResetEnabled(false);
        }
    }

    @Override
    public final void setTime(int hour, int minute) {
        // The label is taken from the schedule's formatted text after storing the time, so it
        // shows what the schedule holds rather than the raw arguments.
        schedule.setTime(hour, minute);
        timeSecondText.setText(schedule.getTimeText());
    }

    /**
     * Maps a stored repeat mask onto the toggles and does nothing until onCreateView has set
     * repeatButton.
     */
    public final void updateRepeatCheckDay(int repeatDay) {
        if (repeatButton != null) {
            AppLog.log(repeatDay, "changeNotidaysByRepeatCheckDay() - mRepeatData", "AutoResetFragment");
            if (repeatDay == 0) {
                repeatButton.setAllRepeatBtn(false);
            } else if (repeatDay > 0) {
                repeatButton.setCheckDay(repeatDay);
            } else {
                // A negative value means no days are stored yet; fall back to the default day
                schedule.initDefaultDay();
                repeatButton.setCheckDay(schedule.prefs.getMultiDay());
            }
        }
    }

    /**
     * Disabled controls are dimmed to 0.4 opacity and enabled ones restored to 1.0; the switch bar
     * itself is not changed here.
     */
    public final void setControlsEnabled(boolean enabled) {
        repeatButton.setIsEnabled(enabled);
        timesLayout.setEnabled(enabled);
        float alphaValue = enabled ? 1.0f : 0.4f;
        daysContainer.setAlpha(alphaValue);
        timesLayout.setAlpha(alphaValue);
    }

    /**
     * When turning on, the schedule UI is filled first so that a default day exists before the
     * schedule is enabled. The switch bar is kept disabled while the schedule flag, switch
     * position and controls are updated, and the new state is logged as 1 or 0.
     */
    public final void setAutoResetEnabled(boolean enabled) {
        if (enabled) {
            updateScheduleUi(true);
        }
        switchBar.setEnabled(false);
        schedule.setEnabled(enabled);
        switchBar.setChecked(enabled);
        setControlsEnabled(enabled);
        switchBar.setEnabled(true);
        SALogger.sendEventWithValue(screenId, resources.getString(R.string.eventID_AutoRestart_Switch),
                enabled ? 1L : 0L);
    }

    /**
     * The time label is always refreshed, but the days are refreshed only when enabled.
     */
    public final void updateScheduleUi(boolean enabled) {
        timeSecondText.setText(schedule.getTimeText());
        if (enabled) {
            // A mask of 0 or below means no usable day is stored, so a default day is initialised
            // and checked before the redraw below; for example, a stored -1 becomes the default
            // day's mask.
            if (schedule.prefs.getMultiDay() <= 0) {
                int defaultDay = schedule.initDefaultDay();
                repeatButton.setCheckDay(schedule.prefs.getMultiDay());
                repeatButton.setDayChecked(defaultDay, true);
            }
            updateRepeatCheckDay(schedule.prefs.getMultiDay());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.resources = context.getResources();
        // The scheduler is rebuilt from the attached context on every attach.
        this.schedule = new AutoRebootAlarmScheduler(this.context);
    }

    @Override
    public final void onClick(View view) {
        // Only the time row opens the picker, and only while a fragment manager exists; the picker
        // starts from the schedule's current time values and reports back through setTime.
        if (getFragmentManager() != null && view.getId() == R.id.auto_schedule_times) {
            final TimePickerDialogFragment timePicker = new TimePickerDialogFragment();
            timePicker.anchorView = view;
            timePicker.timeValues = schedule.getTimeValues();
            timePicker.listener = this;
            timePicker.host = this;
            timePicker.show(getFragmentManager(), null);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ActionBar actionBar = getActivity() != null ? getActivity().getActionBar() : null;
        if (actionBar != null) {
            actionBar.setTitle(R.string.auto_cleaner);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        View rootView = layoutInflater.inflate(R.layout.auto_reset_manage_fragment, viewGroup, false);
        // The persisted flag is read once and drives both the switch position and the initial
        // schedule UI.
        boolean isAutoResetEnabled = RebootUtils.isSilentAutoResetEnabled(schedule.context);
        switchBar = rootView.findViewById(R.id.auto_reset_switch_bar);
        switchBar.setEnabled(true);
        switchBar.setChecked(isAutoResetEnabled);
        switchBar.show();
        // The listener is added after setChecked, so the initial setChecked cannot reach
        // setAutoResetEnabled through it.
        switchBar.addOnSwitchChangeListener(this);
        screenId = resources.getString(R.string.screenID_AutoRestart);
        TextView subheaderTextView = rootView.findViewById(R.id.auto_reset_subheader_text);
        subheaderTextView.setText(R.string.subheader_title_schedule);
        BatteryDeteriorationUtils.setHeaderAccessibility(this.context, subheaderTextView, subheaderTextView.getText().toString());
        ((RoundedCornerLinearLayout) rootView.findViewById(R.id.auto_reset_schedule_container)).setRoundedCorners(15);
        daysContainer = rootView.findViewById(R.id.auto_schedule_days);
        timesLayout = rootView.findViewById(R.id.auto_schedule_times);
        timesLayout.setOnClickListener(this);
        timeSecondText = rootView.findViewById(R.id.auto_cleaner_settings_time_second);
        repeatButton = rootView.findViewById(R.id.custom_alarm_repeat_btn);
        repeatButton.initViews();
        repeatButton.setOnAlarmRepeatClickListener(new CallbackDispatcher(2, this));
        TextView summaryTextView = rootView.findViewById(R.id.auto_cleaner_summary_text);
        TextView summarySubTextView = rootView.findViewById(R.id.auto_cleaner_summary_sub_text);
        StringBuilder summaryText = new StringBuilder();
        // Tablet variants of the summary and condition texts are chosen when the
        // "screen.res.tablet" property is on.
        summaryText.append(context.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                ? R.string.auto_cleaner_summary_tablet : R.string.auto_cleaner_summary)).append("\n\n");
        summaryText.append(context.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                ? R.string.auto_cleaner_summary_sub_tablet : R.string.auto_cleaner_summary_sub));
        summaryTextView.setText(summaryText.toString());
        StringBuilder subText = new StringBuilder();
        subText.append(context.getString(R.string.auto_cleaner_bullet)).append(" ")
                .append(context.getString(R.string.auto_cleaner_summary_condition_lcd)).append("\n");
        subText.append(context.getString(R.string.auto_cleaner_bullet)).append(" ").append(
                DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? context.getString(R.string.auto_cleaner_summary_condition_use_tablet)
                        : context.getString(R.string.auto_cleaner_summary_condition_use)).append("\n");
        subText.append(context.getString(R.string.auto_cleaner_bullet)).append(" ")
                .append(context.getString(R.string.auto_cleaner_summary_condition_battery, 30)).append("\n");
        // The SIM condition bullet is added only when embedded SIM is supported; each bullet line,
        // the last included, ends with a newline.
        if (DeviceInfoUtils.isEmbeddedSimSupported()) {
            subText.append(context.getString(R.string.auto_cleaner_bullet)).append(" ")
                    .append(context.getString(R.string.auto_cleaner_summary_condition_sim)).append("\n");
        }
        summarySubTextView.setText(subText.toString());
        updateScheduleUi(isAutoResetEnabled);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // This relies on onCreateView having set repeatButton before the fragment is destroyed.
        repeatButton.clearViews();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SemLog.i("AutoResetFragment", "onResume()");
        // The stored flag is re-read on every resume so that changes made while the screen was
        // hidden appear, and the controls follow the switch's resulting checked state.
        boolean isEnabled = RebootUtils.isSilentAutoResetEnabled(schedule.context);
        switchBar.setChecked(isEnabled);
        setControlsEnabled(switchBar.isChecked());
        updateScheduleUi(isEnabled);
        SALogger.sendScreenView(screenId);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The "key_auto_reset_time_updated" flag is reset to false on every start; apply writes it
        // asynchronously.
        SharedPreferences.Editor prefsEditor = PrefsHelper.getInstance(context).editor;
        prefsEditor.putBoolean("key_auto_reset_time_updated", false);
        prefsEditor.apply();
        ContentResolver contentResolver = context.getContentResolver();
        // Registered with notifyForDescendants set to true, and paired with the unregister in
        // onStop.
        contentResolver.registerContentObserver(Settings.Secure.getUriFor("sec_silent_auto_reset"),
                true, settingObserver);
    }

    @Override
    public final void onStop() {
        // A failed unregister is logged and swallowed, so the analytics events below and
        // super.onStop still run.
        try {
            context.getContentResolver().unregisterContentObserver(settingObserver);
        } catch (Exception e) {
            Log.w("AutoResetFragment", "unregister failed", e);
        }
        SemLog.i("AutoResetFragment", "onStop");
        // The days and time are logged on every stop, whatever the switch state.
        SALogger.sendEventWithDetailOnly(screenId, resources.getString(R.string.eventID_AutoRestart_Days),
                schedule.getDaysLogValue());
        SALogger.sendEventWithDetailOnly(screenId, resources.getString(R.string.eventID_AutoRestart_Time),
                schedule.getTimeLogValue());
        super.onStop();
    }

    @Override
    public final void onSwitchChanged(SwitchCompat switchCompat, boolean isChecked) {
        // Every switch-bar toggle, whether made by the user or by code after the listener was
        // added, goes straight to setAutoResetEnabled.
        setAutoResetEnabled(isChecked);
    }
}
