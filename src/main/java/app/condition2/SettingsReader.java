/*
 * Reads one ThreatDb count chosen by mode: 0 gives the AASA count, anything else the malware
 * count.
 */
package app.condition2;

import android.content.Context;

import app.devicesecurity.ThreatDb;

public final class SettingsReader {
    public final int mode;
    public Context context;

    public SettingsReader(int mode) {
        this.mode = mode;
    }

    /**
     * Set context before calling; each call builds a fresh ThreatDb.
     */
    public final int read() {
        switch (this.mode) {
            case 0:
                return new ThreatDb(this.context).getAasaCount();
            default:
                return new ThreatDb(this.context).getMalwareCount();
        }
    }
}
