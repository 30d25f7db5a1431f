/*
 * Runnable with two jobs, chosen by constructor. The (context, message, category) form broadcasts
 * the message and category within this app. The (message, category, writer, context) form sets the
 * battery-protection reverse state with the same values.
 */
package routine.actions;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import routine.settings.SettingsWriter;

public final class SaLogPrintTask implements Runnable {
    public final Context context;
    public final int category;
    public final String message;
    public final int taskType;

    public SaLogPrintTask(Context context, String str, int category) {
        this.taskType = 1;
        this.context = context;
        this.category = category;
        this.message = str;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ProtectionBatteryRoutineAction.setProtectionReverseState(this.context, this.message, this.category);
                break;
            default:
                Context context = this.context;
                int category = this.category;
                String message = this.message;
                try {
                    Intent intent = new Intent("com.samsung.android.sm.action.PRINT_SA_LOG");
                    intent.setPackage(context.getPackageName());
                    // FLAG_RECEIVER_REGISTERED_ONLY limits delivery to receivers registered at
                    // runtime, and setPackage keeps the broadcast inside this app. Send failures
                    // are logged, not thrown.
                    intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
                    intent.putExtra("extra_category", category);
                    intent.putExtra("extra_log", message);
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    Log.w("SaLogPrinterService", "printLog: Failed to send log via Intent", e);
                }
                break;
        }
    }

    public SaLogPrintTask(String str, int category, SettingsWriter settingsWriter, Context context) {
        this.taskType = 0;
        this.message = str;
        this.category = category;
        this.context = context;
    }
}
