package app.battery5;

public final class TaskState {
    public int mode;
    public int done;
    public int total;
    public int failed;
    public int skipped;
    public String message;
    public String detail;
    public boolean cancelled;
    public boolean paused;
    public boolean finished;

    /**
     * Starts with zero counters, empty strings and all flags false, so message and detail are not
     * null after construction.
     */
    public TaskState(int mode) {
        this.mode = mode;
        this.done = 0;
        this.total = 0;
        this.failed = 0;
        this.skipped = 0;
        this.message = "";
        this.detail = "";
        this.cancelled = false;
        this.paused = false;
        this.finished = false;
    }

    /** The battery phase, as the battery info views read it (kept in failed). */
    public int getPhase() {
        return failed;
    }

    /** The battery level, as the battery info progress reads it (kept in mode). */
    public int getProgress() {
        return mode;
    }
}
