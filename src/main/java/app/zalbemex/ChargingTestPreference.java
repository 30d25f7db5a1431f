/*
 * Handles clicks on two developer test entries, with the constructor used deciding the mode. Mode
 * 0 reads the auto restart day and time from AutoRestartHelper and shows them both in a long toast
 * and as the entry's summary. Mode 1 registers a TestResultReceiver bound to the entry for result
 * broadcasts. It then starts one external service twice, once with the battery VOC action and once
 * with the RAM VOC action.
 */
package app.zalbemex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import androidx.preference.Preference;

import app.util.SmUtils;

import com.samsung.android.sm.common.util.AutoRestartHelper;

import app.request.queue.AlreToConfig;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.DCPreference;

public final class ChargingTestPreference implements androidx.preference.q_2 {
    public final int mode;
    public final DCPreference preference;
    public final Context context;

    public ChargingTestPreference(Context context, DCPreference htmlPreference) {
        this.mode = 0;
        this.context = context;
        this.preference = htmlPreference;
    }

    public ChargingTestPreference(DevTestMenuPage page, DCPreference pref, Context ctx) {
        this.mode = 1;
        this.preference = pref;
        this.context = ctx;
    }

    @Override
    public final boolean m(Preference p0) {
        switch (this.mode) {
            case 0: {
                AutoRestartHelper helper = new AutoRestartHelper(context);

                // Gives two lines: Auto Restart Day followed by the day, then Auto Restart Time
                // followed by the time, each as AutoRestartHelper returns it.
                String finalState = "Auto Restart Day " + helper.getRestartDay() + "\nAuto Restart Time " + helper.getRestartTime();
                // Show a toast with the auto restart day and time
                Toast.makeText(context, finalState, Toast.LENGTH_LONG).show();
                preference.H(finalState);
                break;
            }

            default: {
                // Create the Intent and set the component name for the target service
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(AlreToConfig.configPackageName, "com.samsung.android.sm.external.service.BeltaLorService"));

                // Register a receiver to listen for result broadcasts
                IntentFilter filter = new IntentFilter("com.samsung.android.sm.ACTION_RESULT");
                // The receiver is registered before either service start, so a result sent back
                // right away is not missed, and each click registers a new one.
                TestResultReceiver receiver = new TestResultReceiver(this.preference);
                int defaultMode = SmUtils.MODE_NONE;
                int flag = 2;
                this.context.registerReceiver(receiver, filter, flag);

                // Set the action to the battery VOC action
                String actionBatteryVoc = "com.samsung.android.sm.ACTION_VOC_BATTERY";
                intent.setAction(actionBatteryVoc);
                this.context.startService(intent);

                // Set the action to the RAM VOC action
                String actionRamVoc = "com.samsung.android.sm.ACTION_VOC_RAM";
                // The same Intent is reused: setAction replaces the battery action, and the first
                // startService call has already been made with it.
                intent.setAction(actionRamVoc);
                this.context.startService(intent);

                // Show a toast notification to inform the user
                Toast.makeText(this.context, R.string.settings_title_test_external_interface_voc_toast, Toast.LENGTH_LONG).show();
                break;
            }
        }


        // Returns true in both modes.
        return true;
    }
}
