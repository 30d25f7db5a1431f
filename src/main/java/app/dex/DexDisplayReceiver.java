/*
 * Listens for the connect and disconnect broadcasts whose actions come from ButtonStateUtils. When
 * one of them reports display type 102, it asks the DEXConnector given to the constructor to run
 * killAlreTo. Null intents and empty actions are logged and dropped before any extra is read, and
 * every other action is ignored.
 */
package app.dex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.sm.external.receiver.DEXConnector;
import com.samsung.android.util.SemLog;

import platform.ButtonStateUtils;

public final class DexDisplayReceiver extends BroadcastReceiver {
    public final DEXConnector connector;

    public DexDisplayReceiver(DEXConnector connector) {
        this.connector = connector;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int state = DEXConnector.ZERO_VALUE;
        SemLog.i("DEXConnector", "onReceive intent=" + intent);
        if (intent == null) {
            SemLog.e("DEXConnector", "mReceiver intent is null, so we do nothing");
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            SemLog.e("DEXConnector", "mReceiver action is null, so we do nothing");
            return;
        }
        // Both actions take the same path, so the display type extra decides whether killAlreTo
        // runs, not which of the two actions arrived.
        if (action.equals(ButtonStateUtils.getDexConnectAction()) || action.equals(ButtonStateUtils.getDexDisconnectAction())) {
            // A missing extra reads as 101, so only a broadcast that explicitly carries 102 calls
            // killAlreTo.
            int extra = intent.getIntExtra("android.app.extra.DISPLAY_TYPE", 101);
            SemLog.i("DEXConnector", "mReceiver extra = " + extra);
            if (extra == 102) {
                connector.killAlreTo(context);
            }
        }
    }
}
