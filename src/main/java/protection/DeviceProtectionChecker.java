package protection;

import android.content.Context;

import app.compat.DcFeatureConfig;
import app.security.SecurityUtils;

import com.samsung.android.sm.security.model.eula.SecurityEulaManager;

/**
 * Answers the device-protection questions the security screens ask: whether the anti-malware
 * protection exists on this model, whether the separate device-security app handles it, whether
 * its terms were agreed, and whether a web link can be opened.
 */
public final class DeviceProtectionChecker {

    private DeviceProtectionChecker() {
    }

    public static boolean isDeviceProtectionSupported(Context context) {
        return !DcFeatureConfig.isPropertyEnabled("security.antimalware.disable");
    }

    /** The model has no anti-malware protection, so there is no security engine to show or update. */
    public static boolean isProtected(Context context) {
        return !isDeviceProtectionSupported(context);
    }

    public static boolean isAvailable(Context context) {
        return isDeviceProtectionSupported(context);
    }

    public static boolean isProtectionSupported(Context context) {
        return isDeviceProtectionSupported(context);
    }

    public static boolean isProtectionSettingsSupported(Context context) {
        return isDeviceProtectionSupported(context);
    }

    public static boolean isDeviceSecurityAppUsed(Context context) {
        return SecurityUtils.isDeviceSecurityInstalled(context);
    }

    public static boolean usesDeviceSecurityApp(Context context) {
        return isDeviceSecurityAppUsed(context);
    }

    public static boolean isEulaAccepted(Context context) {
        return new SecurityEulaManager(context).isAgreed();
    }

    public static boolean shouldOpenLinkDirectly(Context context) {
        return SecurityUtils.isNetworkConnected(context);
    }

    public static boolean isLearnMoreAvailable(Context context) {
        return SecurityUtils.isNetworkConnected(context);
    }
}
