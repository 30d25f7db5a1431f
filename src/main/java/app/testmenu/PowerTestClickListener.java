/*
 * Dialog confirm handler for two power test entries, with kind fixed by the constructor used. It
 * reads the number picker's value and either broadcasts a critical-memory status to
 * MemoryLowReceiver or asks a content provider to set a power-saving option. It then shows the
 * outcome in a toast and in the preference summary.
 */
package app.testmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.picker.widget.SeslNumberPicker;

import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.sm.scheduled.reboot.memorylowrestart.MemoryLowReceiver;

public final class PowerTestClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;
    public final SeslNumberPicker picker;
    public final DCPreference preference;

    /**
     * Three-argument form: kind 0, the memory-low broadcast.
     */
    public PowerTestClickListener(Context context, SeslNumberPicker seslNumberPicker, DCPreference dCPreference) {
        this.kind = 0;
        this.context = context;
        this.picker = seslNumberPicker;
        this.preference = dCPreference;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                Intent intent = new Intent(context, (Class<?>) MemoryLowReceiver.class);
                intent.setPackage(context.getPackageName());
                intent.setAction("com.samsung.KPM_CRITICAL_MEMORY_STATUS");
                SeslNumberPicker seslNumberPicker = this.picker;
                // The picked value travels as the int extra "res"; for example, picking 3 sends
                // res=3 and sets the summary to "Sending intent with 3".
                intent.putExtra("res", seslNumberPicker.getValue());
                context.sendBroadcast(intent);
                String str = "Sending intent with " + seslNumberPicker.getValue();
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                this.preference.setSummary(str);
                return;
            default:
                SeslNumberPicker seslNumberPicker2 = this.picker;
                int value = seslNumberPicker2.getValue();
                Bundle bundle = new Bundle();
                // The provider call passes the picked value under limit_apps_and_home_screen,
                // tagged with a fixed request id.
                bundle.putInt("limit_apps_and_home_screen", value);
                bundle.putString("request_id", "b2bcustom");
                Context context2 = this.context;
                Bundle call = context2.getContentResolver().call("com.samsung.android.sm.brivenex", "psm_set_option", (String) null, bundle);
                // A null reply and a reply whose version is not 1000 are only logged; the toast
                // and summary below are updated either way, so they do not prove the option was
                // applied.
                if (call == null) {
                    Log.d("TestMenuPowerMode", "failed in change allow limit option");
                } else {
                    int i4 = call.getInt("version");
                    if (i4 != 1000) {
                        Log.d("TestMenuPowerMode", "Error in change allow limit option with versioncode: " + i4);
                    }
                }
                String str2 = "Set power saving with input " + seslNumberPicker2.getValue();
                Toast.makeText(context2, str2, Toast.LENGTH_SHORT).show();
                this.preference.setSummary(str2);
                return;
        }
    }

    /**
     * Four-argument form: kind 1, the provider call.
     */
    public PowerTestClickListener(PowerModeTestMenu powerModeTestMenu, Context context, SeslNumberPicker seslNumberPicker, DCPreference dCPreference) {
        this.kind = 1;
        this.context = context;
        this.picker = seslNumberPicker;
        this.preference = dCPreference;
    }
}
