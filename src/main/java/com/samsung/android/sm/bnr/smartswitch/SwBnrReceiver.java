/*
 * Turns the two backup and restore request broadcasts into start commands for SwBnrService,
 * copying every extra of the incoming intent. Any other action is ignored, and a null action
 * returns at once.
 */
package com.samsung.android.sm.bnr.smartswitch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

public class SwBnrReceiver extends BroadcastReceiver {
    private Context context;

    @Override
    public void onReceive(Context context2, Intent intent) {
        // Kept in a field so startServiceWithAction can build and start the service intent.
        context = context2;
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Logs only the part from the last dot onward, for example ".REQUEST_BACKUP_ALRETO".
        SemLog.d("SwBnrReceiver", "onReceive() : action = "
                + action.substring(action.lastIndexOf('.')));
        if ("com.samsung.android.intent.action.REQUEST_BACKUP_ALRETO".equals(action)) {
            startServiceWithAction(intent, "com.samsung.android.sm.ACTION_START_SW_BACKUP_SRV");
        } else if ("com.samsung.android.intent.action.REQUEST_RESTORE_ALRETO".equals(action)) {
            startServiceWithAction(intent, "com.samsung.android.sm.ACTION_START_SW_RESTORE_SRV");
        }
    }

    private void startServiceWithAction(Intent intent, String action) {
        Intent intent2 = new Intent(context, SwBnrService.class);
        intent2.setAction(action);
        // Carries over extras such as SAVE_PATH and ACTION, which the service reads.
        intent2.putExtras(intent);
        context.startService(intent2);
    }
}
