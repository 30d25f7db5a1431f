/*
 * Preference click handler that logs, sends the clear-tips broadcast action with no target
 * package, and shows a short toast. It returns true so the click counts as handled.
 */
package app.testmenu;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.preference.Preference;

import com.samsung.android.util.SemLog;

public final class ClearTipsClickListener implements Preference.OnPreferenceClickListener {
    public final Context context;

    public ClearTipsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SemLog.d("TestPowerUiTipsNotification", "Clear tips registered and count data");
        // No package is set, so any receiver registered for this action gets the broadcast.
        Intent intent = new Intent("com.samsung.android.sm.CLEAR_TIPS_NOTI");
        this.context.sendBroadcast(intent);
        Toast.makeText(this.context, "Clear tips registered and count data", Toast.LENGTH_SHORT).show();
        return true;
    }
}
