/*
 * Broadcast receiver that logs every intent it gets and checks its action against the desktop-mode
 * enter and exit actions from GlobalCompat. On a match with the right display type, it hands the
 * work to the connector it was built with.
 */
package dex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.sm.external.receiver.DEXConnector;
import com.samsung.android.util.SemLog;

/**
 * Only desktop-mode enter or exit broadcasts with display type 102 lead to killAlreTo.
 */
public final class DexReceiver extends BroadcastReceiver {

    public final DEXConnector connector;

    public DexReceiver(DEXConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int defaultFlag = DEXConnector.ZERO_VALUE;
        SemLog.i("DEXConnector", "onReceive intent=" + intent);
        // A null intent, or one with an empty action, is only logged and ignored.
        if (intent == null) {
            SemLog.e("DEXConnector", "mReceiver intent is null, so we do nothing");
        } else {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                SemLog.e("DEXConnector", "mReceiver action is null, so we do nothing");
            } else if (action.equals(app.compat.GlobalCompat.getExitDesktopModeAction())
                    || action.equals(app.compat.GlobalCompat.getEnterDesktopModeAction())) {
                // The display type defaults to 101 when the extra is missing, so such an intent
                // never reaches the 102 check.
                int extra = intent.getIntExtra("android.app.extra.DISPLAY_TYPE", 101);
                SemLog.i("DEXConnector", "mReceiver extra = " + extra);
                // Any other action, or any other display type, falls through with no effect beyond
                // the log.
                if (extra == 102) {
                    this.connector.killAlreTo(context);
                }
            }
        }
    }
}
