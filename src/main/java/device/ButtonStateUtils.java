package device;

import android.os.SemSystemProperties;

/** Device properties read by name. */
public final class ButtonStateUtils {
    private ButtonStateUtils() {
    }

    /**
     * The device property of a name: "CountryISO" is the device's country ISO code; any other name
     * is read as a system property, empty when unset.
     */
    public static String getProperty(String name) {
        if ("CountryISO".equals(name)) {
            return SemSystemProperties.getCountryIso();
        }
        return SemSystemProperties.get(name, "");
    }
}
