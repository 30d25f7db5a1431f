/*
 * Preference screen that shows auto-care history and auto-restart status, and opens the
 * auto-restart activity. onAttach keeps the context, which onCreate then uses to build the helpers
 * and look up the help and restart preferences. onStart prunes old reboot history and fills both
 * info texts with elapsed time or a default. It then clears two time-updated flags and rebuilds
 * the restart description from the switch states. m, the q_2 method, launches the auto-restart
 * activity and logs the event.
 */
package app.melvotia;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.q_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.melvotia.ui.MelvoTiaHelpDescriptionPreference;
import com.samsung.android.sm.common.view.DcPreference;
import com.samsung.android.sm.scheduled.reboot.autorestart.AlarmRepeatButton;
import com.samsung.android.util.SemLog;

import app.base.BaseInsetPreferenceFragment;
import app.caution.MelvoTiaHandler;
import app.compat.DcFeatureConfig;
import app.logging2.SALogger;
import app.notification.NotificationHelper;
import app.performance.PrefsHelper;
import app.util.RebootUtils;
import app.util.SettingSearchUtils;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import reboot.history.RebootHistorySharedPref;
import reboot.history.WelvoLioDbHelper;

import java.util.concurrent.TimeUnit;

public class MelvoTiaFragment extends BaseInsetPreferenceFragment implements q_2 {

    private final String TAG = "MelvoTiaFragment";
    public String screenId;
    public Context context;
    public MelvoTiaHandler autoRestartManager;
    public MelvoTiaHelpDescriptionPreference helpPreference;
    public DcPreference restartPreference;
    public RebootHistorySharedPref rebootHistory;
    public AutoRestartHelper statusHelper;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onCreate and onStart read this field, so it must be set here before they run.
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenId = getString(R.string.screenID_MelvoTia);
        autoRestartManager = new MelvoTiaHandler(2);
        statusHelper = new AutoRestartHelper(context);
        rebootHistory = new RebootHistorySharedPref(context);

        k(R.xml.preference_auto_care_settings);

        // Both lookups cast the result of l, so a key bound to another preference type throws
        // ClassCastException. A missing key leaves the field null, which every later use checks.
        helpPreference = (MelvoTiaHelpDescriptionPreference) l(getString(R.string.key_auto_care_help_desc));
        if (helpPreference != null) {
            helpPreference.C(0);
        }

        // Open the auto restart screen when this preference is clicked
        restartPreference = (DcPreference) l(getString(R.string.key_auto_care_restart));
        if (restartPreference != null) {
            restartPreference.u = this;

        }
        if (getActivity() != null) {
            String searchKey = SettingSearchUtils.consumeFragmentArgsKey(getActivity().getIntent());
            SemLog.d(TAG, "search key : " + searchKey);
            // The searched-view flag is set only for the key_auto_restart search key, and only if
            // the restart preference was found.
            if (!TextUtils.isEmpty(searchKey)) {
                if (TextUtils.equals("key_auto_restart", searchKey)) {
                    if (restartPreference != null) {
                        restartPreference.i().putBoolean("is_setting_searched_view", true);
                    }
                }
            }
        }
        // The same three notification IDs are cancelled every time the fragment is created.
        NotificationHelper.cancelNotification(context, 5000);
        NotificationHelper.cancelNotification(context, 5001);
        NotificationHelper.cancelNotification(context, 5002);
    }


    @Override
    public final void onResume() {
        super.onResume();
        SALogger.insertScreenFlowLog(screenId);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // variable to display the time elapsed since the auto restart/clear was performed
        String rebootTime;

        // Delete history entries older than the retention period
        long cutoffTime = System.currentTimeMillis() - RebootHistorySharedPref.THIRTY_DAYS_MILLIS;
        // Old entries are deleted before the max query, so the max is read only from what remains.
        ContentResolver contentResolver = rebootHistory.resolver;
        WelvoLioDbHelper.deleteOldEntries(contentResolver, cutoffTime);

        // Get the most recent reboot time from the history.
        long maxValue = WelvoLioDbHelper.getMaxValue(contentResolver);

        // Set the description text for Auto Care description section.
        if (maxValue > 0) {
            rebootTime = formatElapsedTime(maxValue);
        } else {
            rebootTime = context.getString(R.string.reboot_history_auto_care_default);
        }

        // Update the records in the Auto Care view
        if (helpPreference != null) {
            // The text is stored on the preference even when its view is not yet available. The
            // view is updated only when it exists.
            helpPreference.clearInfoText = rebootTime;
            TextView clearInfoView = helpPreference.clearInfoView;
            if (clearInfoView != null && rebootTime != null) {
                clearInfoView.setText(rebootTime);
            }
        }

        // Set reboot status text to display elapsed time if auto restart has been performed
        long lastReset = rebootHistory.getMelvoTiaResetLastTime();
        String rebootStatusText;
        // A recorded reset time shows elapsed time. Otherwise "off" is shown only when both the
        // switch and silent reset are disabled, and the default text is shown in all other cases.
        if (lastReset > 0) {
            rebootStatusText = formatElapsedTime(lastReset);
        } else if (!MelvoTiaHandler.isMelvoTiaSwitchOn(context) &&
                !RebootUtils.isSilentAutoResetEnabled(statusHelper.context)) {
            rebootStatusText = context.getString(R.string.status_off);
        } else {
            rebootStatusText = context.getString(R.string.reboot_history_auto_care_default);
        }

        if (helpPreference != null) {
            helpPreference.restartInfoText = rebootStatusText;
            TextView restartInfoView = helpPreference.restartInfoView;
            if (restartInfoView != null && rebootStatusText != null) {
                restartInfoView.setText(rebootStatusText);
            }
        }

        // Clear the time-updated flags
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        // Both editors are the same prefsHelper.editor object, and each put is applied on its own.
        SharedPreferences.Editor resetEditor = prefsHelper.editor;
        resetEditor.putBoolean("key_auto_reset_time_updated", false);
        resetEditor.apply();
        SharedPreferences.Editor clearEditor = prefsHelper.editor;
        clearEditor.putBoolean("key_auto_clear_time_updated", false);
        clearEditor.apply();

        // Update auto clear and reset description
        if (restartPreference != null) {
            boolean isAutoRestartOn = MelvoTiaHandler.isMelvoTiaSwitchOn(context);
            // Silent reset counts here only when the "user.owner" property is also enabled. The
            // status-text check above does not require that property, so the two results can
            // differ.
            boolean isSilentResetOn = RebootUtils.isSilentAutoResetEnabled(statusHelper.context)
                    && DcFeatureConfig.isPropertyEnabled("user.owner");

            String description;
            // Both off or only restart on gives the reboot status. Both on gives reboot and
            // schedule status on two lines. Only silent reset on gives the schedule status alone.
            if (!isAutoRestartOn && !isSilentResetOn) { // both not on
                description = getRebootStatus();
            } else if(isAutoRestartOn && isSilentResetOn) { // both on
                description = getRebootStatus() + "\n" +getScheduleStatus();
            } else if(isAutoRestartOn) { // auto restart on
                description = getRebootStatus();
            }else { // silent reset on
                description = getScheduleStatus();
            }
            restartPreference.H(description);
        }
    }

    @Override
    public final boolean m(Preference preference) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_START_AUTO_RESTART_ACTIVITY");
        // The intent is limited to this app's package. If no activity matches, the error is
        // logged, but the event is still recorded and true is returned.
        intent.setPackage(context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.e(TAG, "Unable to start activity : " + e.getMessage());
        }
        SALogger.insertEventLog(screenId, context.getString(R.string.eventID_MelvoTia_Auto_Restart));
        return true;
    }

    public final String formatElapsedTime(long latestTime){
        // Hours are truncated. More than 24 uses the day plural with integer days, so 49 hours
        // gives 2. Exactly 24 stays in hours, and under one hour gives 0 hours.
        long hours = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - latestTime);
        if (hours > 24)
            return context.getResources().getQuantityString(R.plurals.auto_care_elapsed_time_day, (int)hours/24, (int)hours/24);
        else
            return context.getResources().getQuantityString(R.plurals.auto_care_elapsed_time_hour, (int)hours, (int)hours);
    }

    public final String getScheduleStatus() {
        // The button is built off-screen only to produce the day text. initViews runs before
        // setCheckDay.
        AlarmRepeatButton btn = new AlarmRepeatButton(context);
        btn.initViews();
        btn.setCheckDay(statusHelper.schedule.getMultiDay());
        // The Unicode left-to-right mark keeps the day text and the time in order in right-to-left
        // locales.
        return context.getString(R.string.auto_care_switch_by_schedule_description_status,
                btn.getTextByCheckDay() + "\u200e" + statusHelper.getTimeText());
    }

    public final String getRebootStatus() {
        // The switch is read again on every call, not taken from the caller.
        boolean isAutoRestartOn = MelvoTiaHandler.isMelvoTiaSwitchOn(context);
        return context.getString(R.string.auto_care_reboot_description_status,
                isAutoRestartOn ? context.getString(R.string.on) : context.getString(R.string.off));
    }


}
