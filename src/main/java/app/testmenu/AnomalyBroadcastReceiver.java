/*
 * Collects replies from intent extras into a log that is kept across broadcasts, and after every
 * broadcast writes the whole log to the preference given at construction. Extras of type battery
 * add the size of the value list, and extras of type ram add the value as a long.
 */
package app.testmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.sm.dev.DCPreference;

import java.util.ArrayList;

public final class AnomalyBroadcastReceiver extends BroadcastReceiver {
    /**
     * Number of recognised replies so far; broadcasts without extras or with another type leave it
     * unchanged.
     */
    public int receivedCount = 0;
    public final DCPreference preference;
    /**
     * Never cleared, so each summary also holds every earlier line.
     */
    public final StringBuilder log = new StringBuilder();

    public AnomalyBroadcastReceiver(DCPreference dCPreference) {
        this.preference = dCPreference;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        StringBuilder sb = this.log;
        if (extras != null) {
            if ("battery".equals(extras.getString("type"))) {
                ArrayList<String> stringArrayList = extras.getStringArrayList("value");
                sb.append("App list count : ");
                // A missing list is reported as count 0.
                sb.append(stringArrayList != null ? stringArrayList.size() : 0);
                sb.append("\n");
                this.receivedCount++;
            } else if ("ram".equals(extras.getString("type"))) {
                long j = extras.getLong("value");
                sb.append("RAM clean size : ");
                sb.append(j);
                sb.append("\n");
                this.receivedCount++;
            }
        }
        String sb2 = sb.length() > 0 ? sb.toString() : "";
        DCPreference dCPreference = this.preference;
        dCPreference.H(sb2);
        // The receiver unregisters once both the battery and RAM replies are counted. The exact
        // equality means this runs only once.
        if (this.receivedCount == 2) {
            context.unregisterReceiver(this);
        }
    }
}
