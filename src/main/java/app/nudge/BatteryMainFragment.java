/*
 * Builds the battery settings screen from an XML preference resource and connects its rows to
 * device settings. onCreate looks up each row by a string-resource key and, depending on feature
 * and mode checks, either stores this fragment on it or calls K(false) on it. Switch flips arrive
 * in c(), which finds a SwitchChangeHandler by the row's key, and clicks arrive in m(), which
 * starts activities by action. onAttach must run first because every step reads the stored
 * context. onStart and onStop pair the registration and removal of the content observers and the
 * wireless power share helpers.
 */
package app.nudge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SeslSwitchPreferenceScreen;
import androidx.preference.p_2;
import androidx.preference.q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseInsetPreferenceFragment;
import app.battery.BatterySettingUtils;
import app.common.ui.CallbackDispatcher;
import app.compat.DcFeatureConfig;
import app.logging2.SALogger;
import app.powermode.WelnetixPowerController;
import app.powermode3.PowerModeHandler;
import app.ui.StatusUpdateTask;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.dialog.ComponentDispatchReceiver;
import com.samsung.android.sm.common.view.DcPreferenceCaption;
import com.samsung.android.sm.common.view.DcSwitchPreference;
import com.samsung.android.util.SemLog;
import dalrerio.PririDexTxPreconditionManager;

import java.util.HashMap;
import java.util.function.Function;

public class BatteryMainFragment extends BaseInsetPreferenceFragment implements q_2, p_2, BatterySettingsCallbacks {
    /**
     * Shared with SwitchChangeHandler, which logs blocked wireless requests under the same tag.
     */
    static final String TAG = "BatteryMainPreferenceFragment";
    /**
     * Set in onAttach; every other method here and in the helper classes reads it.
     */
    public Context context;
    public DcPreferenceCaption mAutoDimCaption;
    public DcSwitchPreference mAutoDimPref;
    public SettingsObserver mAutoDimScreenObserver;
    public DcSwitchPreference mPercentPref;
    public SettingsObserver mShowBatteryPercentObserver;
    public SeslSwitchPreferenceScreen mWirelessPririDexPref;
    public PririDexTxPreconditionManager preconManager;
    /**
     * Sent as the first argument of every SALogger event, both here and in SwitchChangeHandler.
     */
    public String screenId;
    /**
     * Created in onStart and cleared in onStop, so it is null while the fragment is stopped; the
     * wireless branch of SwitchChangeHandler calls it.
     */
    public WelnetixPowerController txConnManager;
    /**
     * Maps a preference key string to the Function that applies that switch's new value; filled by
     * initChangeHandlers and read by c().
     */
    public final HashMap changeHandlers = new HashMap();

    /**
     * The package restriction limits resolution to this app's own activities; if none answers the
     * action, the exception is logged instead of thrown, so the click does nothing.
     */
    public final void launchActivity(String action) {
        try {
            Intent intent = new Intent(action);
            intent.setPackage(this.context.getPackageName());
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.e(TAG, "Unable to start activity : " + e.getMessage());
        }
    }

    /**
     * Called at the end of onStart and by the kind-0 SettingsObserver. Traced: mode 0 passes false
     * to K and true to D, mode 2 true to K and false to D, mode 3 false to both, any other mode
     * true to both; the shown state is then passed to O.
     */
    public final void updateBatteryPercentageState() {
        if (this.mPercentPref != null) {
            int batteryPercentMode = BatterySettingUtils.getBatteryPercentMode(this.context);
            boolean visible = (batteryPercentMode == 3 || batteryPercentMode == 0) ? false : true;
            boolean enabled = (batteryPercentMode == 3 || batteryPercentMode == 2) ? false : true;
            this.mPercentPref.K(visible);
            this.mPercentPref.D(enabled);
            this.mPercentPref.O(BatterySettingUtils.isBatteryPercentShown(this.context));
        }
    }

    /**
     * The keys are the same string resources onCreate uses to look up the three switches, so c()
     * finds a handler only for those rows; the number given to each handler picks its branch in
     * apply.
     */
    @Override
    public final void initChangeHandlers() {
        o(0, 0, 0, 0);
        this.changeHandlers.put(this.context.getString(R.string.key_battery_main_percentage_switch), new SwitchChangeHandler(this, 0));
        this.changeHandlers.put(this.context.getString(R.string.key_auto_dim_screen), new SwitchChangeHandler(this, 1));
        this.changeHandlers.put(this.context.getString(R.string.key_battery_main_wireless_power_share), new SwitchChangeHandler(this, 2));
    }

    // Runs as the preferences are created: initChangeHandlers pads the list as the base's n() does
    // and fills the switches' handlers, which c() reads.
    @Override
    public final void n() {
        initChangeHandlers();
    }

    /**
     * Stores the context and screen ID before onCreate, whose preference lookups and handler setup
     * read the context.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.screenId = context.getString(R.string.screenID_BatteryMain);
    }

    /**
     * Reads the ':settings:fragment_args_key' extra and, when l() returns a preference for it,
     * posts a StatusUpdateTask with that preference, the activity's NestedScrollView and kind 4 to
     * the list view so it runs later on the UI thread.
     */
    @Override
    public final void scrollToRequestedPreference() {
        Activity activity = getActivity();
        if (activity == null || activity.getIntent() == null || b.g == null) {
            return;
        }
        Intent intent = activity.getIntent();
        PreferenceScreen preferenceScreen = b.g;
        String stringExtra = null;
        if (intent != null && preferenceScreen != null) {
            stringExtra = intent.getStringExtra(":settings:fragment_args_key");
            // The extra is removed only when P() returns non-null for it; the value already read
            // is still used below either way.
            if (stringExtra != null && preferenceScreen.P(stringExtra) != null) {
                intent.removeExtra(":settings:fragment_args_key");
            }
        }
        if (stringExtra != null && !TextUtils.isEmpty(stringExtra)) {
            Preference preference = l(stringExtra);
            if (preference != null) {
                NestedScrollView nestedScrollView = (NestedScrollView) activity.findViewById(R.id.dc_app_compat_scroll_view);
                this.c.post(new StatusUpdateTask(this, preference, nestedScrollView, activity, 4));
            }
        }
    }

    /**
     * newValue must be a Boolean, since the cast throws otherwise. A key with no handler, or a
     * handler returning false, yields false; only an accepted change is written to the
     * PowerModeHandler dump with the key and value and then logged.
     */
    @Override
    public final boolean c(Preference preference, Object newValue) {
        boolean isChecked = ((Boolean) newValue).booleanValue();
        String key = preference.A;
        boolean isCheckedForLog = ((Boolean) newValue).booleanValue();
        Function function = (Function) this.changeHandlers.get(key);
        if (function != null && ((Boolean) function.apply(newValue)).booleanValue()) {
            new PowerModeHandler(this.context).insertDumpRecord("BatteryMainPreferenceFragment", "User changed the \"" + key + "\" settings to : " + isChecked, System.currentTimeMillis());
            SemLog.i(TAG, "onPreferenceChange key:" + key + " / isChecked:" + isCheckedForLog);
            return true;
        }
        return false;
    }

    /**
     * A null key returns false; any other key returns true, whether or not it matches one of the
     * two rows that start an in-app activity and log a click event.
     */
    @Override
    public final boolean m(Preference preference) {
        String key = preference.A;
        if (key == null) {
            return false;
        }
        if (key.equals(this.context.getString(R.string.key_battery_main_wireless_power_share))) {
            launchActivity("com.samsung.android.sm.ACTION_POWER_SHARE_START_DETAIL_ACTIVITY");
            SALogger.insertEventLog(this.screenId, this.context.getString(R.string.eventID_BatteryItem_WirelessPririDex));
        } else if (key.equals(this.context.getString(R.string.key_battery_main_charging_settings))) {
            launchActivity("com.samsung.android.sm.ACTION_BATTERY_ADVANCED_MENU");
            SALogger.insertEventLog(this.screenId, this.context.getString(R.string.eventID_BatteryItem_MoreBatterySetting));
        }
        return true;
    }

    /**
     * The requested-preference scroll runs only after the base class has built the view and the
     * list view has been adjusted.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = this.c;
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(false);
            this.c.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        scrollToRequestedPreference();
    }

    /**
     * k() with the XML resource must run before every l() lookup below, and a null lookup skips
     * that row's block.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i(TAG, "onCreate");
        BatteryMainFragment batteryMainFragment = this;
        batteryMainFragment.k(R.xml.preference_battery_settings);
        PreferenceScreen preferenceScreen = (PreferenceScreen) batteryMainFragment.l(batteryMainFragment.context.getString(R.string.key_battery_main_charging_settings));
        if (preferenceScreen != null) {
            if (BatterySettingUtils.isFastChargingFeatureAvailable(batteryMainFragment.context)) {
                preferenceScreen.u = batteryMainFragment;
            } else {
                preferenceScreen.K(false);
            }
        }
        DcSwitchPreference percentPref = (DcSwitchPreference) batteryMainFragment.l(batteryMainFragment.context.getString(R.string.key_battery_main_percentage_switch));
        batteryMainFragment.mPercentPref = percentPref;
        // Ends true only when the percentage switch exists and its mode is neither 0 nor 3; it
        // later decides whether the bottom spacing gets K(false).
        boolean percentVisible = false;
        if (percentPref != null) {
            int batteryPercentMode = BatterySettingUtils.getBatteryPercentMode(batteryMainFragment.context);
            // Example: mode 0 or 3 calls K(false) on the category and the switch and never sets t;
            // mode 2 sets t, loads the shown state and passes false to D; any other mode does the
            // same without D.
            if (batteryPercentMode == 3 || batteryPercentMode == 0) {
                PreferenceCategory percentCategory = (PreferenceCategory) batteryMainFragment.l(batteryMainFragment.context.getString(R.string.key_battery_main_percentage_category));
                if (percentCategory != null) {
                    percentCategory.K(false);
                }
                batteryMainFragment.mPercentPref.K(false);
            } else {
                batteryMainFragment.mPercentPref.t = batteryMainFragment;
                batteryMainFragment.mPercentPref.O(BatterySettingUtils.isBatteryPercentShown(batteryMainFragment.context));
                if (batteryPercentMode == 2) {
                    batteryMainFragment.mPercentPref.D(false);
                }
                percentVisible = true;
            }
        }
        batteryMainFragment.mWirelessPririDexPref = (SeslSwitchPreferenceScreen) batteryMainFragment.l(batteryMainFragment.context.getString(R.string.key_battery_main_wireless_power_share));
        if (batteryMainFragment.mWirelessPririDexPref != null) {
            // This key has entries both in c()'s handler map and in m(); it gets this fragment in
            // t and u only when the property is enabled, otherwise K(false).
            if (DcFeatureConfig.isPropertyEnabled("power.share.wirless")) {
                SeslSwitchPreferenceScreen seslSwitchPreferenceScreen = batteryMainFragment.mWirelessPririDexPref;
                seslSwitchPreferenceScreen.t = batteryMainFragment;
                seslSwitchPreferenceScreen.u = batteryMainFragment;
            } else {
                batteryMainFragment.mWirelessPririDexPref.K(false);
            }
        }
        PreferenceCategory chargingCategory = (PreferenceCategory) batteryMainFragment.l(batteryMainFragment.context.getString(R.string.key_battery_main_charging_category));
        // A missing wireless switch leaves the charging category as it is; otherwise the category
        // gets K(false) only when the switch's M flag is false.
        if (chargingCategory != null && batteryMainFragment.mWirelessPririDexPref != null && !batteryMainFragment.mWirelessPririDexPref.M) {
            chargingCategory.K(false);
        }
        batteryMainFragment.mAutoDimPref = (DcSwitchPreference) batteryMainFragment.l(batteryMainFragment.context.getString(R.string.key_auto_dim_screen));
        batteryMainFragment.mAutoDimCaption = (DcPreferenceCaption) batteryMainFragment.l(batteryMainFragment.context.getString(R.string.key_auto_dim_screen_caption));
        PreferenceCategory bottomSpacing = (PreferenceCategory) batteryMainFragment.l(batteryMainFragment.context.getString(R.string.key_battery_main_bottom_spacing));
        // Both the switch and its caption must exist for either branch to run; if either is
        // missing, neither auto dim nor the bottom spacing is touched.
        if (batteryMainFragment.mAutoDimPref != null && batteryMainFragment.mAutoDimCaption != null) {
            if (BatterySettingUtils.isAutoDimSupported(batteryMainFragment.context)) {
                batteryMainFragment.mAutoDimPref.K(true);
                batteryMainFragment.mAutoDimPref.O(BatterySettingUtils.isAutoDimScreenEnabled(batteryMainFragment.context));
                batteryMainFragment.mAutoDimPref.t = batteryMainFragment;
                batteryMainFragment.mAutoDimCaption.K(true);
                batteryMainFragment.mAutoDimCaption.J(batteryMainFragment.context.getString(R.string.auto_dim_screen_content, 5));
                // The bottom spacing gets K(false) only when auto dim is supported and the
                // percentage row was hidden.
                if (bottomSpacing != null && !percentVisible) {
                    bottomSpacing.K(false);
                }
            } else {
                PreferenceCategory autoDimCategory = (PreferenceCategory) batteryMainFragment.l(batteryMainFragment.context.getString(R.string.key_auto_dim_screen_category));
                if (autoDimCategory != null) {
                    autoDimCategory.K(false);
                }
                batteryMainFragment.mAutoDimPref.K(false);
                batteryMainFragment.mAutoDimCaption.K(false);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        RecyclerView recyclerView = this.c;
        if (recyclerView != null) {
            recyclerView.F1 = false;
        }
    }

    /**
     * Changes made while the fragment was stopped had no observer to report them, so the
     * percentage switch is refreshed at the end. Both helpers are built in one try, so if the
     * controller's constructor throws, preconManager stays null and the observers are still
     * registered.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            this.txConnManager = new WelnetixPowerController(this.context, new CallbackDispatcher(7, this));
            this.preconManager = new PririDexTxPreconditionManager(this.context);
            this.preconManager.registerReceivers();
        } catch (Exception e) {
            Log.w(TAG, "failed to init wireless power share manager", e);
        }
        // Registered for every mode but 3, including descendant URIs; the main-looper Handler
        // makes onChange run on the UI thread, where the switch is updated.
        if (BatterySettingUtils.getBatteryPercentMode(this.context) != 3) {
            if (this.mShowBatteryPercentObserver == null) {
                this.mShowBatteryPercentObserver = new SettingsObserver(this, new Handler(Looper.getMainLooper()), 0);
            }
            try {
                this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor("display_battery_percentage"), true, this.mShowBatteryPercentObserver);
            } catch (Exception e2) {
                Log.w(TAG, "ShowBatteryPercent err", e2);
            }
        }
        // Watches the global auto_dim_screen value that SwitchChangeHandler writes, so a flip on
        // this screen also reaches this observer.
        if (BatterySettingUtils.isAutoDimSupported(this.context)) {
            if (this.mAutoDimScreenObserver == null) {
                this.mAutoDimScreenObserver = new SettingsObserver(this, new Handler(Looper.getMainLooper()), 1);
            }
            try {
                this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("auto_dim_screen"), true, this.mAutoDimScreenObserver);
            } catch (Exception e3) {
                Log.w(TAG, "AutoDimScreenObserver err", e3);
            }
        }
        updateBatteryPercentageState();
    }

    /**
     * Each removal has its own try, so one failure does not skip the rest, and each field is
     * cleared so the next onStart builds new objects and a repeated onStop does nothing.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (this.mShowBatteryPercentObserver != null) {
            try {
                this.context.getContentResolver().unregisterContentObserver(this.mShowBatteryPercentObserver);
            } catch (Exception e) {
                Log.w(TAG, "ShowBatteryPercent err", e);
            }
            this.mShowBatteryPercentObserver = null;
        }
        if (this.mAutoDimScreenObserver != null) {
            try {
                this.context.getContentResolver().unregisterContentObserver(this.mAutoDimScreenObserver);
            } catch (Exception e2) {
                Log.w(TAG, "AutoDimScreenObserver err", e2);
            }
            this.mAutoDimScreenObserver = null;
        }
        WelnetixPowerController welnetixPowerController = this.txConnManager;
        if (welnetixPowerController != null) {
            try {
                // The callback that leads back to this fragment through the CallbackDispatcher is
                // dropped before the receiver is unregistered.
                welnetixPowerController.callback = null;
                welnetixPowerController.context.unregisterReceiver((ComponentDispatchReceiver) welnetixPowerController.receiver);
            } catch (Exception e3) {
                Log.w(TAG, "mTxConnManager failed to unregister the receiver", e3);
            }
            this.txConnManager = null;
        }
        PririDexTxPreconditionManager pririDexTxPreconditionManager = this.preconManager;
        if (pririDexTxPreconditionManager != null) {
            try {
                pririDexTxPreconditionManager.unregisterReceivers();
            } catch (Exception e4) {
                Log.w(TAG, "mTxPreconManager failed to unregister the receiver", e4);
            }
            this.preconManager = null;
        }
    }
}
