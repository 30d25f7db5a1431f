/*
 * Builds the diagnostic records for the SCPM area. It fetches the current settings through the
 * manager the factory picks and drops cached detection entries from the "pref_suspicious"
 * preferences. It then emits one record for the registration token, one for the settings summary
 * and one per TM entry, plus Base64 copies of the two package lists in test mode only.
 */
package com.samsung.android.sm.cleaner.scpm;

import app.dump2.DumpProvider;
import app.dump2.DumpRecord;
import app.powermode3.PowerModeHandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.ArrayList;

import kd.ScpmSetting;

/**
 * DC Module for SCPM.
 *
 * This module provides debugging and diagnostic information about the SCPM system,
 * including suspicious apps configuration, deep sleep settings, and related metadata.
 *
 */
public class DumpModuleScpm implements DumpProvider {

    @Override
    public ArrayList<DumpRecord> onDcDump(Context context) {
        // Seven is only a starting capacity: there are two fixed records, one per TM entry and two
        // more in test mode, so five TM entries in test mode give nine records and the list grows.
        ArrayList<DumpRecord> dumpInfo = new ArrayList<>(7);

        // Get current SCPM data from unified manager
        ScpmSetting scpmSetting = ScpmManagerFactory.createManager(context).getScpmData();

        // Clear cached suspicious apps data
        SharedPreferences pref = context.getSharedPreferences("pref_suspicious",
                Context.MODE_PRIVATE);
        // apply() writes to disk later, but the in-memory preferences change at once, so the reads
        // below already see these keys gone; the token key is not among them and is still read.
        pref.edit()
                .remove("suspicious_notification_detection_list")
                .remove("suspicious_daily_detection_list")
                .remove("suspicious_members_detection_list")
                .remove("suspicious_members_detection_list_v1")
                .remove("suspicious_daily_detection_list_v1")
                .remove("suspicious_apps_count")
                .apply();

        // Token information
        dumpInfo.add(PowerModeHandler.createEntry("DC.SPCM.CA", "registration : " +
                pref.getString("suspicious_scpm_token", ""), -1));

        // Basic SCPM configuration
        dumpInfo.add(PowerModeHandler.createEntry("DC.SPCM.CA", scpmSetting.describe(), -1));


        // Each TM string becomes its own record, so an empty tmList adds none.
        for (String tm : scpmSetting.tmList) {
            dumpInfo.add(PowerModeHandler.createEntry("DC.SPCM.CA", "TM : " + tm, -1));
        }

        // Suspicious apps cache
        pref = context.getSharedPreferences("pref_suspicious", Context.MODE_PRIVATE);
        pref.edit()
                .remove("suspicious_notification_detection_list")
                .remove("suspicious_daily_detection_list")
                .remove("suspicious_members_detection_list")
                .remove("suspicious_members_detection_list_v1")
                .remove("suspicious_daily_detection_list_v1")
                .remove("suspicious_apps_count")
                .apply();

        // Suspicious apps configuration (base64 encoded)
        if (pref.getBoolean("suspicious_test_mode", false)) {
            // The lists are written only when the test-mode flag is stored as true.
            // ArrayList.toString() gives the bracketed, comma-separated form, and getBytes()
            // encodes it in the platform default charset before Base64. Base64.DEFAULT wraps long
            // output across several lines.
            String suspiciousApps = scpmSetting.suspiciousApps.toString();
            dumpInfo.add(PowerModeHandler.createEntry("DC.SPCM.CA", "suspicious : " +
                    Base64.encodeToString(suspiciousApps.getBytes(), Base64.DEFAULT), -1));

            // Deep sleep list (base64 encoded)
            String deepSleepList = scpmSetting.deepSleepList.toString();
            dumpInfo.add(PowerModeHandler.createEntry("DC.SPCM.CA", "deepSleep : " +
                    Base64.encodeToString(deepSleepList.getBytes(), Base64.DEFAULT), -1));
        }

        return dumpInfo;
    }
}
