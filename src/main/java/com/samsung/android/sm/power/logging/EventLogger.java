package com.samsung.android.sm.power.logging;

import android.os.Bundle;
import android.util.Pair;

import app.anomaly.LogActionHelper;
import app.logging2.SALogger;

/** Logging of the battery screens and services: action records for the health service, events for analytics. */
public final class EventLogger {

    private EventLogger() {
    }

    /** An action record of [category] for [pkgName], with its (key, value) details. */
    public static void log(int category, String pkgName, Pair... details) {
        LogActionHelper.logActionWithPkg(category, pkgName, details);
    }

    /** An anomaly report as the settings sent it. */
    public static void logBundle(Bundle bundle) {
        LogActionHelper.logAnomaly(bundle);
    }

    public static void sendEvent(String screenId, String eventId) {
        SALogger.insertEventLog(screenId, eventId);
    }

    public static void sendEventWithDetail(String screenId, String eventId, String detail) {
        SALogger.insertEventLogWithDetail(screenId, eventId, detail);
    }
}
