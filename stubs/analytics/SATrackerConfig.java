// Stand-in for the analytics SDK's tracker configuration: id type, tracking id, UI version and
// switch handed to SATracker.init.
package analytics;

public class SATrackerConfig {
    public int idType;
    public String trackingId;
    public String version;
    public boolean enabled;
}
