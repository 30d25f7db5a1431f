package alarm;

import android.app.PendingIntent;

/**
 * The stored time of a daily alarm: a base time the user sets, a random offset from it so that
 * devices don't all wake at once, and the intent the alarm fires.
 */
public interface DailyAlarmSettings {
    int getHour();

    int getMinute();

    int getRandomHour();

    int getRandomMinute();

    int getRandomSecond();

    void setTime(int hour, int minute);

    void randomizeTime(int hour, int minute);

    void resetToDefault();

    boolean isEmpty();

    PendingIntent createPendingIntent();
}
