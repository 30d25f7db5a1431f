package app.zalbemex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Receives the routine optimization events; holds the test menu's exact-alarm flag. */
public class EventReceiver extends BroadcastReceiver {
    /** When true the routine optimization alarm is set at the exact time, with no random offset. */
    public static boolean set_exact_alarm = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("EventReceiver", "onReceive " + (intent != null ? intent.getAction() : null));
    }
}
