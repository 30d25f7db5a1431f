/*
 * Handles a tap on a test-menu entry. N logs, broadcasts the
 * com.samsung.android.sm.IGNORE_RUT_TIPS_NOTI action, shows a toast with the stored context and
 * returns true.
 */
package app.testmenu;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.p_2;

import com.samsung.android.util.SemLog;

public final class IgnoreRutTipsClickListener implements p_2 {
    public final Context context;

    public IgnoreRutTipsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final boolean N(Preference preference) {
        SemLog.d("TestPowerUiTipsNotification", "Ignore RUT condition for 120Hz tips notification");
        // The intent names no package, so every receiver registered for this action can get it.
        Intent intent = new Intent("com.samsung.android.sm.IGNORE_RUT_TIPS_NOTI");
        Context context = this.context;
        context.sendBroadcast(intent);
        Toast.makeText(context, "Ignore RUT condition for 120Hz tips notification", Toast.LENGTH_SHORT).show();
        return true;
    }
}
