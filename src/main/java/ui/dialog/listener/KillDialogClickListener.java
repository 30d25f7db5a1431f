/*
 * Handles the two buttons of the high CPU kill dialog, with the code fixed at construction
 * choosing the button. Code 0 hides the dialog, broadcasts the list of apps to close as an intent
 * extra, logs one detail event per app and finishes; any other code logs a cancel event, hides the
 * dialog and finishes.
 */
package ui.dialog.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import app.logging2.SALogger;

import com.samsung.android.lool.R;
import com.samsung.android.sm.anomaly.ui.HighCPUAppKillDialog;
import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles the close-apps and cancel buttons of the high CPU kill dialog.
 */
public final class KillDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final HighCPUAppKillDialog killDialog;

    public KillDialogClickListener(HighCPUAppKillDialog highCPUAppKillDialog, int type) {
        this.type = type;
        this.killDialog = highCPUAppKillDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                HighCPUAppKillDialog highCPUAppKillDialog = this.killDialog;
                highCPUAppKillDialog.dialog.hide();
                ArrayList<String> killingList = new ArrayList<>();
                Iterator it = highCPUAppKillDialog.appList.iterator();
                while (it.hasNext()) {
                    AppData appData = (AppData) it.next();
                    // Each entry joins importance and package name with one space, so importance
                    // 100 and package p give "100 p".
                    String entry = appData.importance + " " + appData.packageName;
                    killingList.add(entry);
                    Log.d("HighCPUAppKillDialog", "item : " + entry);
                }
                // The list is sent by broadcast rather than acted on here; receivers read it from
                // the killingList extra.
                Intent intent = new Intent("com.samsung.android.sm.HIGH_CPU_LIST");
                intent.putStringArrayListExtra("killingList", killingList);
                highCPUAppKillDialog.activity.sendBroadcast(intent);
                // Logging comes after the broadcast, one event per app, carrying the package name
                // as its detail.
                int index = 0;
                while (index < highCPUAppKillDialog.appList.size()) {
                    SALogger.insertEventLogWithDetail(highCPUAppKillDialog.activity.getString(R.string.screen_HighCPUKillDialog), highCPUAppKillDialog.activity.getString(R.string.event_HighCPUDialogCloseApps), ((AppData) highCPUAppKillDialog.appList.get(index)).packageName);
                    index++;
                }
                highCPUAppKillDialog.finish();
                return;
            default:
                // Every code other than 0 is treated as cancel.
                HighCPUAppKillDialog cancelledDialog = this.killDialog;
                SALogger.insertEventLog(cancelledDialog.activity.getString(R.string.screen_HighCPUKillDialog), cancelledDialog.activity.getString(R.string.event_HighCPUDialogCancel));
                cancelledDialog.dialog.hide();
                cancelledDialog.finish();
                return;
        }
    }
}
