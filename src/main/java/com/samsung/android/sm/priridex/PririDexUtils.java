package com.samsung.android.sm.priridex;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SemSystemProperties;
import android.telephony.TelephonyManager;
import android.view.Display;

import com.samsung.android.lool.R;
import com.samsung.android.view.SemWindowManager;

/** Power share helpers used by the power share screens and services of this package. */
public final class PririDexUtils {

    private static final String PREFS = "power_share";

    /** Ten minutes without a receiver ends the sharing. */
    private static final long TIMEOUT_MILLIS = 600000L;

    public static long getTimeoutMillis() {
        return TIMEOUT_MILLIS;
    }

    /** The test mode is honoured only on debuggable builds. */
    public static boolean isTestMode(Context context) {
        if (SemSystemProperties.getInt("ro.debuggable", 0) == 1) {
            return context.getSharedPreferences("pref_key_power_share_timer_test_mode", Context.MODE_PRIVATE)
                    .getBoolean("pref_key_power_share_timer_test_mode", false);
        }
        return false;
    }

    /** The first display besides the default one, else the default one. */
    public static Display getSubDisplay(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        for (Display display : dm.getDisplays()) {
            if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                return display;
            }
        }
        return dm.getDisplay(Display.DEFAULT_DISPLAY);
    }

    public static void registerFoldStateListener(SemWindowManager.FoldStateListener listener, Handler handler) {
        SemWindowManager.getInstance().registerFoldStateListener(listener, handler);
    }

    public static void unregisterFoldStateListener(SemWindowManager.FoldStateListener listener) {
        SemWindowManager.getInstance().unregisterFoldStateListener(listener);
    }

    public static int getConnectedImageResource() {
        return R.drawable.ic_power_share;
    }

    public static String getSearchAnimation(Context context) {
        boolean night = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        return night ? "Power_Sharing_Help_Default_Dark.json" : "Power_Sharing_Help_Default_Light.json";
    }

    public boolean hasHrmSensor(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HEART_RATE);
    }

    /** Ringing and off-hook both count as in call. */
    public boolean isInCall(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    public void setConnectionState(Context context, boolean connected) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean("connected", connected);
        editor.apply();
    }

    public Bundle getActivityOptions(Context context) {
        return ActivityOptions.makeBasic().toBundle();
    }

    public boolean isLedIndicatorSupported(Context context) {
        return hasHrmSensor(context);
    }
}
