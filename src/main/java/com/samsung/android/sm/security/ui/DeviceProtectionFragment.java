package com.samsung.android.sm.security.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import app.devicesecurity.DeviceSecurityDbUtils;
import app.devicesecurity.DeviceSecurityUris;

import com.samsung.android.lool.R;

/**
 * The device-protection settings below the switch bar: auto scan of installed apps (daily) and of
 * apps being installed. Each switch shows and writes its agreement in the device-security
 * preferences, and follows changes made elsewhere while the screen is started.
 */
public class DeviceProtectionFragment extends PreferenceFragmentCompat {
    public DeviceSecurityDbUtils prefs;
    public TwoStatePreference autoScanAppsPerDayPref;
    public TwoStatePreference autoScanInstallingAppsPref;
    public DeviceProtectionHost activityCallback;
    private AutoScanSettingObserver perDayObserver;
    private AutoScanSettingObserver installingObserver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.prefs = new DeviceSecurityDbUtils(context);
        if (context instanceof DeviceProtectionHost) {
            this.activityCallback = (DeviceProtectionHost) context;
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        this.autoScanAppsPerDayPref = addSwitch(screen, R.string.security_auto_scan_for_installed_apps,
                "permission_function_background_auto_scan_agreed");
        this.autoScanInstallingAppsPref = addSwitch(screen, R.string.security_auto_scan_for_installing_apps,
                "permission_function_install_auto_scan_agreed");
        setPreferenceScreen(screen);
    }

    private TwoStatePreference addSwitch(PreferenceScreen screen, int titleResId, String prefKey) {
        SwitchPreferenceCompat preference = new SwitchPreferenceCompat(screen.getContext());
        preference.setKey(prefKey);
        preference.setTitle(titleResId);
        preference.setChecked(Boolean.parseBoolean(this.prefs.getValue(prefKey)));
        preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference changed, Object newValue) {
                prefs.putValue(prefKey, String.valueOf(Boolean.TRUE.equals(newValue)));
                return true;
            }
        });
        screen.addPreference(preference);
        return preference;
    }

    @Override
    public void onStart() {
        super.onStart();
        Handler handler = new Handler(Looper.getMainLooper());
        this.perDayObserver = new AutoScanSettingObserver(this, handler, 0);
        this.installingObserver = new AutoScanSettingObserver(this, handler, 1);
        requireContext().getContentResolver().registerContentObserver(DeviceSecurityUris.backgroundAutoScanAgreedUri, true, this.perDayObserver);
        requireContext().getContentResolver().registerContentObserver(DeviceSecurityUris.installAutoScanAgreedUri, true, this.installingObserver);
    }

    @Override
    public void onStop() {
        requireContext().getContentResolver().unregisterContentObserver(this.perDayObserver);
        requireContext().getContentResolver().unregisterContentObserver(this.installingObserver);
        super.onStop();
    }

    /** The auto-scan switches can be changed only while the system protection setting leaves them free (mode 0) and the terms are agreed. */
    public final void updatePreferencesForEula(int protectionMode, boolean eulaAccepted) {
        boolean enabled = protectionMode == 0 && eulaAccepted;
        if (this.autoScanAppsPerDayPref != null) {
            this.autoScanAppsPerDayPref.setEnabled(enabled);
        }
        if (this.autoScanInstallingAppsPref != null) {
            this.autoScanInstallingAppsPref.setEnabled(enabled);
        }
    }
}
