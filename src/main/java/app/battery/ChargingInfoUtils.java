package app.battery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.util.SemLog;

import app.log.LogUtil;

public abstract class ChargingInfoUtils {

    /**
     * Checks if charging information always setting is available.
     *
     * @param context The application context
     * @return true if charging info setting is not -1, false otherwise
     */
    public static boolean isChargingInfoAlwaysAvailable(final Context context) {
        // -1 comes only from the stored setting or the clock provider. An unset setting reads as
        // 2, not -1.
        return getChargingInfoAlways(context) != -1;
    }

    /**
     * Checks if Always-On Display (AOD) version is supported.
     *
     * @return true if AOD version is supported, false otherwise
     */
    public static boolean isAodVersionSupported() {
        final String aodItemFeature = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_AOD_ITEM");
        return aodItemFeature.contains("aodversion");
    }

    /**
     * Gets the current charging information always setting value.
     *
     * @param context The application context
     * @return The value of charging info always setting
     */
    public static int getChargingInfoAlways(final Context context) {
        // Default 2 marks the setting as never written on this device.
        int chargingInfoAlways =
                Settings.System.getInt(context.getContentResolver(),
                        "charging_info_always", 2);

        LogUtil.logWithPrefix(chargingInfoAlways, "getChargingInfoAlways = ", "AodChargingInfoUtils");


        // 확인된 값이 2인 경우에만 setChargingInfoAlways() 함수를 실행
        if (chargingInfoAlways == 2) {
            // While the setting is unset, the first row of the clock provider seeds it. The value
            // is written back so later calls skip this query.
            final Uri uri =
                    Uri.parse("content://com.samsung.android.app.clockpack.provider/"
                            + "clock_pack_settings/charging_info_always_enabled");
            try (Cursor cursor = context.getContentResolver()
                    .query(uri, null, null, null, null)) {
                // With a missing or empty cursor the value stays 2. The provider is then queried
                // again on the next call.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    chargingInfoAlways = cursor.getInt(0);
                    setChargingInfoAlways(context, chargingInfoAlways);
                    SemLog.d("AodChargingInfoUtils", "Show_charging_infomation Set First chargingInfoAlways: " + chargingInfoAlways);
                }
            } catch (final UnsupportedOperationException e) {
                e.printStackTrace();
            }
        }
        return chargingInfoAlways;
    }

    /**
     * Sets the charging information always setting value.
     *
     * @param context The application context
     * @param value   The value to set for charging info always
     */
    public static void setChargingInfoAlways(final Context context, final int value) {
        // Write failures are logged and swallowed, so the caller gets no signal.
        try {
            Settings.System.putInt(context.getContentResolver(),
                    "charging_info_always", value);
            SemLog.d("AodChargingInfoUtils", "setChargingInfoAlways : " + value);
        } catch (final Exception e) {
            SemLog.e("AodChargingInfoUtils",
                    "Failed to set SETTINGS_KEY_CHARGING_INFO_ALWAYS", e);
        }
    }
}
