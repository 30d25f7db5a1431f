/*
 * Mutable holder for auto-restart settings, where -1 means not yet filled and timeStamp stays null
 * until set. toString formats every field for logging and prints autoRestartDay as a fixed -1.
 */
package app.model;

public final class AutoRestartDataModel {
    public int autoRestartEnabled = -1;
    public int autoRestartMultiDay = -1;
    public int autoRestartHour = -1;
    public int autoRestartMinute = -1;
    public String timeStamp = null;

    @Override
    public final String toString() {
        return "buildAutoRestartDataModel() timeStamp : " + this.timeStamp + ", isAutoRestartEnabled : " + this.autoRestartEnabled + ", autoRestartDay : " + (-1) + ", autoRestartMultiDay : " + this.autoRestartMultiDay + ", autoRestartHour : " + this.autoRestartHour + ", autoRestardMin : " + this.autoRestartMinute;
    }
}
