package app.backup.model;

/**
 * The auto restart settings in a backup: whether it is on, its repeat days and time; -1 where the
 * backup holds no value. The time stamp is the backup time in seconds.
 */
public final class AutoRestartData {
    public int enabled = -1;
    public int multiDay = -1;
    public int hour = -1;
    public int minute = -1;
    public String timeStamp;

    @Override
    public String toString() {
        return "AutoRestartData{enabled=" + enabled + ", multiDay=" + multiDay + ", hour=" + hour
                + ", minute=" + minute + ", timeStamp=" + timeStamp + "}";
    }
}
