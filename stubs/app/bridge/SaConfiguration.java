// Stand-in for the analytics SDK's configuration: the values an app hands to the tracker before
// it may log (tracking id, UI version, device-id mode, log level, switch).
package app.bridge;

public class SaConfiguration {
    public String trackingId;
    public String uiVersion;
    public boolean autoDeviceIdEnabled;
    public int logLevel;
    public boolean enabled;
    public String sdkVerCode;
    public int signature;
    // No agreement given until the app sets one.
    public UserAgreement userAgreement = () -> false;
}
