/*
 * Writes restart-related records through the inherited insertDumpRecord. saveConfig picks the
 * record key from the type passed at construction and stamps the current time, while addLog lets
 * the caller supply the key and the time.
 */
package app.restart;

import android.content.Context;

import app.powermode3.PowerModeHandler;

public final class RestartLogStore extends PowerModeHandler {
    public final int type2;

    public RestartLogStore(Context context, int i) {
        super(context);
        this.type2 = i;
    }

    public void saveConfig(String str) {
        // Type 1 logs under volatile_config and type 4 under AutoReboot. Every other value, 0
        // included, logs under RebootPhase.
        switch (this.type2) {
            case 1:
                insertDumpRecord("volatile_config", str, System.currentTimeMillis());
                return;
            case 4:
                insertDumpRecord("AutoReboot", str, System.currentTimeMillis());
                return;
            default:
                insertDumpRecord("RebootPhase", str, System.currentTimeMillis());
                return;
        }
    }

    /** A log record of key with the value, stamped with time. */
    public void addLog(String key, String value, long time) {
        insertDumpRecord(key, value, time);
    }
}
