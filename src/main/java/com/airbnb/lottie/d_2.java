package com.airbnb.lottie;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.preference.Preference;

import app.request.queue.AlreToConfig;
import app.testmenu.VelmelinTestMenu;
import hqm.HqmPackageProvider;

/**
 * Click and change handler of test menu rows; the kind given with the context picks the row's
 * action. Kinds 10 to 12 send the lock screen fail event (cleared, backup needed, CS visit
 * needed), 13 and 15 accept a change on models without battery protection, 14 clears the long
 * term charge notification state, 16 keeps the fake long term charge switch, 19 sends the daily
 * reboot request after 10 seconds, 25 and 26 open the power UI alert and charging test lists, and
 * 27 to 29 are the velmelin test menu's clear, device-mode and package-mode rows.
 */
public final class d_2 implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final Context context;
    public final int kind;
    /** The test menu category that built the row, where one is given. */
    public final Object host;

    public d_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        this.host = null;
    }

    public d_2(int kind, Context context, Object host) {
        this.context = context;
        this.kind = kind;
        this.host = host;
    }

    public d_2(Object host, Context context, int kind) {
        this.context = context;
        this.kind = kind;
        this.host = host;
    }

    /** The lock screen fail event of {@code failType}: 0 cleared, 1 backup needed, 2 CS visit needed. */
    private static Intent lockscreenFailIntent(int failType) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_LOCKSCREEN_FAIL_EVENT");
        intent.putExtra("lockscreen_fail_type", failType);
        intent.setPackage(HqmPackageProvider.getPackageName());
        return intent;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (this.kind) {
            case 16:
                // The fake long term charge switch is kept for the long term charge test.
                this.context.getSharedPreferences("TestLongTermCharge", Context.MODE_PRIVATE).edit()
                        .putBoolean("fake_ltc_setting_on", (Boolean) newValue).apply();
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 10:
                this.context.sendBroadcast(lockscreenFailIntent(0));
                return true;
            case 11:
                this.context.sendBroadcast(lockscreenFailIntent(1));
                return true;
            case 12:
                this.context.sendBroadcast(lockscreenFailIntent(2));
                return true;
            case 14:
                // 0: no long term charge notification shown yet.
                Settings.Global.putInt(this.context.getContentResolver(), "key_ltc_state", 0);
                return true;
            case 19: {
                Intent intent = new Intent("android.intent.action.REBOOT");
                intent.putExtra("reason", 6000083);
                intent.setPackage(AlreToConfig.resolveConfigPackageName());
                new Handler(Looper.getMainLooper()).postDelayed(() -> this.context.sendBroadcast(intent), 10000L);
                return false;
            }
            case 25:
                this.context.startActivity(new Intent().setClassName(this.context,
                        "com.samsung.android.sm.dev.TestPowerUIAlertListDialog").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            case 26:
                this.context.startActivity(new Intent().setClassName(this.context,
                        "com.samsung.android.sm.dev.TestPowerUIChargingListDialog").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            case 27:
                VelmelinTestMenu.clearAllTestModes(this.context);
                return true;
            case 28:
                VelmelinTestMenu.toggleDeviceVelmelinMode(this.context);
                return true;
            case 29:
                VelmelinTestMenu.toggleVelmelinSupportedMode(this.context);
                return true;
            default:
                return false;
        }
    }
}
