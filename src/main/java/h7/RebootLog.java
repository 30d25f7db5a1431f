package h7;

import android.content.Context;

import app.powermode3.PowerModeHandler;

/** Writes a reboot decision to the dump records, under its tag and time. */
public final class RebootLog {
    private final Context context;

    public RebootLog(Context context) {
        this.context = context;
    }

    public void write(String tag, String message, long time) {
        new PowerModeHandler(context).insertDumpRecord(tag, message, time);
    }
}
