/*
 * Answers device, SIM and carrier questions from system properties, floating feature flags, secure
 * settings and the telephony services. Most model checks compare ro.product.name or
 * ro.product.device, and also ro.product.vendor.device, against a short code. Some checks build on
 * others: the foldable checks share feature flags, and isNoEmbeddedSim combines a feature flag
 * with isWifiOnlyDevice and LocaleUtils. Several methods log the values they read before
 * returning.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SemSystemProperties;
import android.os.UserHandle;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.samsung.android.feature.SemCarrierFeature;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.util.SemLog;
import com.samsung.android.view.SemWindowManager;

import app.compat.GlobalCompat;
import app.compat.LocalCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DeviceInfoUtils {
    public static boolean isF2qDevice() {
        // The property value is searched for inside the literal. A match therefore needs the value
        // to equal the code or to be part of it, which is the reverse of a contains test on the
        // property.
        return "f2q".contains(SemSystemProperties.get("ro.product.name")) || "f2q".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isFlipFoldable() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP");
    }

    public static boolean isWifiOnlyDevice() {
        // Unset properties read as "unknown" and "no", and neither lies within "wifi-only" or
        // "yes", so an unset pair gives false. Trimming removes surrounding spaces before the
        // test.
        return "wifi-only".contains(SemSystemProperties.get("ro.carrier", "unknown").trim()) || "yes".contains(SemSystemProperties.get("ro.radio.noril", "no").trim());
    }

    public static boolean isH8qOrQ8qDevice() {
        // Also true for every device that isB8qOrB8sDevice accepts. Unlike most checks here, it
        // reads ro.product.device rather than ro.product.name.
        return "h8q".contains(SemSystemProperties.get("ro.product.device")) || "h8q".contains(SemSystemProperties.get("ro.product.vendor.device")) || isB8qOrB8sDevice() || "q8q".contains(SemSystemProperties.get("ro.product.device")) || "q8q".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static ArrayList getCarrierIds(Context context) {
        ArrayList arrayList = new ArrayList();
        // A null list leaves the result empty. Otherwise each active subscription adds one carrier
        // id, looked up by its SIM slot, in list order.
        List activeSubscriptionInfoList = ((SubscriptionManager) context.getSystemService("telephony_subscription_service")).getActiveSubscriptionInfoList();
        if (activeSubscriptionInfoList != null) {
            Iterator it = activeSubscriptionInfoList.iterator();
            while (it.hasNext()) {
                int carrierId = SemCarrierFeature.getInstance().getCarrierId(((SubscriptionInfo) it.next()).getSimSlotIndex(), false);
                StringBuilder sb = new StringBuilder();
                sb.append("carrierId:");
                sb.append(carrierId);
                SemLog.d("DeviceInfoUtils", sb.toString());
                arrayList.add(Integer.valueOf(carrierId));
            }
        }
        return arrayList;
    }

    public static int getDefaultDataCarrierId() {
        // Converts the default data subscription to its SIM slot, then reads that slot's carrier
        // id.
        return SemCarrierFeature.getInstance().getCarrierId(SubscriptionManager.getSlotIndex(SubscriptionManager.getDefaultDataSubscriptionId()), false);
    }

    public static String getMcc(Context context) {
        String networkOperator = ((TelephonyManager) context.getSystemService("phone")).getSimOperator();
        StringBuilder sb = new StringBuilder();
        sb.append("getMcc - networkOperator");
        sb.append(networkOperator);
        SemLog.i("DeviceInfoUtils", sb.toString());
        // The SIM operator string is the MCC followed by the MNC, so "310260" gives "310". A null
        // value, or one shorter than three characters, gives "".
        if (networkOperator == null || networkOperator.length() < 3) {
            return "";
        }
        if (networkOperator.length() == 3) {
            return networkOperator;
        }
        return networkOperator.substring(0, 3);
    }

    public static String getMnc(Context context) {
        String networkOperator = ((TelephonyManager) context.getSystemService("phone")).getSimOperator();
        StringBuilder sb = new StringBuilder();
        sb.append("getMnc - networkOperator");
        sb.append(networkOperator);
        SemLog.i("DeviceInfoUtils", sb.toString());
        // Returns everything after the first three characters, so "310260" gives "260". A null
        // value, or one of three characters or fewer, gives "".
        return (networkOperator == null || networkOperator.length() <= 3) ? "" : networkOperator.substring(3);
    }

    public static boolean isA36Device() {
        // This check runs the other way: a property that contains "a36" anywhere matches,
        // including longer names.
        return SemSystemProperties.get("ro.product.name").contains("a36") || SemSystemProperties.get("ro.product.vendor.device").contains("a36");
    }

    public static boolean isB2qDevice() {
        return "b2q".contains(SemSystemProperties.get("ro.product.name")) || "b2q".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isB4qDevice() {
        return "b4q".contains(SemSystemProperties.get("ro.product.name")) || "b4q".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isB5qDevice() {
        return "b5q".contains(SemSystemProperties.get("ro.product.name")) || "b5q".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isB6qOrB7rDevice() {
        // Covers b6q, b7r and everything that isB7qOrB7sDevice accepts. isB6qOrB7rModel below is
        // the same test without the b7q and b7s part.
        return "b6q".contains(SemSystemProperties.get("ro.product.name")) || "b6q".contains(SemSystemProperties.get("ro.product.vendor.device")) || isB7qOrB7sDevice() || "b7r".contains(SemSystemProperties.get("ro.product.name")) || "b7r".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isB6qOrB7rModel() {
        return "b6q".contains(SemSystemProperties.get("ro.product.name")) || "b6q".contains(SemSystemProperties.get("ro.product.vendor.device")) || "b7r".contains(SemSystemProperties.get("ro.product.name")) || "b7r".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isB7qOrB7sDevice() {
        String productName = SemSystemProperties.get("ro.product.name");
        String vendorDevice = SemSystemProperties.get("ro.product.vendor.device");
        return "b7q".contains(productName) || "b7q".contains(vendorDevice) || "b7s".contains(productName) || "b7s".contains(vendorDevice);
    }

    public static boolean isB8qOrB8sDevice() {
        return "b8q".contains(SemSystemProperties.get("ro.product.name")) || "b8q".contains(SemSystemProperties.get("ro.product.vendor.device")) || "b8s".contains(SemSystemProperties.get("ro.product.name")) || "b8s".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isBloomDevice() {
        return SemSystemProperties.get("ro.product.name").contains("bloom") || SemSystemProperties.get("ro.product.vendor.device").contains("bloom");
    }

    public static boolean isFoldedFoldable() {
        // Only flip-type devices can return true; without the flip feature the fold state is not
        // read at all.
        return isFlipFoldable() && SemWindowManager.getInstance().isFolded();
    }

    public static boolean isFoldable() {
        // True for either the flip or the fold type; the landscape-fold flag is checked separately
        // and is not included here.
        return isFlipFoldable() || isFoldDevice();
    }

    public static boolean isLandscapeFoldable() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_LANDSCAPE_FOLD");
    }

    public static boolean isFoldDevice() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD");
    }

    public static boolean isJdmDevice() {
        // An exact, case-sensitive comparison of the manufacturing type string.
        return "jdm".equals(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_DEVICE_MANUFACTURING_TYPE"));
    }

    public static boolean isDemoDevice(Context context) {
        // Any one source is enough: the live-demo CSC flag, the unpack feature, a shopdemo secure
        // setting of 1 (read as 0 when absent), or a sales code accepted by
        // LocaleUtils.isLduSalesCode.
        return GlobalCompat.getCscBoolean("CscFeature_Common_EnableLiveDemo") || SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_UNPACK") || Settings.Secure.getInt(context.getContentResolver(), "shopdemo", 0) == 1 || LocaleUtils.isLduSalesCode();
    }

    public static boolean isFacilityLocked(Context context) {
        // True when the facility-lock property contains "true" (an unset property reads as
        // "false"), or when LocalCompat reports a SIM state of 2.
        return SemSystemProperties.get("gsm.facilitylock.state", "false").contains(Boolean.toString(true)) || LocalCompat.getSimState(context) == 2;
    }

    public static boolean isQ7mqDevice() {
        // Reads ro.product.device. isQ7qDevice below does not match q7mq, because "q7mq" is not
        // part of "q7q".
        return "q7mq".contains(SemSystemProperties.get("ro.product.device")) || "q7mq".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isQ7qDevice() {
        return "q7q".contains(SemSystemProperties.get("ro.product.device")) || "q7q".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isR8qOrR8sDevice() {
        return "r8q".contains(SemSystemProperties.get("ro.product.name")) || "r8q".contains(SemSystemProperties.get("ro.product.vendor.device")) || "r8s".contains(SemSystemProperties.get("ro.product.name")) || "r8s".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isSecondaryUserProfile() {
        int semGetMyUserId = UserHandle.myUserId();
        // Compares this process's user with the foreground user, so the result is true whenever
        // the app runs under any user that is not currently in the foreground.
        boolean isUserProfile = semGetMyUserId != ActivityManager.getCurrentUser();
        StringBuilder sb = new StringBuilder();
        sb.append("isUserProfile: ");
        sb.append(isUserProfile);
        sb.append(" currentProfile ");
        sb.append(semGetMyUserId);
        SemLog.d("DeviceInfoUtils", sb.toString());
        return isUserProfile;
    }

    public static boolean isLargeScreenSubDisplay() {
        // Matches when the sub-display policy string contains LARGESCREEN anywhere in it.
        return SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_LOCKSCREEN_CONFIG_SUBDISPLAY_POLICY").contains("LARGESCREEN");
    }

    public static boolean isNoEmbeddedSim() {
        // True only when the embedded-SIM feature is off, the device is not Wi-Fi only, and the
        // sales code is not one of those listed in LocaleUtils.isNotSpecialCarrier.
        return (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_SETTINGS_SUPPORT_SECURITY_EMBEDEDSIMCARD") || isWifiOnlyDevice() || !LocaleUtils.isNotSpecialCarrier()) ? false : true;
    }
}
