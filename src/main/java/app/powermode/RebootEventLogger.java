/*
 * Writes reboot-related event records through the inherited saveDump, choosing the record key from
 * the mode fixed at construction.
 */
package app.powermode;

import android.content.Context;

import debug.test.TestPreferenceHandler;

public final class RebootEventLogger extends TestPreferenceHandler {
    public final int mode2;

    public RebootEventLogger(Context context, int mode) {
        super(context);
        this.mode2 = mode;
    }

    public void logEvent(String event) {
        // Mode 0 logs under volatile_config and mode 3 under AutoReboot. Every other value, for
        // example 1, logs under RebootPhase, and each record is stamped with the current
        // wall-clock milliseconds.
        switch (this.mode2) {
            case 0:
                saveDump("volatile_config", event, System.currentTimeMillis());
                break;
            case 3:
                saveDump("AutoReboot", event, System.currentTimeMillis());
                break;
            default:
                saveDump("RebootPhase", event, System.currentTimeMillis());
                break;
        }
    }

    /** A log record of key with the value, stamped with time. */
    public void addEvent(String key, String value, long time) {
        saveDump(key, value, time);
    }
}
