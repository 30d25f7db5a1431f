/*
 * Handles the positive button of a number-picker dialog by acting on the picked value and
 * reporting it through a toast and the preference's H. The constructor used fixes actionType. The
 * three-argument form gives 0, which broadcasts to MemoryLowReceiver. The four-argument form gives
 * 1, which sends a power-saving option to a content provider.
 */
package app.zalbemex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.picker.widget.SeslNumberPicker;

import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.sm.scheduled.reboot.memorylowrestart.MemoryLowReceiver;

public final class TestDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Context context;
    public final SeslNumberPicker picker;
    public final DCPreference preference;

    public TestDialogClickListener(Context context, SeslNumberPicker picker, DCPreference preference) {
        this.actionType = 0;
        this.context = context;
        this.picker = picker;
        this.preference = preference;
    }

    /**
     * The which argument is ignored, so any button wired to this listener runs the same action.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (actionType) {
            case 0:
                Context context3 = this.context;
                // The intent names MemoryLowReceiver directly and is limited to this app's
                // package, so only that receiver gets it; the picked value travels in the "res"
                // extra.
                Intent intent = new Intent(context3, MemoryLowReceiver.class);
                intent.setPackage(context3.getPackageName());
                intent.setAction("com.samsung.KPM_CRITICAL_MEMORY_STATUS");
                intent.putExtra("res", this.picker.getValue());
                context3.sendBroadcast(intent);
                String message = "Sending intent with " + this.picker.getValue();
                Toast.makeText(context3, message, Toast.LENGTH_SHORT).show();
                this.preference.H(message);
                return;
            default:
                int value = this.picker.getValue();
                Bundle bundle = new Bundle();
                bundle.putInt("limit_apps_and_home_screen", value);
                bundle.putString("request_id", "b2bcustom");
                Context context4 = this.context;
                // A null Bundle means the call gave no result; otherwise a version other than 1000
                // is logged. In either case the toast and summary below still run and report the
                // value that was sent.
                Bundle result = context4.getContentResolver().call("com.samsung.android.sm.brivenex", "psm_set_option", null, bundle);
                if (result == null) {
                    Log.d("TestMenuPowerMode", "failed in change allow limit option");
                } else {
                    int version = result.getInt("version");
                    if (version != 1000) {
                        Log.d("TestMenuPowerMode", "Error in change allow limit option with versioncode: " + version);
                    }
                }
                String powerMessage = "Set power saving with input " + this.picker.getValue();
                Toast.makeText(context4, powerMessage, Toast.LENGTH_SHORT).show();
                this.preference.H(powerMessage);
                return;
        }
    }

    /**
     * The category argument is not stored; this form only selects actionType 1.
     */
    public TestDialogClickListener(PowerModeTestMenu group, Context context, SeslNumberPicker picker, DCPreference preference) {
        this.actionType = 1;
        this.context = context;
        this.picker = picker;
        this.preference = preference;
    }
}
