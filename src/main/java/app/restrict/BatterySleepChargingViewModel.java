/*
 * Works out whether sleep charging should be shown and posts that boolean to sleepChargingData. It
 * recomputes once at construction, again when the sleep_charging_finish_time setting changes
 * (through a SettingsChangeObserver on the main looper), and again on battery info updates
 * received through DispatchCallback. Both registrations are wrapped in catches, so a failure is
 * logged and construction continues; onCleared removes both registrations in the same way.
 */
package app.restrict;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.battery.JalviBexHelper;
import app.battery4.BatteryInfoLiveData;
import app.dashboard.DispatchCallback;
import app.dashboard.SettingsChangeObserver;
import app.feature.JalviBexUtil;
import lifecycle.ConfigLiveData;
import lifecycle.WidgetViewModelBase;
import protection.pattern.BatteryFeatureUtil;

/**
 * Posts true only when the protection policy is JalviBexUtil, key_sleep_charging is
 * positive, a finish time is set and batteryLevel is not 100.
 */
public class BatterySleepChargingViewModel extends WidgetViewModelBase {
    /**
     * Holds the last posted Boolean. postValue means it can be updated from any thread.
     */
    public final ConfigLiveData sleepChargingData;
    public final DispatchCallback batteryInfoListener;
    /**
     * Battery percentage checked against 100. It stays 0 until assigned, so the full-battery check
     * passes on the first refresh.
     */
    public int batteryLevel;
    public SettingsChangeObserver finishTimeObserver;

    public BatterySleepChargingViewModel(Application application) {
        super(application);
        this.batteryInfoListener = new DispatchCallback(1, this);
        this.sleepChargingData = new ConfigLiveData();
        // Runs before any observer is registered, so an initial value is posted even if
        // registration later fails.
        refreshSleepCharging();
        if (this.finishTimeObserver == null) {
            this.finishTimeObserver = new SettingsChangeObserver(this, new Handler(Looper.getMainLooper()), 6);
        }
        try {
            getApplication().getContentResolver().registerContentObserver(Settings.Global.getUriFor("sleep_charging_finish_time"), true, this.finishTimeObserver);
        } catch (RuntimeException e) {
            Log.e("DC.BatterySleepChargingViewModel", "SleepChargingFinishTimeObserver observer err", e);
        }
        try {
            // The shared MultiDelegate's delegate is cast to BatteryInfoLiveData. A cast failure
            // is caught and logged along with any other exception.
            BatteryInfoLiveData infoLiveData = (BatteryInfoLiveData) MultiDelegate.getInstance(getApplication().getApplicationContext()).delegate;
            infoLiveData.observeForever(this.batteryInfoListener);
        } catch (Exception e) {
            Log.e("DC.BatterySleepChargingViewModel", "mBatteryInfoObserver err", e);
        }
    }

    @Override
    public final void onCleared() {
        if (this.finishTimeObserver != null) {
            try {
                getApplication().getContentResolver().unregisterContentObserver(this.finishTimeObserver);
            } catch (RuntimeException e) {
                Log.e("DC.BatterySleepChargingViewModel", "SleepChargingFinishTimeObserver observer err", e);
            }
        }
        try {
            BatteryInfoLiveData infoLiveData = (BatteryInfoLiveData) MultiDelegate.getInstance(getApplication().getApplicationContext()).delegate;
            infoLiveData.removeObserver(this.batteryInfoListener);
        } catch (Exception e) {
            Log.e("DC.BatterySleepChargingViewModel", "mBatteryInfoObserver err", e);
        }
    }

    /**
     * Example: with a JalviBexUtil policy, key_sleep_charging set to 1, a non-empty finish time
     * and batteryLevel 80, it posts true. An unset key (default -1), an empty finish time or
     * batteryLevel 100 posts false.
     */
    public final void refreshSleepCharging() {
        boolean result = false;

        Context context = getApplication();
        JalviBexHelper helper = JalviBexHelper.instance;
        BatteryFeatureUtil policy = helper.createPolicy();
        if (policy instanceof JalviBexUtil) {
            if (Settings.Global.getInt(context.getContentResolver(), "key_sleep_charging", -1) > 0) {
                // A second policy is created for the finish time lookup. If it is not a
                // JalviBexUtil, the finish time stays empty and the result is false.
                BatteryFeatureUtil secondPolicy = helper.createPolicy();
                String finishTime = "";
                if (secondPolicy instanceof JalviBexUtil) {
                    finishTime = JalviBexUtil.getSleepChargingFinishTime(context);
                }
                if (!TextUtils.isEmpty(finishTime) && batteryLevel != 100) {
                    result = true;
                }
            }
        }
        Boolean valueOf = result;
        this.sleepChargingData.postValue(valueOf);
    }
}
