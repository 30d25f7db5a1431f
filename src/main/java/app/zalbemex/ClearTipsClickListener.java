/*
 * Sends the clear-tips broadcast when its preference is tapped, logging the action and confirming
 * it with a short toast.
 */
package app.zalbemex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.preference.Preference;

import com.samsung.android.util.SemLog;

public final class ClearTipsClickListener implements Preference.OnPreferenceClickListener {

    private static final String LOG_TAG = "TestPowerUiTipsNotification";

    public final Context context;

    public ClearTipsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        SemLog.d(LOG_TAG, "Clear tips registered and count data");

        Intent broadcastIntent = new Intent("com.samsung.android.sm.CLEAR_TIPS_NOTI");
        Context context = this.context;
        // The intent carries only an action, with no package or component set; returning true
        // below marks the click as handled.
        context.sendBroadcast(broadcastIntent);

        Toast.makeText(context, "Clear tips registered and count data", Toast.LENGTH_SHORT).show();
        return true;
    }
}
