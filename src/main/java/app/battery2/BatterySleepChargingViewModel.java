/*
 * Tracks whether sleep charging should show as on and publishes the result through
 * sleepChargingEnabled. The value is computed at construction and again whenever
 * ObserverDispatcher kind 0 sees the battery level change. A content observer is also registered
 * on the sleep_charging_finish_time global setting. Each registration sits in its own try, so one
 * failure does not stop the other, and onCleared removes them the same way.
 */
package app.battery2;

import protection.pattern.BatteryFeatureUtil;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.feature.JalviBexUtil;
import app.battery4.BatteryInfoLiveData;
import app.restrict.MultiDelegate;
import settings.JalviBexSettings;
import app.observers.SwitchContentObserver;
import app.battery.JalviBex;
import viewmodel.AppViewModel;
import viewmodel.ConfigHelper;

public class BatterySleepChargingViewModel extends AppViewModel {
    public final ObserverDispatcher batteryInfoObserver;
    public final ConfigHelper<Boolean> sleepChargingEnabled;
    public SwitchContentObserver finishTimeObserver;
    /**
     * Last level reported through batteryInfoObserver; it starts at 0, so the first refresh never
     * treats the battery as full.
     */
    public int batteryLevel;

    public BatterySleepChargingViewModel(Application application) {
        super(application);
        this.batteryLevel = 0;
        this.batteryInfoObserver = new ObserverDispatcher(0, this);
        this.sleepChargingEnabled = new ConfigHelper<>();

        refreshSleepChargingState();

        if (finishTimeObserver == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            // Main-looper handler, so the observer's callbacks arrive on the main thread.
            finishTimeObserver = new SwitchContentObserver(this, handler, 9);
        }
        try {
            ContentResolver cr = getApplication().getContentResolver();
            Uri uri = Settings.Global.getUriFor("sleep_charging_finish_time");
            cr.registerContentObserver(uri, true, finishTimeObserver);
        } catch (RuntimeException e) {
            Log.e("DC.BatterySleepChargingViewModel", "SleepChargingFinishTimeObserver observer err", e);
        }
        try {
            // The shared delegate is cast to BatteryInfoLiveData. observeForever has no lifecycle
            // owner, so the observer stays attached until onCleared removes it.
            BatteryInfoLiveData infoLiveData = (BatteryInfoLiveData) MultiDelegate.getInstance(getApplication().getApplicationContext()).delegate;
            infoLiveData.observeForever(batteryInfoObserver);
        } catch (Exception e) {
            Log.e("DC.BatterySleepChargingViewModel", "mBatteryInfoObserver err", e);
        }
    }

    @Override
    public final void onCleared() {
        if (finishTimeObserver != null) {
            try {
                ContentResolver cr = getApplication().getContentResolver();
                cr.unregisterContentObserver(finishTimeObserver);
            } catch (RuntimeException e) {
                Log.e("DC.BatterySleepChargingViewModel", "SleepChargingFinishTimeObserver observer err", e);
            }
        }
        try {
            BatteryInfoLiveData infoLiveData = (BatteryInfoLiveData) MultiDelegate.getInstance(getApplication().getApplicationContext()).delegate;
            infoLiveData.removeObserver(batteryInfoObserver);
        } catch (Exception e) {
            Log.e("DC.BatterySleepChargingViewModel", "mBatteryInfoObserver err", e);
        }
    }

    /**
     * Enabled only when all of these hold: the protection object is a JalviBexUtil, the
     * key_sleep_charging global setting is above 0 (a missing setting reads -1), the finish time
     * is non-empty, and the level is not 100. Example: a setting of 1 with a finish time set at
     * level 100 gives false.
     */
    public final void refreshSleepChargingState() {
        Context ctx = getApplication();
        JalviBexSettings prSettings = JalviBexSettings.INSTANCE;
        BatteryFeatureUtil pr = prSettings.getProtection();
        boolean enabled = false;

        if (pr instanceof JalviBexUtil) {
            int adaptiveMode = Settings.Global.getInt(ctx.getContentResolver(), "key_sleep_charging", -1);
            if (adaptiveMode > 0) {
                BatteryFeatureUtil pr2 = prSettings.getProtection();
                String preChargingFinishTime = "";
                if (pr2 instanceof JalviBexUtil) {
                    preChargingFinishTime = JalviBexUtil.getFinishTime(ctx);
                }
                if (!TextUtils.isEmpty(preChargingFinishTime) && batteryLevel != 100) {
                    enabled = true;
                }
            }
        }

        // postValue lets this run on any thread; the holder takes the value on the main thread.
        this.sleepChargingEnabled.postValue(enabled);
    }
}
