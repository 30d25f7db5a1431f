/*
 * Static device, build and SIM checks. Model checks compare the system properties ro.product.name,
 * ro.product.device or ro.product.vendor.device with short model strings. Most of them use
 * modelString.contains(property), which is true when the property value is a substring of the
 * model string, such as an exact match. Other checks read floating feature flags, settings,
 * telephony services and carrier features. None of these methods caches a result itself, so each
 * call reads its sources again.
 */
package app.analytics.util;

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

import java.util.ArrayList;
import java.util.List;

import app.compat.GlobalCompat;
import app.compat.LocalCompat;
import app.util.LocaleUtils;

public abstract class DeviceInfoUtils {
    private static final String TAG = "DeviceInfoUtils";

    public static boolean isA36Device() {
        // Unlike most checks here, this one tests whether the property contains the model string,
        // so any product name with that substring matches.
        return SemSystemProperties.get("ro.product.name").contains("a36") || SemSystemProperties.get("ro.product.vendor.device").contains("a36");
    }

    public static boolean isB2Device() {
        // The direction is reversed: true when the property value is a substring of "b2q", e.g. a
        // name of exactly "b2q".
        return "b2q".contains(SemSystemProperties.get("ro.product.name")) || "b2q".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    /** A q2 device (by product name or vendor device). */
    public static boolean isQ2Model() {
        return "q2q".contains(SemSystemProperties.get("ro.product.name")) || "q2q".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isB4Device() {
        return "b4q".contains(SemSystemProperties.get("ro.product.name")) || "b4q".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isB5Device() {
        return "b5q".contains(SemSystemProperties.get("ro.product.name")) || "b5q".contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    /**
     * Three steps run in order: b6q in either property, then isB7Device, then b7r in either
     * property. The first match returns true.
     */
    public static boolean isB6OrB7Device() {
        boolean matches = true;
        String nameKey = "ro.product.name";
        if (!"b6q".contains(SemSystemProperties.get(nameKey))) {
            String vendorDeviceKey = "ro.product.vendor.device";
            if (!"b6q".contains(SemSystemProperties.get(vendorDeviceKey))) {
                if (!isB7Device()) {
                    String model = "b7r";
                    // Reached only after b6q and isB7Device both failed. matches becomes true when
                    // b7r matches the name, and otherwise takes the vendor-device result.
                    matches = !model.contains(SemSystemProperties.get(nameKey)) ? model.contains(SemSystemProperties.get(vendorDeviceKey)) : true;
                }
                return matches;
            }
        }
        return true;
    }

    /**
     * Like isB6OrB7Device but without the isB7Device step, so b7q and b7s do not count here.
     */
    public static boolean isB6OrB7rDevice() {
        String nameKey = "ro.product.name";
        if (!"b6q".contains(SemSystemProperties.get(nameKey))) {
            String vendorDeviceKey = "ro.product.vendor.device";
            if (!"b6q".contains(SemSystemProperties.get(vendorDeviceKey)) && !"b7r".contains(SemSystemProperties.get(nameKey)) && !"b7r".contains(SemSystemProperties.get(vendorDeviceKey))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isB7Device() {
        // Both properties are read once up front. The result is true when either one matches b7q
        // or b7s.
        String name = SemSystemProperties.get("ro.product.name");
        String device = SemSystemProperties.get("ro.product.vendor.device");
        if (!"b7q".contains(name)) {
            if (!"b7q".contains(device)) {
                if (!"b7s".contains(name)) {
                    if (!"b7s".contains(device)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }

    public static boolean isB8Device() {
        String nameKey = "ro.product.name";
        // True when either property matches b8q or b8s, tried in that order.
        if (!"b8q".contains(SemSystemProperties.get(nameKey))) {
            String vendorDeviceKey = "ro.product.vendor.device";
            if (!"b8q".contains(SemSystemProperties.get(vendorDeviceKey))) {
                if (!"b8s".contains(SemSystemProperties.get(nameKey))) {
                    if (!"b8s".contains(SemSystemProperties.get(vendorDeviceKey))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }

    public static boolean isBloomDevice() {
        String model = "bloom";
        return SemSystemProperties.get("ro.product.name").contains(model) || SemSystemProperties.get("ro.product.vendor.device").contains(model);
    }

    public static boolean isDemoMode(Context context) {
        // Any one of four sources turns demo mode on: a CSC flag, a floating feature, the secure
        // setting shopdemo equal to 1 (0 when unset), or LocaleUtils.isLduSalesCode. The || stops
        // at the first true, so later sources are not read.
        return GlobalCompat.getCscBoolean("CscFeature_Common_EnableLiveDemo") || SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_UNPACK") || Settings.Secure.getInt(context.getContentResolver(), "shopdemo", 0) == 1 || LocaleUtils.isLduSalesCode();
    }

    public static boolean isEmbeddedSimSupported() {
        // Needs all three conditions: the embedded-SIM floating feature off, a device that is not
        // Wi-Fi only, and LocaleUtils.isNotSpecialCarrier true.
        return !SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_SETTINGS_SUPPORT_SECURITY_EMBEDEDSIMCARD") && !isWifiOnly() && LocaleUtils.isNotSpecialCarrier();
    }

    public static boolean isF2qDevice() {
        String model = "f2q";
        String nameKey = "ro.product.name";
        if (model.contains(SemSystemProperties.get(nameKey))) {
            return true;
        }
        String vendorDeviceKey = "ro.product.vendor.device";
        if (model.contains(SemSystemProperties.get(vendorDeviceKey))) {
            return true;
        }
        return false;
    }

    public static boolean isFlipFolded() {
        // The && skips the window manager query on devices without the flip feature.
        return isFoldableFlip() && SemWindowManager.getInstance().isFolded();
    }

    public static boolean isFoldDevice() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD");
    }

    public static boolean isFoldable() {
        // True for either foldable kind, flip or fold.
        return isFoldableFlip() || isFoldDevice();
    }

    public static boolean isFoldableFlip() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP");
    }

    public static boolean isH8qDevice() {
        String model = "h8q";
        // Reads ro.product.device rather than ro.product.name, unlike the b-series checks.
        return model.contains(SemSystemProperties.get("ro.product.device")) || model.contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isJdmManufactured() {
        // Literal-first equals, so a null config string gives false rather than an exception.
        return "jdm".equals(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_DEVICE_MANUFACTURING_TYPE"));
    }

    public static boolean isLandscapeFold() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_LANDSCAPE_FOLD");
    }

    public static boolean isLargeScreenSubDisplay() {
        // True when the sub-display policy string contains LARGESCREEN anywhere.
        return SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_LOCKSCREEN_CONFIG_SUBDISPLAY_POLICY").contains("LARGESCREEN");
    }

    public static boolean isQ7mqDevice() {
        String model = "q7mq";
        return model.contains(SemSystemProperties.get("ro.product.device")) || model.contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isQ7qDevice() {
        String model = "q7q";
        return model.contains(SemSystemProperties.get("ro.product.device")) || model.contains(SemSystemProperties.get("ro.product.vendor.device"));
    }

    public static boolean isQ8qDevice() {
        String model = "q8q";
        String deviceKey = "ro.product.device";
        // H8q and B8 devices count as Q8q too. The q8q property checks run only when neither of
        // those matches.
        if (isH8qDevice() || isB8Device()) {
            return true;
        } else if (model.contains(SemSystemProperties.get(deviceKey))) {
            return true;
        } else {
            String vendorDeviceKey = "ro.product.vendor.device";
            if (model.contains(SemSystemProperties.get(vendorDeviceKey))) {
                return true;
            }
            return false;
        }
    }

    public static boolean isR8Device() {
        String model = "r8q";
        String nameKey = "ro.product.name";
        String vendorDeviceKey = "ro.product.vendor.device";
        // True when either property matches r8q or r8s, tried in that order.
        if (!model.contains(SemSystemProperties.get(nameKey))) {
            if (!model.contains(SemSystemProperties.get(vendorDeviceKey))) {
                if (!"r8s".contains(SemSystemProperties.get(nameKey))) {
                    return "r8s".contains(SemSystemProperties.get(vendorDeviceKey));
                }
                return true;
            }
        }
        return true;
    }

    public static boolean isSimLocked(Context context) {
        // The facility lock property defaults to "false". When it contains "true" the SIM counts
        // as locked; otherwise the result comes from LocalCompat.getSimState being 2.
        if (!SemSystemProperties.get("gsm.facilitylock.state", "false").contains(Boolean.toString(true))) {
            return LocalCompat.getSimState(context) == 2;
        }
        return true;
    }

    public static boolean isUserProfile() {
        int currentUserId = UserHandle.myUserId();
        int semGetCurrentUser = ActivityManager.getCurrentUser();
        // True when the calling process runs under a user other than the foreground one, e.g. a
        // process of user 10 while user 0 is in front.
        boolean isUserProfile = currentUserId != semGetCurrentUser;
        SemLog.d(TAG, "isUserProfile: " + isUserProfile + " currentProfile " + currentUserId);
        return isUserProfile;
    }

    public static boolean isWifiOnly() {
        // Trimmed values are matched as substrings of the literals. The defaults "unknown" and
        // "no" fail both tests.
        return "wifi-only".contains(SemSystemProperties.get("ro.carrier", "unknown").trim()) || "yes".contains(SemSystemProperties.get("ro.radio.noril", "no").trim());
    }

    public static ArrayList getCarrierIds(Context context) {
        // Holds one Integer carrier id per active subscription, in the order the subscription
        // manager lists them. The list is empty when there are none.
        ArrayList carrierIds = new ArrayList();
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService("telephony_subscription_service");
        List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        // getActiveSubscriptionInfoList can return null, e.g. with no active SIM, and the loop is
        // then skipped.
        if (subscriptionInfoList != null) {
            for (SubscriptionInfo subscriptionInfo : subscriptionInfoList) {
                int slotIndex = subscriptionInfo.getSimSlotIndex();
                SemCarrierFeature semCarrierFeature = SemCarrierFeature.getInstance();
                // The id is looked up by the subscription's SIM slot index, not by subscription
                // id.
                int carrierId = semCarrierFeature.getCarrierId(slotIndex, false);
                SemLog.d(TAG, "carrierId:" + carrierId);
                carrierIds.add(Integer.valueOf(carrierId));
            }
        }
        return carrierIds;
    }

    public static int getDefaultCarrierId() {
        int defaultDataSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
        // Maps the default data subscription to its slot index before looking up the carrier id
        // for that slot.
        int slotIndex = SubscriptionManager.getSlotIndex(defaultDataSubscriptionId);
        return SemCarrierFeature.getInstance().getCarrierId(slotIndex, false);
    }

    public static String getMcc(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String simOperator = telephonyManager.getSimOperator();
        SemLog.i(TAG, "getMcc - networkOperator" + simOperator);
        // The SIM operator string is the MCC followed by the MNC, and the first three digits are
        // the MCC, e.g. "310260" gives "310". Null, or fewer than three characters, gives an empty
        // string.
        if (simOperator != null && simOperator.length() >= 3) {
            return simOperator.length() == 3 ? simOperator : simOperator.substring(0, 3);
        } else {
            return "";
        }
    }

    public static String getMnc(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String simOperator = telephonyManager.getSimOperator();
        SemLog.i(TAG, "getMnc - networkOperator" + simOperator);
        // Returns everything after the three MCC digits, e.g. "310260" gives "260". An operator of
        // three characters or fewer gives an empty string.
        if (simOperator != null && simOperator.length() > 3) {
            return simOperator.substring(3);
        } else {
            return "";
        }
    }
}
