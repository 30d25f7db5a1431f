package app.zalbemex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import app.glance2.GlanceHelper;

/** Power UI tests: simulated battery events sent as battery broadcasts. */
public final class PowerUiTestHelper {
    /** The battery misc event broadcast. */
    public static final String SEC_BATTERY_EVENT = "com.samsung.server.BatteryService.action.SEC_BATTERY_EVENT";
    public static final long STEP_MILLIS = 3000L;

    private PowerUiTestHelper() {
    }

    /** Sends a charging (AC plugged) battery event. */
    public static void startChargingTest(Context context) {
        LinkedHashMap<String, Object> extras = GlanceHelper.createBatteryDefaults();
        extras.put("status", 2);
        extras.put("plugged", 1);
        GlanceHelper.sendBatteryEvent(context, extras);
    }

    /** Sends a battery misc event that raises the power UI notification and dialog, then clears it. */
    public static void startNotificationDialogTest(Context context) {
        LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
        extras.put("misc_event", 0x100);
        GlanceHelper.sendBroadcastWithExtras(context, SEC_BATTERY_EVENT, extras);
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> GlanceHelper.sendBroadcastWithExtras(context, SEC_BATTERY_EVENT, new LinkedHashMap<>()), 100L);
    }

    /**
     * Sends the battery defaults with eventExtras (the misaligned state), 3 seconds later the same
     * with misc_event 0 (aligned), and 3 seconds after that the defaults alone.
     */
    public static void showMisalignAndAlignView(Context context, Map<String, Integer> eventExtras) {
        LinkedHashMap<String, Object> misaligned = GlanceHelper.createBatteryDefaults();
        misaligned.putAll(eventExtras);
        GlanceHelper.sendBatteryEvent(context, misaligned);
        LinkedHashMap<String, Object> aligned = new LinkedHashMap<>(misaligned);
        aligned.put("misc_event", 0);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> GlanceHelper.sendBatteryEvent(context, aligned), STEP_MILLIS);
        handler.postDelayed(() -> GlanceHelper.sendBatteryEvent(context, GlanceHelper.createBatteryDefaults()), 2 * STEP_MILLIS);
    }
}
