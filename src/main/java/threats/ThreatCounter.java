package threats;

import android.content.Context;

import app.devicesecurity.SecurityAppThreatDb;

/**
 * Counts one kind of threat in the device security provider: type 1 counts the AASA malware rows,
 * any other type the threat rows. The context is set before count is called.
 */
public final class ThreatCounter {
    public final int type;
    public Context context;

    public ThreatCounter(int type) {
        this.type = type;
    }

    public int count() {
        SecurityAppThreatDb db = new SecurityAppThreatDb(context);
        return type == 1 ? db.getAasaCount() : db.getThreatCount();
    }
}
