/*
 * Decides display capabilities from the foldable type, the current configuration, LCD and media
 * feature flags, the platform version and whether the gallery package is installed.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.samsung.android.feature.SemFloatingFeature;

import app.compat.BuildVersion;
import app.log.LogUtil;
import com.samsung.android.compat.SemConfiguration;

public abstract class DisplayUtils {
    private static final String TAG = "DC.DisplayUtils";

    public static boolean isHighRefreshRateSupported(Context context) {
        boolean isSupported = false;
        // On foldables, the display type from the configuration decides which flag pair is read;
        // other devices always read the main-display pair.
        if (DeviceInfoUtils.isFoldable()) {
            int displayDeviceType = SemConfiguration.semDisplayDeviceType(context.getResources().getConfiguration());
            LogUtil.logWithPrefix(displayDeviceType, "displayDeviceType : ", TAG);
            // Any display type other than 5 reads the main-display flags; only type 5 reads the
            // SUB_ variants.
            if (displayDeviceType == 0 || displayDeviceType != 5) {
                // Support needs an HFR mode of at least 2 and a supported-refresh-rate flag that
                // reads as an empty string, both for the same display.
                if (SemFloatingFeature.getInstance().getInt("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE") >= 2 && "".equals(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_SUPPORTED_REFRESH_RATE_NS"))) {
                    isSupported = true;
                }
            } else if (SemFloatingFeature.getInstance().getInt("SEC_FLOATING_FEATURE_LCD_CONFIG_SUB_HFR_MODE") >= 2 && "".equals(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_LCD_CONFIG_SUB_HFR_SUPPORTED_REFRESH_RATE_NS"))) {
                isSupported = true;
            }
        } else if (SemFloatingFeature.getInstance().getInt("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE") >= 2 && "".equals(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_SUPPORTED_REFRESH_RATE_NS"))) {
            isSupported = true;
        }
        Log.i(TAG, "isSupportMaxHS60RefreshRate:" + isSupported);
        return isSupported;
    }

    public static boolean isPhotoHdrSupported(Context context) {
        boolean isFeatureEnabled = SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_MMFW_SUPPORT_PHOTOHDR");
        // Platform values below 150100 return false before any package lookup.
        if (BuildVersion.getPlatformInt() < 150100) {
            return false;
        }
        try {
            // getPackageInfo throws when the gallery package is not installed, and the catch turns
            // that into false. When the package is installed, the result is the feature flag read
            // above.
            context.getPackageManager().getPackageInfo("com.sec.android.gallery3d", 1);
            if (isFeatureEnabled) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWideScreen(Context context) {
        // Uses the current configuration's width in dp, so the answer can change with rotation or
        // a window resize.
        return context.getResources().getConfiguration().screenWidthDp >= 750;
    }
}
