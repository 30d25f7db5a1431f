/*
 * Settings screen with two restart switches. The primary "when needed" switch is persisted through
 * MelvoTiaHandler preferences. The scheduled switch takes its state from RebootUtils, writes it
 * through AutoRestartHelper, and has repeat-day buttons plus a time row that opens a picker.
 * onAttach builds the helper and prefs, and onCreateView binds views and fills the text. onStart
 * shows the primary state and registers a settings observer, onResume reloads the scheduled state,
 * and onStop unregisters the observer and logs the chosen days and time.
 */
package app.melvotia;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.caution.MelvoTiaHandler;
import app.compat.DcFeatureConfig;
import app.dashboard.SettingsChangeObserver;
import app.listeners.ListenerDispatcher;
import app.logging2.SALogger;
import app.notification.NotificationHelper;
import app.util.DeviceInfoUtils;
import app.util.RebootUtils;
import app.util.SettingSearchUtils;
import com.samsung.android.sm.common.util.AutoRestartHelper;

import com.samsung.android.lool.R;
import com.samsung.android.sm.melvotia.ui.AutoResetSwitchBar;
import com.samsung.android.sm.common.dialog.PickerCallback;
import com.samsung.android.sm.common.dialog.TimePickerDialogFragment;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.scheduled.reboot.autorestart.AlarmRepeatButton;
import com.samsung.android.util.SemLog;

import reboot.history.WelvoLioDbHelper;

public class AutoRestartFragment extends Fragment
        implements View.OnClickListener, PickerCallback {
  private static final String TAG = "AutoResetFragment";

  public Context mContext;
  public AutoResetSwitchBar mAutoResetSwitchBar;
  public AutoRestartHelper mAutoRestartHelper;
  public RoundedCornerLinearLayout mAutoResetMenu;
  public TextView mAutoResetSwitchCaption;

  public AutoResetSwitchBar mScheduledAutoResetSwitchBar;
  public RoundedCornerLinearLayout mScheduledAutoResetMenu;
  public LinearLayout mScheduledAutoResetDaysLayout;
  public RelativeLayout mScheduledAutoResetTimesLayout;
  public TextView mResetTimeSecond;
  public AlarmRepeatButton mRepeatButton;
  public LinearLayout mScheduledAutoResetTimeDivider;
  public LinearLayout mScheduledAutoResetDayDivider;
  public TextView mScheduledAutoResetCaption;
  /**
   * Registered in onStart and unregistered in onStop; its handler uses the main looper, so
   * callbacks arrive on the UI thread.
   */
  public final SettingsChangeObserver timeChangeObserver =
      new SettingsChangeObserver(this, new Handler(Looper.getMainLooper()), 4);
  public String mFragmentId;
    public MelvoTiaHandler prefs;

  /**
   * Stores the picked time in the helper, then refreshes the time row and the subtitle. The
   * subtitle uses the same day-text + mark + time format as updateScheduledAutoResetInfo, so both
   * paths show identical text.
   */
  @Override
  public final void onValuesPicked(int hourOfDay, int minute) {

    mAutoRestartHelper.setTime(hourOfDay, minute);
    mResetTimeSecond.setText(mAutoRestartHelper.getTimeText());
    mScheduledAutoResetSwitchBar.setSubTitle(
        mRepeatButton.getTextByCheckDay()
            + Character.toString((char) 8206)
            + mAutoRestartHelper.getTimeText());
  }

  /**
   * Three cases: 0 clears every day button, a positive value is shown as is, and a negative value
   * makes the helper apply its default day first. Before onCreateView sets mRepeatButton, nothing
   * happens.
   */
  public final void setRepeatDays(int checkDay) {
    if (mRepeatButton != null) {
      if (checkDay == 0) {
        mRepeatButton.setAllRepeatBtn(false);
      } else if (checkDay > 0) {
        mRepeatButton.setCheckDay(checkDay);
      } else {
        mAutoRestartHelper.setDefaultRepeatDay();
        mRepeatButton.setCheckDay(mAutoRestartHelper.schedule.getRepeatDays());
      }
    }
  }

  /** Shows the primary switch's caption again for the state the switch now holds. */
  public final void updateView(int reason) {
    updatePrimarySwitch(mAutoResetSwitchBar.isChecked());
  }

  /**
   * Sets the switch, then picks one of four captions by state and the tablet property: the warning
   * text when on, the summary text when off. Persisting the state is left to onClick.
   */
  public final void updatePrimarySwitch(boolean enabledState) {
    mAutoResetSwitchBar.setSwitchChecked(enabledState);

    int idStringId;

    if (enabledState) {
      idStringId =
          DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
              ? R.string.auto_care_warning_desc_tablet
              : R.string.auto_care_warning_desc_phone;
    } else {
      idStringId =
          DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
              ? R.string.auto_care_switch_summary_tablet
              : R.string.auto_care_switch_summary_phone;
    }
    mAutoResetSwitchCaption.setText(idStringId);
  }

  /**
   * Applies the scheduled state to the helper and the views. Two flags from WelvoLioDbHelper can
   * lock the layouts: when set, they dim the day and time rows to 0.4 alpha and disable the
   * matching bars.
   */
  public final void updateScheduledSwitch(boolean enabledState) {

    // 0 and 8 are View.VISIBLE and View.GONE, so the bar appears only for the owner user.
    mScheduledAutoResetSwitchBar.setVisibility(
        DcFeatureConfig.isPropertyEnabled("user.owner") ? 0 : 8);
    updateScheduledAutoResetInfo(enabledState);

    mAutoRestartHelper.setScheduleEnabled(enabledState);

    // Both flags default to false, so absent keys leave the switches usable.
    boolean disablePrimarySwitch =
        WelvoLioDbHelper.getBoolean(
            this.mAutoRestartHelper.schedule.context.getContentResolver(), "key_restart_when_needed_layout_disabled", false);
    boolean disableScheduledSwitch =
        WelvoLioDbHelper.getBoolean(
            this.mAutoRestartHelper.schedule.context.getContentResolver(), "key_restart_on_schedule_layout_disabled", false);
    // Day buttons take input only when the schedule is on and not locked; e.g. enabled=true with
    // the lock flag true gives false.
    mRepeatButton.setIsEnabled(enabledState && !disableScheduledSwitch);
    mScheduledAutoResetDaysLayout.setAlpha(disableScheduledSwitch ? 0.4f : 1.0f);
    mScheduledAutoResetTimesLayout.setAlpha(disableScheduledSwitch ? 0.4f : 1.0f);

    mScheduledAutoResetTimesLayout.setEnabled(!disableScheduledSwitch);
    // The primary bar is locked by its own flag, separately from the scheduled one.
    mAutoResetSwitchBar.setEnabled(!disablePrimarySwitch);
    mScheduledAutoResetSwitchBar.setEnabled(!disableScheduledSwitch);

    // Both conditions are needed; e.g. enabled but not the owner gives GONE for the rows and
    // dividers below.
    int visibility =
        enabledState && DcFeatureConfig.isPropertyEnabled("user.owner") ? View.VISIBLE : View.GONE;
    mScheduledAutoResetTimesLayout.setVisibility(visibility);
    mScheduledAutoResetDaysLayout.setVisibility(visibility);

    visibility = enabledState && DcFeatureConfig.isPropertyEnabled("user.owner") ? View.VISIBLE : View.GONE;
    mScheduledAutoResetDayDivider.setVisibility(visibility);
    mScheduledAutoResetTimeDivider.setVisibility(visibility);
  }

  /**
   * When enabled, guarantees a repeat day before building the subtitle. If the helper holds no
   * positive day value, a default day is set and its selection mark is animated. When disabled,
   * the subtitle is hidden and the "off" caption is used.
   */
  public final void updateScheduledAutoResetInfo(boolean enabledState) {
    mScheduledAutoResetSwitchBar.setHighlightSubTitle(enabledState);

    int stringId;
    if (enabledState) {
      mScheduledAutoResetSwitchBar.setSubTitleVisibility(true);
      if (mAutoRestartHelper.schedule.getRepeatDays() <= 0) {
       int dayOfweek = mAutoRestartHelper.setDefaultRepeatDay();
        mRepeatButton.setCheckDay(mAutoRestartHelper.schedule.getRepeatDays());
        mRepeatButton.animateSelectionMark(dayOfweek, true);
      }

      // Pushes the helper's stored day value onto the buttons, following the three cases of
      // setRepeatDays.
      setRepeatDays(mAutoRestartHelper.schedule.getRepeatDays());

      // left-to-right mark between the day list and the time
      mScheduledAutoResetSwitchBar.setSubTitle(
          mRepeatButton.getTextByCheckDay()
              + Character.toString((char) 8206)
              + mAutoRestartHelper.getTimeText());
      stringId =
          DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
              ? R.string.auto_cleaner_summary_tablet
              : R.string.auto_cleaner_summary;
    } else {
      mScheduledAutoResetSwitchBar.setSubTitleVisibility(false);
      stringId =
          DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
              ? R.string.auto_care_auto_restart_schedule_off_summary_tablet
              : R.string.auto_care_auto_restart_schedule_off_summary_phone;
    }
    // The caption is shown only to the owner user, matching the bar's visibility.
    mScheduledAutoResetCaption.setVisibility(
        DcFeatureConfig.isPropertyEnabled("user.owner") ? 0 : 8);
    mScheduledAutoResetCaption.setText(stringId);
    // The time row is refreshed only when enabled; when off, it keeps its previous text.
    if (enabledState) {
      mResetTimeSecond.setText(mAutoRestartHelper.getTimeText());
    }
  }

  /**
   * The helper must exist before onCreateView, which reads mAutoRestartHelper.context. mFragmentId
   * serves as the screen id in every log call.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    mFragmentId = getString(R.string.screenID_MelvoTia_AutoRestart);
    mContext = context;
    mAutoRestartHelper = new AutoRestartHelper(context);
      prefs = new MelvoTiaHandler(2);
  }

  /**
   * Handles three view ids. The time row opens a picker anchored on itself, seeded with the
   * current time, and results return through onValuesPicked. The schedule bar toggles and applies
   * its switch. The primary switch toggles and persists its state. Each switch change logs 1 for
   * on and 0 for off.
   */
  @Override
  public final void onClick(View v) {
    if (v.getId() == R.id.auto_schedule_times) {
      TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment();
      timePickerDialogFragment.anchorView = v;
      timePickerDialogFragment.timeValues = mAutoRestartHelper.getTime();
      timePickerDialogFragment.callback = this;
      timePickerDialogFragment.show(getChildFragmentManager(), null);
      return;
    }
    if (v.getId() == R.id.auto_reset_schedule_switch_bar) {
        // The switch is toggled first and then read back, so updateScheduledSwitch and the log
        // both see the new state.
        mScheduledAutoResetSwitchBar.setSwitchChecked(!mScheduledAutoResetSwitchBar.isSwitchChecked());
      updateScheduledSwitch(mScheduledAutoResetSwitchBar.isSwitchChecked());
      SALogger.insertEventLogWithValue(
          mFragmentId,
          getString(R.string.eventID_MelvoTia_AutoRestart_OnSchedule),
          mScheduledAutoResetSwitchBar.isSwitchChecked() ? 1L : 0L);
      return;
    }
    if (v.getId() == R.id.auto_reset_switch) {
        // updatePrimarySwitch sets the switch to the inverted value, so the value read back and
        // stored is the new state.
        updatePrimarySwitch(!mAutoResetSwitchBar.isSwitchChecked());
        MelvoTiaHandler.putBooleanPref(mContext, "key_auto_care_switch", mAutoResetSwitchBar.isSwitchChecked());

      // The "ever changed" flag is written only the first time; after that it stays true.
      if (!MelvoTiaHandler.getBooleanPref(mContext, "key_auto_care_have_ever_changed_state", false)) {
        MelvoTiaHandler.putBooleanPref(mContext, "key_auto_care_have_ever_changed_state", true);
      }
      SALogger.insertEventLogWithValue(
          mFragmentId,
          getString(R.string.eventID_MelvoTia_AutoRestart_WhenNeeded),
              mAutoResetSwitchBar.isSwitchChecked() ? 1L : 0L);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Binds views and wires clicks: both menu containers go through ForwardingClickListener, while
    // the time row calls this onClick directly.
    View root = inflater.inflate(R.layout.auto_restart_fragment, container, false);

      // The scheduled state is read here only to draw the initial text; onResume reads it again
      // and applies it fully.
      boolean mScheduledFeatureOn = RebootUtils.isSilentAutoResetEnabled(mAutoRestartHelper.context);

    this.mAutoResetSwitchBar = root.findViewById(R.id.auto_reset_switch);
    this.mAutoResetSwitchBar.setTitleText(getString(R.string.auto_care_switch_title));
    this.mAutoResetSwitchBar.setSubTitleVisibility(false);
    this.mAutoResetSwitchCaption = root.findViewById(R.id.auto_reset_switch_caption);
    this.mAutoResetMenu = this.mAutoResetSwitchBar.findViewById(R.id.menu_container);
    this.mAutoResetMenu.setOnClickListener(new ForwardingClickListener(this, 0));

    this.mScheduledAutoResetSwitchBar =
        root.findViewById(R.id.auto_reset_schedule_switch_bar);
    this.mScheduledAutoResetSwitchBar.setTitleText(getString(R.string.auto_care_switch_by_schedule_title));
    this.mScheduledAutoResetCaption =
        root.findViewById(R.id.auto_reset_schedule_switch_caption);
    this.mScheduledAutoResetMenu =
        this.mScheduledAutoResetSwitchBar.findViewById(R.id.menu_container);
    this.mScheduledAutoResetMenu.setOnClickListener(new ForwardingClickListener(this, 1));
    this.mScheduledAutoResetSwitchBar.setHighlightSubTitle(true);
    this.mScheduledAutoResetDaysLayout = root.findViewById(R.id.auto_schedule_days);
    this.mScheduledAutoResetTimesLayout = root.findViewById(R.id.auto_schedule_times);
      mScheduledAutoResetTimesLayout.setOnClickListener(this);
    this.mResetTimeSecond =
        root.findViewById(R.id.auto_cleaner_settings_time_second);
    this.mRepeatButton = root.findViewById(R.id.custom_alarm_repeat_btn);
    this.mRepeatButton.initViews();
    this.mScheduledAutoResetTimeDivider = root.findViewById(R.id.auto_reset_time_divider);
    this.mScheduledAutoResetDayDivider = root.findViewById(R.id.auto_reset_day_divider);

    this.mRepeatButton.setOnAlarmRepeatClickListener(new ListenerDispatcher(21, this));
    TextView autoCleanerDesc =  root.findViewById(R.id.auto_cleaner_summary_text);
    TextView textDescHeader =  root.findViewById(R.id.tv_resetart_header_info);
    textDescHeader.setText(
        DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
            ? R.string.auto_cleaner_summary_sub_tablet
            : R.string.auto_cleaner_summary_sub);
    TextView textDescDetail =  root.findViewById(R.id.tv_resetart_detail_info);
    // Builds a bulleted list: three lines always, plus a fourth SIM line only when isNoEmbeddedSim
    // is true. Every line ends with a newline, and the battery line is formatted with 30.
    textDescDetail.setText(
        mContext.getString(R.string.auto_cleaner_bullet)
            + " "
            + getString(R.string.auto_cleaner_summary_condition_lcd)
            + "\n"
            + getString(R.string.auto_cleaner_bullet)
            + " "
            + getString(
                DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                    ? R.string.auto_cleaner_summary_condition_use_tablet
                    : R.string.auto_cleaner_summary_condition_use)
            + "\n"
            + getString(R.string.auto_cleaner_bullet)
            + " "
            + getString(R.string.auto_cleaner_summary_condition_battery, 30)
            + "\n"
            + (DeviceInfoUtils.isNoEmbeddedSim()
                ? mContext.getString(R.string.auto_cleaner_bullet)
                    + " "
                    + mContext.getString(R.string.auto_cleaner_summary_condition_sim)
                    + "\n"
                : ""));
    autoCleanerDesc.setText(
        DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
            ? R.string.auto_care_detail_description_tablet
            : R.string.auto_care_detail_description_phone);

    // Fills the scheduled text from the stored state, then cancels two notifications by id when
    // the screen is built.
    updateScheduledAutoResetInfo(mScheduledFeatureOn);
    NotificationHelper.cancelNotification(mContext, 5000);
    NotificationHelper.cancelNotification(mContext, 5001);

    Activity activity = getActivity();
    if (activity != null) {
      // A search key equal to the "when needed" key highlights the primary menu, and one equal to
      // the "on schedule" key highlights the scheduled menu. Any other key, or an empty key,
      // highlights nothing.
      String initialSearchKey =
          SettingSearchUtils.consumeFragmentArgsKey(activity.getIntent());
      SemLog.d(TAG,"search key : " + initialSearchKey);
      if (!TextUtils.isEmpty(initialSearchKey)) {
         String whenNeededKey = mContext.getString(R.string.key_restart_when_needed);
        if (TextUtils.equals(whenNeededKey, initialSearchKey)) {
          Bundle extraData = new Bundle();
          extraData.putBoolean("is_setting_searched_view", true);
          SettingSearchUtils.highlightSearchedView(
             mAutoResetMenu,
              extraData);
        } else {
          String onScheduleKey = mContext.getString(R.string.key_restart_on_schedule);
          if (TextUtils.equals(onScheduleKey, initialSearchKey)) {
            Bundle extraData = new Bundle();
            extraData.putBoolean("is_setting_searched_view", true);
            SettingSearchUtils.highlightSearchedView(
               mScheduledAutoResetMenu,
                extraData);
          }
        }
      }
    }

    return root;
  }

  @Override
  public final void onDestroy() {
    // Relies on onCreateView having set mRepeatButton.
    this.mRepeatButton.clearViews();
    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();
    SemLog.i(TAG,"onResume()");
    // Re-read on every resume, so changes made while the screen was hidden are shown.
    boolean scheduledEnable = RebootUtils.isSilentAutoResetEnabled(this.mAutoRestartHelper.context);
    mScheduledAutoResetSwitchBar.setSwitchChecked(scheduledEnable);
    updateScheduledSwitch(scheduledEnable);
    SALogger.insertScreenFlowLog(mFragmentId);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // The primary state comes from prefs. The observer watches the secure setting
    // "sec_silent_auto_reset" with notifyForDescendants true.
    boolean primaryEnable = prefs.isMelvoTiaSwitchOn(mContext);
    updatePrimarySwitch(primaryEnable);
    ContentResolver contentResolver = mContext.getContentResolver();
    Uri autoResetUri = Settings.Secure.getUriFor("sec_silent_auto_reset");
    contentResolver.registerContentObserver(autoResetUri, true, timeChangeObserver);
  }

  @Override
  public final void onStop() {
    try {
      // A failed unregister is only logged, so the logging and super.onStop below still run.
      mContext.getContentResolver().unregisterContentObserver(timeChangeObserver);
    } catch (Exception e) {
        Log.w(TAG,"unregister failed", e);
    }
    // Days and time are logged on every stop, whether or not they changed.
    SALogger.insertEventLogWithDetail(
        mFragmentId,
        getString(R.string.eventID_MelvoTia_AutoRestart_Days),
        mAutoRestartHelper.getDaysLogValue());
    SALogger.insertEventLogWithDetail(
        mFragmentId,
        getString(R.string.eventID_MelvoTia_AutoRestart_Time),
        mAutoRestartHelper.getTimeLogValue());

    super.onStop();
  }
}
