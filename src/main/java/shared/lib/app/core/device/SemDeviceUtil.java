package shared.lib.app.core.device;

/**
 * Device feature checks by key ("screen.res.tablet", "power.sharing", "ldu", ...). The app keeps
 * each feature as a system property holding "1" (on) or "0"; an unset key reads as off.
 */
public final class SemDeviceUtil {
    private SemDeviceUtil() {
    }

    public static boolean hasFeature(String key) {
        return "1".equals(System.getProperty(key, "0"));
    }

    public static boolean isSupported(String key) {
        return hasFeature(key);
    }

    public static boolean isFeatureEnabled(String key) {
        return hasFeature(key);
    }

    public static boolean isFeatureSupported(String key) {
        return hasFeature(key);
    }

    /**
     * The adaptive power saving setting moved from the Secure to the Global table on devices that
     * support AI power saving (see the database upgrade that copies it across).
     */
    public static boolean useGlobalSettings() {
        return hasFeature("support.ai.powersaving");
    }
}
