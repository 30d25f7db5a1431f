// Stand-in for the analytics SDK's configuration: the values an app hands to the tracker before
// it may log (tracking id, UI version, device-id mode, log level, switch).
package app.bridge;

public class SaConfiguration {
    public String trackingId;
    public String uiVersion;
    public boolean autoDeviceIdEnabled;
    public int logLevel;
    public boolean enabled;
    /** Whether the user agreed to logging; the app sets it, and until then the answer is no. */
    public UserAgreement userAgreement = () -> false;

    public interface UserAgreement {
        boolean isAgreed();
    }
}
