/*
 * Shows a screen of charging options: switches for fast cable, super fast cable and fast wireless
 * charging, plus an always-on charging information switch, and keeps them in step with system
 * settings. onCreate builds the screen, stores this fragment in each preference it finds, and
 * hands options the device does not support to category.R. n fills keyHandlers, so c can route a
 * new value by key to a ChargeToggleHandler, which writes the setting and reports whether the
 * change is taken. onStart registers a battery-changed receiver and ChargingObserver instances
 * that re-read the settings into the switches, and onStop unregisters them, so the two calls must
 * stay paired. onViewCreated posts a task for a preference named by a search key.
 */
package app.nudge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.SeslSwitchPreferenceScreen;
import androidx.preference.TwoStatePreference;
import androidx.preference.a0_2;
import androidx.preference.p_2;
import androidx.preference.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.dialog.ComponentDispatchReceiver;
import com.samsung.android.sm.common.view.DcPreferenceCaption;
import com.samsung.android.sm.common.view.DcSwitchPreference;
import com.samsung.android.util.SemLog;

import java.io.File;
import java.util.HashMap;
import java.util.function.Function;

import app.base.BaseInsetPreferenceFragment;
import app.battery.BatterySettingUtils;
import app.battery.ChargingInfoUtils;
import app.compat.DcFeatureConfig;
import app.logging2.SALogger;
import app.powermode3.PowerModeHandler;
import app.settings.advanced.TextLogger;
import app.ui.StatusUpdateTask;
import app.util.SettingSearchUtils;
import app.util.SmUtils;
import charging.BatteryStatusHost;

public class BatteryAdvancedMenuFragment extends BaseInsetPreferenceFragment implements p_2, q_2, BatteryStatusHost {
    /**
     * Observer on the charging_info_always setting. It is created in onStart only when that
     * feature is available, and nulled in onStop so the next onStart builds a fresh one.
     */
    public ChargingObserver aodChargingObserver;
    /**
     * One observer is shared by the three fast charging settings, and a change to any of them
     * refreshes all four charging preferences through refreshSwitches.
     */
    public ChargingObserver fastChargingObserver;
    public DcPreferenceCaption aodInfoCaption;
    public DcSwitchPreference aodInfoSwitch;
    public PreferenceCategory category;
    /**
     * Saved in onAttach. Every setting read, setting write and registration here goes through it,
     * so the other methods assume onAttach has already run.
     */
    public Context context;
    public DcSwitchPreference fastCableSwitch;
    public DcSwitchPreference fastWirelessSwitch;
    /**
     * Registered in onStart and set to null in onStop, but only after unregistering succeeds.
     */
    public ComponentDispatchReceiver receiver;
    /**
     * Screen identifier used for every SALogger event on this screen. It is read in onCreate.
     */
    public String screenID;
    /**
     * Night mode screen for wireless fast charging. It shows the same setting as
     * fastWirelessSwitch, and the two are kept in sync together.
     */
    public SeslSwitchPreferenceScreen switchPreferenceScreen;
    /**
     * Maps a preference key to a Function from Boolean to Boolean, filled in n. A key with no
     * entry, or a handler that returns false, makes c return false.
     */
    public final HashMap keyHandlers = new HashMap();
    public DcSwitchPreference superFastCableSwitch;

    /**
     * The charging options as the battery status receiver locks them: the two cable switches (fast
     * and super fast), and the wireless fast charging switch with its night mode screen.
     */
    @Override
    public final Context getAppContext() {
        // Returns null until onAttach has stored the context.
        return this.context;
    }

    /**
     * The host getters return the preferences found in onCreate, and any of them is null if its
     * key was not found. This getter returns the super fast cable switch.
     */
    @Override
    public final TwoStatePreference getWirelessOptionPref() {
        return this.superFastCableSwitch;
    }

    @Override
    public final TwoStatePreference getWiredOptionPref() {
        return this.fastCableSwitch;
    }

    /**
     * This getter returns the plain wireless switch. getChargingOptionSwitch returns the night
     * mode screen, which follows the same wireless setting.
     */
    @Override
    public final TwoStatePreference getChargingOptionPref() {
        return this.fastWirelessSwitch;
    }

    @Override
    public final TwoStatePreference getChargingOptionSwitch() {
        return this.switchPreferenceScreen;
    }

    /**
     * Logs 1 for on and 0 for off under this screen's ID. For example, turning super fast charging
     * on logs 1 under its event ID.
     */
    public final void logEvent(String eventId, boolean enabled) {
        SALogger.insertEventLogWithValue(this.screenID, eventId, enabled ? 1L : 0L);
    }

    /**
     * Reads each setting fresh and passes it to the preference's O, with the wireless value
     * feeding two preferences. It is called from onStart and from the shared fast charging
     * observer, so changes made elsewhere also show up here.
     */
    public final void refreshSwitches() {
        this.fastCableSwitch.O(BatterySettingUtils.isAdaptiveFastChargingEnabled(this.context));
        this.superFastCableSwitch.O(BatterySettingUtils.isSuperFastChargingEnabled(this.context));
        this.fastWirelessSwitch.O(BatterySettingUtils.isWirelessFastChargingEnabled(this.context));
        this.switchPreferenceScreen.O(BatterySettingUtils.isWirelessFastChargingEnabled(this.context));
    }

    /**
     * Takes the preference key from A and applies that key's handler to the new value. It returns
     * false when no handler exists or the handler declines, for example when RequestThrottle
     * refuses. Only accepted changes get a timestamped dump record and a log line.
     */
    @Override // androidx.preference.p_2
    public final boolean c(Preference preference, Object newValue) {
        String key = preference.A;
        // The new value must be a Boolean; any other type throws ClassCastException at this cast.
        Boolean bool = (Boolean) newValue;
        boolean booleanValue = bool.booleanValue();
        Function function = (Function) this.keyHandlers.get(key);
        if (function == null || !((Boolean) function.apply(bool)).booleanValue()) {
            return false;
        }
        new PowerModeHandler(this.context).insertDumpRecord("BatteryAdvancedMenuFragment", "User changed the \"" + key + "\" settings to : " + booleanValue, System.currentTimeMillis());
        SemLog.i("BatteryAdvancedMenuFragment", "onPreferenceChange key:" + key + " / isChecked:" + booleanValue);
        return true;
    }

    /**
     * Handles only the night mode screen: it opens the wireless charging activity, logs the event
     * and returns true. Every other key returns false.
     */
    @Override // androidx.preference.q_2
    public final boolean m(Preference preference) {
        String key = preference.A;
        if (this.context.getString(R.string.key_battery_charging_menu_fast_wireless_charge_night_mode).equals(key)) {
            Intent intent = new Intent("com.samsung.android.sm.ACTION_FAST_WIRELESS_CHARGING");
            // Limits the intent to a component inside this app's own package.
            intent.setPackage(this.context.getPackageName());
            this.context.startActivity(intent);
            SALogger.insertEventLog(this.screenID, getString(R.string.eventID_MoreBatterySetting_FastWirelessCharging_Setting));
            return true;
        }
        return false;
    }

    @Override
    public final void n() {
        // Calls o with four zeros before registering the handlers.
        o(0, 0, 0, 0);
        // Maps each preference key to the handler that applies its change
        this.keyHandlers.put(this.context.getString(R.string.key_battery_charging_menu_fast_cable_charge), new ChargeToggleHandler(this, 0));
        this.keyHandlers.put(this.context.getString(R.string.key_battery_charging_menu_super_fast_cable_charge), new ChargeToggleHandler(this, 1));
        this.keyHandlers.put(this.context.getString(R.string.key_battery_charging_menu_fast_wireless_charge), new ChargeToggleHandler(this, 2));
        // The night mode screen also gets type 2, so it writes the same wireless fast charging
        // setting as the plain wireless switch.
        this.keyHandlers.put(this.context.getString(R.string.key_battery_charging_menu_fast_wireless_charge_night_mode), new ChargeToggleHandler(this, 2));
        // Type 3 falls to ChargeToggleHandler's default branch, which writes the
        // charging_info_always value.
        this.keyHandlers.put(this.context.getString(R.string.key_battery_main_aod_charging_information_switch), new ChargeToggleHandler(this, 3));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i("BatteryAdvancedMenuFragment", "onCreate");
        // Must be set before any logEvent call, because every event is filed under this ID.
        this.screenID = getString(R.string.screenID_MoreBatterySettings);
        k(R.xml.preference_advanced_menu_battery);
        this.category = (PreferenceCategory) l(this.context.getString(R.string.key_battery_charging_menu_category));
        this.aodInfoSwitch = (DcSwitchPreference) l(this.context.getString(R.string.key_battery_main_aod_charging_information_switch));
        this.aodInfoCaption = (DcPreferenceCaption) l(this.context.getString(R.string.key_battery_main_aod_charging_information_caption));
        // When always-on charging info is available, the switch gets this fragment and the caption
        // gets a summary. Otherwise both are handed to the category's R, with null entries
        // skipped.
        if (ChargingInfoUtils.isChargingInfoAlwaysAvailable(this.context)) {
            Preference preference = this.aodInfoSwitch;
            if (preference != null) {
                preference.t = this;
            }
            int i10 = R.string.battery_settings_charging_info_summary_default;
            // The support summary needs both checks to pass: the AOD version test and the presence
            // of the time_to_full_now file in sysfs. If either fails, the default summary stays.
            if (ChargingInfoUtils.isAodVersionSupported() && new File("/sys/class/power_supply/battery/time_to_full_now").exists()) {
                i10 = R.string.battery_settings_charging_info_summary_support;
            }
            Preference preference2 = this.aodInfoCaption;
            if (preference2 != null) {
                preference2.I(i10);
            }
        } else {
            PreferenceGroup preferenceGroup = this.category;
            if (preferenceGroup != null) {
                DcSwitchPreference dcSwitchPreference = this.aodInfoSwitch;
                if (dcSwitchPreference != null) {
                    preferenceGroup.R(dcSwitchPreference);
                }
                DcPreferenceCaption dcPreferenceCaption = this.aodInfoCaption;
                if (dcPreferenceCaption != null) {
                    this.category.R(dcPreferenceCaption);
                }
            }
        }
        // Each switch found by key gets this fragment in its t field, and a null lookup is
        // skipped.
        DcSwitchPreference dcSwitchPreference2 = (DcSwitchPreference) l(this.context.getString(R.string.key_battery_charging_menu_fast_cable_charge));
        this.fastCableSwitch = dcSwitchPreference2;
        if (dcSwitchPreference2 != null) {
            dcSwitchPreference2.t = this;
        }
        DcSwitchPreference dcSwitchPreference3 = (DcSwitchPreference) l(this.context.getString(R.string.key_battery_charging_menu_super_fast_cable_charge));
        this.superFastCableSwitch = dcSwitchPreference3;
        if (dcSwitchPreference3 != null) {
            dcSwitchPreference3.t = this;
        }
        DcSwitchPreference dcSwitchPreference4 = (DcSwitchPreference) l(this.context.getString(R.string.key_battery_charging_menu_fast_wireless_charge));
        this.fastWirelessSwitch = dcSwitchPreference4;
        if (dcSwitchPreference4 != null) {
            dcSwitchPreference4.t = this;
        }
        // Unlike the plain switches, the night mode screen gets this fragment in both t and u.
        SeslSwitchPreferenceScreen seslSwitchPreferenceScreen = (SeslSwitchPreferenceScreen) l(this.context.getString(R.string.key_battery_charging_menu_fast_wireless_charge_night_mode));
        this.switchPreferenceScreen = seslSwitchPreferenceScreen;
        if (seslSwitchPreferenceScreen != null) {
            seslSwitchPreferenceScreen.t = this;
            seslSwitchPreferenceScreen.u = this;
        }
        // The category is looked up again here, replacing the value from the start of onCreate
        // before the support checks below.
        PreferenceCategory preferenceCategory = (PreferenceCategory) l(this.context.getString(R.string.key_battery_charging_menu_category));
        this.category = preferenceCategory;
        if (preferenceCategory != null) {
            preferenceCategory.u = this;
            if (!BatterySettingUtils.isFastCableChargingSupported()) {
                this.category.R(this.fastCableSwitch);
            }
            if (!BatterySettingUtils.isSuperFastCableSupported()) {
                this.category.R(this.superFastCableSwitch);
            }
            // If wireless is unsupported, both wireless items go to R. If it is supported and
            // power.ufast.wireless is set, the plain switch goes to R. Otherwise the night mode
            // screen goes to R.
            if (!BatterySettingUtils.isFastWirelessChargingSupported()) {
                this.category.R(this.fastWirelessSwitch);
                this.category.R(this.switchPreferenceScreen);
            } else if (DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) {
                this.category.R(this.fastWirelessSwitch);
            } else {
                this.category.R(this.switchPreferenceScreen);
            }
            // Checked only after every R call above, so it sees the category's final list.
            if (this.category.o0.size() == 0) {
                this.category.K(false);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.i("BatteryAdvancedMenuFragment", "onStart");
        // A failed registration is only logged, and onStart carries on to the observers.
        try {
            this.receiver = new ComponentDispatchReceiver(8, this);
            IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            int mode = SmUtils.MODE_NONE;
            this.context.registerReceiver(this.receiver, intentFilter, 2);
        } catch (Exception e10) {
            SemLog.w("BatteryAdvancedMenuFragment", "register receiver", e10);
        }
        // An existing observer is reused. It is registered with notifyForDescendants set to true.
        if (ChargingInfoUtils.isChargingInfoAlwaysAvailable(this.context)) {
            if (this.aodChargingObserver == null) {
                this.aodChargingObserver = new ChargingObserver(this, new Handler(Looper.getMainLooper()), 0);
            }
            try {
                this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor("charging_info_always"), true, this.aodChargingObserver);
            } catch (Exception e11) {
                Log.w("BatteryAdvancedMenuFragment", "AodChargingInfo err", e11);
            }
        }
        // The handler uses the main looper, so onChange, and with it refreshSwitches, runs on the
        // main thread.
        if (this.fastChargingObserver == null) {
            ChargingObserver chargingObserver = new ChargingObserver(this, new Handler(Looper.getMainLooper()), 1);
            this.fastChargingObserver = chargingObserver;
        }
        try {
            this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor("adaptive_fast_charging"), true, this.fastChargingObserver);
            this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor("super_fast_charging"), true, this.fastChargingObserver);
            this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor("wireless_fast_charging"), true, this.fastChargingObserver);
        } catch (Exception e12) {
            Log.w("BatteryAdvancedMenuFragment", "charging observer err", e12);
        }
        // A setting value of 1 checks the switch; any other value unchecks it.
        if (this.aodInfoSwitch != null && ChargingInfoUtils.isChargingInfoAlwaysAvailable(this.context)) {
            this.aodInfoSwitch.O(ChargingInfoUtils.getChargingInfoAlways(this.context) == 1);
        }
        // Syncs the switches at start, so they are correct even if no setting changes while the
        // screen is visible.
        refreshSwitches();
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.i("BatteryAdvancedMenuFragment", "onStop");
        // If unregistering throws, the warning is logged and receiver keeps its old value.
        try {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        } catch (Exception e10) {
            SemLog.w("BatteryAdvancedMenuFragment", "Unregister receiver", e10);
        }
        // Each observer is nulled after its unregister attempt, even if that attempt threw, so
        // onStart always registers a new instance.
        if (this.aodChargingObserver != null) {
            try {
                this.context.getContentResolver().unregisterContentObserver(this.aodChargingObserver);
            } catch (Exception e11) {
                Log.w("BatteryAdvancedMenuFragment", "AodChargingInfo err", e11);
            }
            this.aodChargingObserver = null;
        }
        if (this.fastChargingObserver != null) {
            try {
                this.context.getContentResolver().unregisterContentObserver(this.fastChargingObserver);
            } catch (Exception e12) {
                Log.w("BatteryAdvancedMenuFragment", "charging observer err", e12);
            }
            this.fastChargingObserver = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Activity activity = getActivity();
        if (activity != null) {
            // The key comes from the launching activity's intent; a null or empty key ends the
            // method here.
            String searchKeyFromResultActivity = SettingSearchUtils.consumeFragmentArgsKey(activity.getIntent());
            TextLogger.logWithText("search key : ", searchKeyFromResultActivity, "BatteryAdvancedMenuFragment");
            if (searchKeyFromResultActivity == null || TextUtils.isEmpty(searchKeyFromResultActivity)) {
                return;
            }
            // Nothing is posted unless the key resolves to a preference and the RecyclerView in c
            // has an adapter.
            Preference l10 = l(searchKeyFromResultActivity);
            if (l10 != null) {
                RecyclerView recyclerView = c;
                if (recyclerView == null) {
                    return;
                }
                a0_2 adapter = (a0_2) recyclerView.getAdapter();
                if (adapter == null) {
                    return;
                }
                // Posting defers StatusUpdateTask to a later message on the view's thread, after
                // this method returns.
                recyclerView.post(new StatusUpdateTask(adapter, l10, recyclerView, activity, 2));
            }
        }
    }
}
