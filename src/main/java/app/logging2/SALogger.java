/*
 * Sends analytics records through SATracker. initSALog configures and starts the tracker. Each
 * insert method checks its strings with isAllNotEmpty, builds a hit with SAHitBuilder or a raw
 * HashMap, and passes it to SATracker.sendLog. Hits carry the screen id and event id, and may add
 * a numeric value under "ev", a "det" detail dimension or a custom dimension map from
 * makeCustomDimension. The background variants differ from their counterparts only by adding "et"
 * set to "1". Every insert method catches any exception and logs it as a warning, then always
 * writes an info line with its arguments, whether or not a hit was sent.
 */
package app.logging2;

import android.text.TextUtils;

import com.samsung.android.sm.common.SmApplication;
import com.samsung.android.util.SemLog;

import analytics.SATracker;
import analytics.SAHitBuilder;
import analytics.SATrackerConfig;

import java.util.HashMap;

import app.battery.deterioration.BatteryDeteriorationUtils;
import app.widget.util2.AppUtils;

public abstract class SALogger {

    /**
     * A failure during configuration or SATracker.init is logged as a warning and swallowed, so
     * callers cannot tell whether the tracker started.
     */
    public static void initSALog(SmApplication smApplication) {
        try {
            SemLog.i("DC.SALogging", "initialize SALog");
            // All config fields are set before init receives the object, and init gets the
            // SmApplication itself rather than a context taken from it.
            SATrackerConfig sATrackerConfig = new SATrackerConfig();
            sATrackerConfig.idType = -1;
            sATrackerConfig.trackingId = "YOUR_TRACKING_ID";
            sATrackerConfig.version = "9.0";
            sATrackerConfig.enabled = true;
            SATracker.init(smApplication, sATrackerConfig);
            SemLog.i("DC.SALogging", "initialized");
        } catch (Exception e) {
            SemLog.w("DC.SALogging", "err", e);
        }
    }

    /**
     * Keys and values are paired by index through makeCustomDimension; a values array shorter than
     * keys throws inside the try, and the hit is dropped with a warning.
     */
    public static void insertBackgroundCustomDimension(String screenId, String eventId, String[] keys, String[] values) {
        try {
            // Only the two ids are checked here; null keys or values throw later in
            // makeCustomDimension and are caught below.
            if (isAllNotEmpty(screenId, eventId)) {
                SATracker tracker = SATracker.getInstance();
                SAHitBuilder sAHitBuilder = new SAHitBuilder(0);
                sAHitBuilder.setScreenView(screenId);
                sAHitBuilder.setEventName(eventId);
                sAHitBuilder.setDimension(makeCustomDimension(keys, values));
                sAHitBuilder.set("et", String.valueOf(1));
                tracker.sendLog(sAHitBuilder.build());
            }
        } catch (Exception e) {
            SemLog.w("DC.SALogging", "err", e);
        }
        // This line is written even when validation failed or sending threw, so it alone does not
        // prove that a hit went out.
        SemLog.i("DC.SALogging", "insertBackgroundCustomDimension screenID : " + screenId + " / eventID : " + eventId);
    }

    public static void insertBackgroundEventLog(String screenId, String eventId) {
        try {
            if (isAllNotEmpty(screenId, eventId)) {
                SATracker tracker = SATracker.getInstance();
                SAHitBuilder sAHitBuilder = new SAHitBuilder(0);
                sAHitBuilder.setScreenView(screenId);
                sAHitBuilder.setEventName(eventId);
                sAHitBuilder.set("et", String.valueOf(1));
                tracker.sendLog(sAHitBuilder.build());
            }
        } catch (Exception e) {
            SemLog.w("DC.SALogging", "err", e);
        }
        SemLog.i("DC.SALogging", "insertBackgroundEventLog screenID : " + screenId + " / eventID : " + eventId);
    }

    /**
     * The detail must also be non-empty; if detail is null or empty nothing is sent, even with
     * valid ids. The value goes out as its decimal string, e.g. 42 becomes "42" under "ev".
     */
    public static void insertBackgroundEventWithValue(String screenId, String eventId, long value, String detail) {
        try {
            if (isAllNotEmpty(screenId, eventId, detail)) {
                SATracker tracker = SATracker.getInstance();
                SAHitBuilder sAHitBuilder = new SAHitBuilder(0);
                sAHitBuilder.setScreenView(screenId);
                sAHitBuilder.setEventName(eventId);
                sAHitBuilder.set("ev", String.valueOf(value));
                // The detail travels as the single dimension entry "det", unlike the
                // custom-dimension methods, which accept any keys.
                HashMap hashMap = new HashMap();
                hashMap.put("det", detail);
                sAHitBuilder.setDimension(hashMap);
                sAHitBuilder.set("et", String.valueOf(1));
                tracker.sendLog(sAHitBuilder.build());
            }
        } catch (Exception e) {
            SemLog.w("DC.SALogging", "err", e);
        }
        SemLog.i("DC.SALogging", "insertBackgroundEvent screenID : " + screenId + " / eventID : " + eventId + " / value : " + value + " / detail : " + detail);
    }

    public static void insertBackgroundEventWithDetail(String screenId, String eventId, String detail) {
        try {
            if (isAllNotEmpty(screenId, eventId, detail)) {
                SATracker tracker = SATracker.getInstance();
                SAHitBuilder sAHitBuilder = new SAHitBuilder(0);
                sAHitBuilder.setScreenView(screenId);
                sAHitBuilder.setEventName(eventId);
                HashMap hashMap = new HashMap();
                hashMap.put("det", detail);
                sAHitBuilder.setDimension(hashMap);
                sAHitBuilder.set("et", String.valueOf(1));
                tracker.sendLog(sAHitBuilder.build());
            }
        } catch (Exception e) {
            SemLog.w("DC.SALogging", "err", e);
        }
        SemLog.i("DC.SALogging", "insertBackgroundEvent screenID : " + screenId + " / eventID : " + eventId + " / detail : " + detail);
    }

    /**
     * Behaves the same as insertBackgroundCustomDimension but without the "et" field.
     */
    public static void insertCustomDimensionLog(String screenId, String eventId, String[] keys, String[] values) {
        try {
            if (isAllNotEmpty(screenId, eventId)) {
                SATracker tracker = SATracker.getInstance();
                SAHitBuilder sAHitBuilder = new SAHitBuilder(0);
                sAHitBuilder.setScreenView(screenId);
                sAHitBuilder.setEventName(eventId);
                sAHitBuilder.setDimension(makeCustomDimension(keys, values));
                tracker.sendLog(sAHitBuilder.build());
            }
        } catch (Exception e) {
            SemLog.w("DC.SALogging", "err", e);
        }
        SemLog.i("DC.SALogging", "insertCustomDimensionLog screenID : " + screenId + " / eventID : " + eventId);
    }

    /**
     * This is the plainest hit, with only the screen view and event name and no value or
     * dimension.
     */
    public static void insertEventLog(String screenId, String eventId) {
        try {
            if (isAllNotEmpty(screenId, eventId)) {
                SATracker tracker = SATracker.getInstance();
                SAHitBuilder sAHitBuilder = new SAHitBuilder(0);
                sAHitBuilder.setScreenView(screenId);
                sAHitBuilder.setEventName(eventId);
                tracker.sendLog(sAHitBuilder.build());
            }
        } catch (Exception e) {
            SemLog.w("DC.SALogging", "err", e);
        }
        SemLog.i("DC.SALogging", "insertEventLog screenID : " + screenId + " / eventID : " + eventId);
    }

    /**
     * Only the ids are checked, so any long value is sent, including zero or a negative number.
     */
    public static void insertEventLogWithValue(String screenId, String eventId, long value) {
        try {
            if (isAllNotEmpty(screenId, eventId)) {
                SATracker tracker = SATracker.getInstance();
                SAHitBuilder sAHitBuilder = new SAHitBuilder(0);
                sAHitBuilder.setScreenView(screenId);
                sAHitBuilder.setEventName(eventId);
                sAHitBuilder.set("ev", String.valueOf(value));
                tracker.sendLog(sAHitBuilder.build());
            }
        } catch (Exception e) {
            SemLog.w("DC.SALogging", "err", e);
        }
        SemLog.i("DC.SALogging", "insertEventLog screenID : " + screenId + " / eventID : " + eventId + " / value : " + value);
    }

    /**
     * All three strings must be non-empty, as in insertBackgroundEventWithValue, which this
     * matches except for "et".
     */
    public static void insertEventLogWithValueAndDetail(String screenId, String eventId, long value, String detail) {
        try {
            if (isAllNotEmpty(screenId, eventId, detail)) {
                SATracker tracker = SATracker.getInstance();
                SAHitBuilder sAHitBuilder = new SAHitBuilder(0);
                sAHitBuilder.setScreenView(screenId);
                sAHitBuilder.setEventName(eventId);
                sAHitBuilder.set("ev", String.valueOf(value));
                HashMap hashMap = new HashMap();
                hashMap.put("det", detail);
                sAHitBuilder.setDimension(hashMap);
                tracker.sendLog(sAHitBuilder.build());
            }
        } catch (Exception e) {
            SemLog.w("DC.SALogging", "err", e);
        }
        SemLog.i("DC.SALogging", "insertEventLog screenID : " + screenId + " / eventID : " + eventId + " / value : " + value + " / detail : " + detail);
    }

    public static void insertEventLogWithDetail(String screenId, String eventId, String detail) {
        try {
            if (isAllNotEmpty(screenId, eventId, detail)) {
                SATracker tracker = SATracker.getInstance();
                SAHitBuilder sAHitBuilder = new SAHitBuilder(0);
                sAHitBuilder.setScreenView(screenId);
                sAHitBuilder.setEventName(eventId);
                HashMap hashMap = new HashMap();
                hashMap.put("det", detail);
                sAHitBuilder.setDimension(hashMap);
                tracker.sendLog(sAHitBuilder.build());
            }
        } catch (Exception e) {
            SemLog.w("DC.SALogging", "err", e);
        }
        SemLog.i("DC.SALogging", "insertEventLog screenID : " + screenId + " / eventID : " + eventId + " / detail : " + detail);
    }

    /**
     * Bypasses SAHitBuilder and sends a plain map in which "pn" holds the screen id, "t" is "pv"
     * and "ts" is the current epoch time in milliseconds.
     */
    public static void insertScreenFlowLog(String screenId) {
        try {
            if (isAllNotEmpty(screenId)) {
                SATracker tracker = SATracker.getInstance();
                HashMap hashMap = new HashMap();
                if (TextUtils.isEmpty(screenId)) {
                    AppUtils.failOrLog("Failure to set Screen View : Screen name cannot be null.");
                } else {
                    hashMap.put("pn", screenId);
                }
                // Page-view log; stays null when no screen name was set
                HashMap log;
                if (TextUtils.isEmpty((CharSequence) hashMap.get("pn"))) {
                    AppUtils.failOrLog("Failure to build Log : Screen name cannot be null");
                    log = null;
                } else {
                    hashMap.put("t", "pv");
                    hashMap.put("ts", String.valueOf(System.currentTimeMillis()));
                    // A copy of the map is sent, so later changes to hashMap do not reach the
                    // tracker.
                    log = new HashMap(hashMap);
                }
                tracker.sendLog(log);
            }
        } catch (Exception e) {
            SemLog.w("DC.SALogging", "err", e);
        }
        SemLog.i("DC.SALogging", "insertScreenFlowLog screenID : " + screenId);
    }

    /**
     * Sends a status map rather than a hit. The key/value pair is passed through
     * BatteryDeteriorationUtils.truncateMapEntries and joined into "sti" by AppUtils.joinParams,
     * and "ts" and "t" = "st" are added.
     */
    public static void insertStatusLog(String key, String value) {
        try {
            if (isAllNotEmpty(key, value)) {
                SATracker tracker = SATracker.getInstance();
                HashMap hashMap = new HashMap();
                if (TextUtils.isEmpty(key)) {
                    AppUtils.failOrLog("Failure to build logs [setting] : Key cannot be null.");
                } else if (key.equalsIgnoreCase("t")) {
                    AppUtils.failOrLog("Failure to build logs [setting] : 't' is reserved word, choose another word.");
                } else {
                    hashMap.put(key, value);
                }
                HashMap log = new HashMap();
                // If no pair was added the log map stays empty, and that empty map is still passed
                // to sendLog.
                if (!hashMap.isEmpty()) {
                    log.put("sti", AppUtils.joinParams(2, BatteryDeteriorationUtils.truncateMapEntries(hashMap)));
                    log.put("ts", String.valueOf(System.currentTimeMillis()));
                    log.put("t", "st");
                }
                tracker.sendLog(log);
            }
        } catch (Exception e) {
            SemLog.w("DC.SALogging", "err", e);
        }
        SemLog.i("DC.SALogging", "insertStatusLog key : " + key + " / value : " + value);
    }

    /**
     * Every argument is checked without stopping early. A null or empty string makes the result
     * false, and a call with no arguments returns true. For example, ("main", "") gives false and
     * ("main", "tap") gives true.
     */
    public static boolean isAllNotEmpty(String... values) {
        boolean allNotEmpty = true;
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                allNotEmpty = false;
            }
        }
        return allNotEmpty;
    }

    /**
     * Pairs keys[i] with values[i] for each index of keys, and a later duplicate key overwrites
     * the earlier one: keys {a, a} with values {1, 2} gives {a=2}. Extra values beyond keys.length
     * are ignored, while a shorter values array throws ArrayIndexOutOfBoundsException.
     */
    public static HashMap<String, String> makeCustomDimension(String[] keys, String[] values) {
        HashMap<String, String> hashMap = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            hashMap.put(keys[i], values[i]);
            // Each pair is logged at info level as it is added.
            SemLog.i("DC.SALogging", "makeCustomDimension key : " + keys[i] + " / value : " + values[i]);
        }
        return hashMap;
    }
}
