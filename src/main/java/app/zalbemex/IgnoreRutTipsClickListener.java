/*
 * Handles a developer entry click by logging, sending a broadcast with the IGNORE_RUT_TIPS_NOTI
 * action, showing a short toast and returning true.
 */
package app.zalbemex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.preference.Preference;

import com.samsung.android.util.SemLog;

public final class IgnoreRutTipsClickListener implements androidx.preference.q_2 {

    public final Context context;

    public IgnoreRutTipsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final boolean m(Preference preference) {
        SemLog.d("TestPowerUiTipsNotification", "Ignore RUT condition for 120Hz tips notification");
        // The intent carries only the action, with no extras and no target.
        Intent intent = new Intent("com.samsung.android.sm.IGNORE_RUT_TIPS_NOTI");
        this.context.sendBroadcast(intent);
        Toast.makeText(this.context, "Ignore RUT condition for 120Hz tips notification", Toast.LENGTH_SHORT).show();
        return true;
    }
}
