package app.glance2;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

import com.samsung.android.compat.SemBuild;

/**
 * Shared state of the analytics live-log printer: the application context it prints into, and
 * whether the printer screen has been opened (set by the salog screen, cleared when the printer
 * service ends).
 */
public final class GlanceHelper {
    public static volatile Context appContext;
    public static volatile boolean ready;

    private GlanceHelper() {
    }

    /**
     * Whether an image is only decoration: its modifier carries no content description, so the
     * host reads nothing out for it.
     */
    public static boolean isDecorative(z2.j_2 image) {
        Object found = image.modifier().foldIn(null,
                (acc, element) -> element instanceof app.dispatch2.ContentDescriptionModifier ? element : acc);
        String description = found == null ? null : ((app.dispatch2.ContentDescriptionModifier) found).text;
        return description == null || description.isEmpty();
    }

    /** Whether the platform version is 17.05 or later. */
    public static boolean isSeslAtLeast170500() {
        return SemBuild.VERSION.SEM_PLATFORM_INT >= 170500;
    }

    /**
     * Whether the platform is of the newer generation whose power saving has the standard and maximum
     * levels (17.05 or later).
     */
    public static boolean isHighVersion() {
        return isSeslAtLeast170500();
    }

    /** Whether the platform version is 18.0 or later. */
    public static boolean isSeslAtLeast180000() {
        return SemBuild.VERSION.SEM_PLATFORM_INT >= 180000;
    }

    /**
     * Whether anomalies can be offered for the optimized battery mode: from 18.0 on, an app that
     * ignores battery optimizations takes the optimize checks instead of the deep sleep ones.
     */
    public static boolean isOptimizeAnomalySupported() {
        return isSeslAtLeast180000();
    }

    /**
     * Whether the platform offers the large screen (two pane) layouts: from 17.05 on. Callers add
     * their own screen width checks.
     */
    public static boolean isLargeScreenLayoutSupported() {
        return isSeslAtLeast170500();
    }

    /** Whether links open inside the app; none do, so links go to any app that views them. */
    public static boolean isInAppLinkSupported() {
        return false;
    }

    /** Sends a broadcast of {@code action} that carries each entry of {@code extras} as an extra. */
    public static void sendBroadcastWithExtras(Context context, String action, LinkedHashMap<String, Object> extras) {
        Intent intent = new Intent(action);
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                intent.putExtra(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(entry.getKey(), (Boolean) value);
            } else if (value != null) {
                intent.putExtra(entry.getKey(), value.toString());
            }
        }
        context.sendBroadcast(intent);
    }

    /**
     * The battery extras of a simulated battery event before a test changes them: a discharging,
     * unplugged, healthy battery at half charge, with no charger and no events.
     */
    public static LinkedHashMap<String, Object> createBatteryDefaults() {
        LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
        extras.put("status", 3);
        extras.put("plugged", 0);
        extras.put("level", 50);
        extras.put("scale", 100);
        extras.put("health", 2);
        extras.put("present", Boolean.TRUE);
        extras.put("online", 1);
        extras.put("hv_charger", Boolean.FALSE);
        extras.put("charger_type", 0);
        extras.put("current_event", 0);
        extras.put("misc_event", 0);
        return extras;
    }

    /** Puts {@code firstValue} under {@code firstKey} and {@code secondValue} under {@code secondKey}. */
    public static void putInts(int firstValue, LinkedHashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /** Sends the battery extras as a battery-changed broadcast. */
    public static void sendBatteryEvent(Context context, LinkedHashMap<String, Object> extras) {
        sendBroadcastWithExtras(context, Intent.ACTION_BATTERY_CHANGED, extras);
    }

    public static void sendBatteryExtras(Context context, LinkedHashMap<String, Object> extras) {
        sendBatteryEvent(context, extras);
    }

    public static void applyBatteryStatus(Context context, LinkedHashMap<String, Object> extras) {
        sendBatteryEvent(context, extras);
    }

    /** The value of a lazily built property: a Lazy gives its value, a function is called. */
    public static Object invokeWithParam(Object lazy, Object property) {
        if (lazy instanceof kotlin.Lazy) {
            return ((kotlin.Lazy) lazy).getValue();
        }
        return ((kotlin.jvm.functions.Function0) lazy).invoke();
    }
}
