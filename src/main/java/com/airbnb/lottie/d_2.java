package com.airbnb.lottie;

import android.content.Context;

import androidx.preference.Preference;

import app.testmenu.VelmelinTestMenu;

/**
 * Click handler of test menu rows; the kind given with the context picks the row's action. Kinds
 * 27 to 29 are the velmelin test menu's clear, device-mode and package-mode rows.
 */
public final class d_2 implements Preference.OnPreferenceClickListener {
    public final Context context;
    public final int kind;

    public d_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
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
