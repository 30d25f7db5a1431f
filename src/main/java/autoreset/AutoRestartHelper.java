package autoreset;

import android.content.Context;

/**
 * The auto restart schedule as the settings, dump and test screens read it: the scheduler's
 * days, time and alarm, with the stored settings under {@link #schedule}.
 */
public class AutoRestartHelper extends AutoRebootAlarmScheduler {
    public final AutoRebootPrefs schedule;

    public AutoRestartHelper(Context context) {
        super(context);
        this.schedule = this.prefs;
    }

    /** The chosen days, Sunday first, as seven digits (1 chosen, 0 not). */
    public String getRestartDay() {
        return getDaysLogValue();
    }

    /** The chosen time as HH:mm. */
    public String getRestartTime() {
        return getTimeLogValue();
    }

    /** True when more than one day is chosen. */
    public boolean isMultiDays() {
        return Integer.bitCount(getMultiDays()) > 1;
    }

    public void setAutoResetEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /** Chooses today as the only repeat day; returns its column in the repeat buttons. */
    public int setDefaultRepeatDay() {
        return initDefaultDay();
    }

    /** Turns the scheduled restart on or off, with its alarm. */
    public void setScheduleEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /** {hour, minute} of the scheduled restart. */
    public int[] getTime() {
        return getTimeValues();
    }

    /** After a boot: sets the alarm again while auto restart is on, or cancels it. */
    public void run() {
        updateAlarmSchedule(app.analytics.util.RebootUtils.isSilentAutoResetEnabled(context));
    }
}
