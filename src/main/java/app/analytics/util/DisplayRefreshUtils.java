/*
 * Static display capability checks read from floating feature flags, the build platform level and
 * the current configuration.
 */
package app.analytics.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.samsung.android.feature.SemFloatingFeature;

import app.compat.BuildVersion;
import app.log.LogUtil;
import com.samsung.android.compat.SemConfiguration;

public abstract class DisplayRefreshUtils {
    private static final String TAG = "DC.DisplayUtils";

    public static boolean isMaxHs60RefreshRate(Context context) {
        boolean isSupported = false;
        // On a foldable whose display device type is 5, the sub-display keys decide and the method
        // returns there. Every other device falls through to the main-display keys below.
        if (DeviceInfoUtils.isFoldable()) {
            int displayDeviceType = SemConfiguration.semDisplayDeviceType(context.getResources().getConfiguration());
            LogUtil.logWithPrefix(displayDeviceType, "displayDeviceType : ", TAG);
            if (displayDeviceType != 0 && displayDeviceType == 5) {
                // Supported only with an HFR mode of at least 2 and an empty
                // supported-refresh-rate string. Any non-empty string leaves the result false.
                if (SemFloatingFeature.getInstance().getInt("SEC_FLOATING_FEATURE_LCD_CONFIG_SUB_HFR_MODE") >= 2) {
                    String refRate = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_LCD_CONFIG_SUB_HFR_SUPPORTED_REFRESH_RATE_NS");
                    if ("".equals(refRate)) {
                        isSupported = true;
                    }
                }
                Log.i(TAG, "isSupportMaxHS60RefreshRate:" + isSupported);
                return isSupported;
            }
        }

        // The same rule as the sub-display branch, read from the main-display keys.
        if (SemFloatingFeature.getInstance().getInt("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE") >= 2) {
            String refRate2 = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_SUPPORTED_REFRESH_RATE_NS");
            if ("".equals(refRate2)) {
                isSupported = true;
            }
        }
        Log.i(TAG, "isSupportMaxHS60RefreshRate:" + isSupported);
        return isSupported;
    }

    public static boolean isPhotoHdrSupported(Context context) {
        // Read before the version check, but used only when the platform level is at least 150100
        // and the gallery package resolves.
        boolean hasPhotoHdr = SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_MMFW_SUPPORT_PHOTOHDR");
        if (BuildVersion.getPlatformInt() >= 150100) {
            try {
                PackageManager pm = context.getPackageManager();
                String target = "com.sec.android.gallery3d";
                // getPackageInfo throws NameNotFoundException when the gallery app is not
                // installed. The catch below turns that, or any other exception, into false.
                pm.getPackageInfo(target, PackageManager.GET_ACTIVITIES);
                if (hasPhotoHdr) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static boolean isWideScreen(Context context) {
        Configuration config = context.getResources().getConfiguration();
        int screenWidth = config.screenWidthDp;
        // 750 dp or more counts as wide, e.g. 800 gives true and 600 gives false, using the
        // current configuration's width.
        if (screenWidth >= 750) {
            return true;
        }
        return false;
    }
}
