package anomaly.display;

import androidx.work.impl.WorkDatabase;

/** A kind-tagged statement on the WorkManager database, kept for the tag access object. */
public final class SeekHoverListener {
    public final WorkDatabase database;
    public final int kind;

    public SeekHoverListener(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
