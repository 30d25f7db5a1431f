/*
 * Collects reply broadcasts whose type extra is battery or ram, appending one line per reply to a
 * log that persists across broadcasts. After every broadcast the whole log is handed to the stored
 * preference. The receiver unregisters itself from the delivering context once two recognised
 * replies have been counted.
 */
package app.zalbemex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.sm.dev.DCPreference;

import java.util.ArrayList;

public final class TestResultReceiver extends BroadcastReceiver {

    public final DCPreference preference;
    /**
     * Grows with each recognised broadcast and is never cleared in this class.
     */
    public final StringBuilder log = new StringBuilder();
    /**
     * Counts recognised replies of either type; unregistering happens when it reaches 2.
     */
    public int receivedCount = 0;

    public TestResultReceiver(DCPreference preference) {
        super();
        this.preference = preference;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if ("battery".equals(bundle.getString("type"))) {
                // A missing list is logged as a count of 0.
                ArrayList value = bundle.getStringArrayList("value");
                StringBuilder sb = log;
                sb.append("App list count : ");
                sb.append(value != null ? value.size() : 0);
                sb.append("\n");
                receivedCount++;
            } else if ("ram".equals(bundle.getString("type"))) {
                // Bundle.getLong gives 0 when the value key is absent.
                long value2 = bundle.getLong("value");
                StringBuilder sb2 = log;
                sb2.append("RAM clean size : ");
                sb2.append(value2);
                sb2.append("\n");
                receivedCount++;
            }
        }
        // Even a broadcast with no extras or an unknown type passes the current log on.
        String result = "";
        if (log.length() > 0) {
            result = log.toString();
        }
        preference.H(result);
        // Unregisters once both the battery and RAM replies have arrived. Unrecognised broadcasts
        // keep it registered.
        if (receivedCount == 2) {
            context.unregisterReceiver(this);
        }
    }
}
