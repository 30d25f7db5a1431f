package m9;

import android.content.Context;

import reboot.history.RebootHistorySharedPref;

/** When the device was last restarted by an automatic reset, as the reboot history keeps it. */
public final class RebootRecord {
    private final Context context;

    public RebootRecord(Context context) {
        this.context = context;
    }

    public long getLastRebootTime() {
        return new RebootHistorySharedPref(context).getAutoResetLastTime();
    }
}
