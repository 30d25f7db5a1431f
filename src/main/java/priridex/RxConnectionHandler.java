package priridex;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.util.SemLog;

/**
 * Keeps the state of the device receiving power share: 0 connected, 1 disconnected (also set
 * after the sharing stopped with an error).
 */
public final class RxConnectionHandler {
    private static final String PREFS = "power_share_rx";
    private static final String KEY_STATE = "rx_connection_state";
    public final Context context;

    public RxConnectionHandler(Context context) {
        this.context = context;
    }

    public final void setState(int state) {
        SemLog.d("RxConnectionHandler", "setState:" + state);
        prefs().edit().putInt(KEY_STATE, state).apply();
    }

    /** The last state set; 1 (disconnected) when none was set. */
    public final int getState() {
        return prefs().getInt(KEY_STATE, 1);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
