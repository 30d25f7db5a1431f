package app.util;

import java.util.List;

/** The restriction log entries read, and the status that explains an empty list. */
public final class RestrictionReadResult {
    public final List<RestrictionLogEntry> entries;
    public final StorageResult status;

    public RestrictionReadResult(List<RestrictionLogEntry> entries, StorageResult status) {
        this.entries = entries;
        this.status = status;
    }

    public List<RestrictionLogEntry> getEntries() {
        return entries;
    }

    public StorageResult getStatus() {
        return status;
    }
}
