package app.security.check;

import android.content.Context;

import threats.ThreatCounter;

/**
 * One security check of the scan result: its issue count is the number of threat apps of its
 * type, counted as ThreatCounter counts them.
 */
public final class SecurityCheckItem {
    public final int type;
    public Context context;

    public SecurityCheckItem(int type) {
        this.type = type;
    }

    public int getIssueCount() {
        ThreatCounter counter = new ThreatCounter(type);
        counter.context = context;
        return counter.count();
    }
}
