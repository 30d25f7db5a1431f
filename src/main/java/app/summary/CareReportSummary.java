package app.summary;

// Care report summary shown on the dashboard: the care state, whether there is data to show, and how many apps it
// concerns.
public final class CareReportSummary {
    public int state = 0;
    public boolean hasData = false;
    public int appCount = 0;

    @Override
    public final String toString() {
        return "CareReportSummary(state=" + this.state + ", hasData=" + this.hasData + ", appCount=" + this.appCount + ")";
    }
}
