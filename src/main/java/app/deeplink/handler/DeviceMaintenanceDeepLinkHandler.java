/*
 * Routes device-maintenance deep-link events by name to DeepLinkHelper handlers, which answer
 * through the supplied callback. Before dispatch, an optional "params" map is copied out of the
 * bundle into a fresh map, so handlers that take params always get a non-null map, which is empty
 * when nothing usable was found. The battery-usage request is built inline from freshly loaded
 * stats, and both performance-mode events reply directly without calling any handler. An event
 * name with no matching case sends no response at all.
 */
package app.deeplink.handler;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.e_2;

import app.battery.usage.BatteryUsageDaoImpl;
import app.battery5.DeviceUsageEntity;
import callback.ResultCallback;
import app.battery.deterioration.BatteryDeteriorationUtils;
import app.glance.ViewHolderDelegate;
import app.welnetix.AnomalyFilter;
import app.welnetix.DeepLinkHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * DeviceMaintenanceApp에서 호출하는 DeepLink를 처리하는 클래스
 */
public final class DeviceMaintenanceDeepLinkHandler extends BatteryDeteriorationUtils {
    @Override
    public void dispatchLogEvent(Context context, String event, Bundle bundle, ResultCallback deepLinkResult) {
        // params 조회
        HashMap param = new HashMap();
        // A null bundle makes getSerializable throw NullPointerException, and a value that is not
        // a HashMap throws ClassCastException. Both are caught below, so param stays empty and
        // dispatch still runs.
        try {
            HashMap params = (HashMap) bundle.getSerializable("params");
            if (params != null) {
                param.putAll(params);
            }
        } catch (Exception | Error ignore) {
            // Errors are caught as well as exceptions, so a failed params read is only logged and
            // never stops the event from being handled.
            Log.w("DC.GARTETIX", "err", ignore);
        }
        
        // Switching on a null event throws NullPointerException here, because Java calls hashCode
        // on the string.
        switch (event) {
            case "viv.deviceMaintenanceApp.OneClickOptimization":
                DeepLinkHelper.handleOneClickOptimization(context, deepLinkResult);
                break;
            case "viv.deviceMaintenanceApp.ShowDeviceStatus":
                DeepLinkHelper.handleShowDeviceStatus(context, deepLinkResult);
                break;
            case "viv.deviceMaintenanceApp.TurnOnPowerSavingMode":
                DeepLinkHelper.handleTurnOnPowerSavingMode(context, param, deepLinkResult);
                break;
            case "viv.deviceMaintenanceApp.TurnOffPowerSavingMode":
                DeepLinkHelper.handleTurnOffPowerSavingMode(context, param, deepLinkResult);
                break;
            case "viv.deviceMaintenanceApp.GetBatteryLevel":
                DeepLinkHelper.handleGetBatteryLevel(context, deepLinkResult);
                break;
            case "viv.deviceMaintenanceApp.GetBatteryUsageForApps":
                // Stats must be loaded before dailyUsage is read, because the entry at key 6 is
                // taken straight after loadBatteryStats.
                BatteryUsageDaoImpl batteryFragment = new BatteryUsageDaoImpl(context);
                batteryFragment.loadBatteryStats();
                DeviceUsageEntity appBatterySummary = batteryFragment.dailyUsage.get(6);
                // requireNonNull makes a missing entry at key 6 fail with NullPointerException
                // instead of failing later on appUsageEntityList.
                Collection values = Objects.requireNonNull(appBatterySummary).appUsageEntityList.values();
                // Order matters here: sort first, then filter, then cap at 10. With 15 apps where
                // 4 fail the AnomalyFilter, 11 remain in comparator order and the first 10 are
                // kept. Moving limit before filter could return fewer than 10 even when more
                // qualify.
                ArrayList batteryUsagesList = (ArrayList) new ArrayList(values).stream()
                    .sorted((com.google.android.material.button.d_2) new ViewHolderDelegate(12).comparator)
                    .filter(new AnomalyFilter(context, 0))
                    .limit(10) // 상위 10개
                    .collect(Collectors.toCollection(new com.samsung.scsp.framework.core.b_2(6)));
                // The filtered list is attached to the response object and sent through the
                // callback in one step.
                e_2 batteryIntentEntity = new e_2();
                batteryIntentEntity.d = "true";
                batteryIntentEntity.t = null;
                batteryIntentEntity.u = null;
                batteryIntentEntity.b = 0;
                batteryIntentEntity.c = batteryUsagesList;
                DeepLinkHelper.sendResponse(deepLinkResult, batteryIntentEntity); 
                break;
            case "viv.deviceMaintenanceApp.TurnOnAutoRestart":
                DeepLinkHelper.handleTurnOnAutoRestart(context, deepLinkResult);
                break;
            case "viv.deviceMaintenanceApp.TurnOffAutoRestart":
                DeepLinkHelper.handleTurnOffAutoRestart(context, deepLinkResult);
                break;
            case "viv.deviceMaintenanceApp.TurnOnPerformanceMode":
                // This event calls no helper; it only logs and sends a fixed reply. The fields set
                // below are identical to the TurnOffPerformanceMode case, so both events always
                // get the same answer.
                Log.e("DeepLinkHelper", "handleTurnOnPerformanceMode . This must not be called"); // 불가능한 기능입니다 응답
                e_2 turnOnPerformanceModeResultEntity = new e_2();
                turnOnPerformanceModeResultEntity.d = "false";
                turnOnPerformanceModeResultEntity.t = null;
                turnOnPerformanceModeResultEntity.u = null;
                turnOnPerformanceModeResultEntity.b = 0;
                turnOnPerformanceModeResultEntity.c = null;
                DeepLinkHelper.sendResponse(deepLinkResult, turnOnPerformanceModeResultEntity);
                break;
            case "viv.deviceMaintenanceApp.TurnOffPerformanceMode":
                Log.e("DeepLinkHelper", "handleTurnOffPerformanceMode . This must not be called"); // 불가능한 기능입니다 응답
                e_2 turnOffPerformanceModeResultEntity = new e_2();
                turnOffPerformanceModeResultEntity.d = "false";
                turnOffPerformanceModeResultEntity.t = null;
                turnOffPerformanceModeResultEntity.u = null;
                turnOffPerformanceModeResultEntity.b = 0;
                turnOffPerformanceModeResultEntity.c = null;
                DeepLinkHelper.sendResponse(deepLinkResult, turnOffPerformanceModeResultEntity);
                break;
            // The on and off wireless cases are separate helper calls, and neither reads param.
            case "viv.deviceMaintenanceApp.TurnOnWirelessPririDex":
                DeepLinkHelper.handleTurnOnWirelessPririDex(context, deepLinkResult);
                break;
            case "viv.deviceMaintenanceApp.TurnOffWirelessPririDex":
                DeepLinkHelper.handleTurnOffWirelessPririDex(context, deepLinkResult);
                break;
            case "viv.deviceMaintenanceApp.IsFeatureSupported":
                // IsFeatureSupported, OptimizeItem and ShowItem all get the copied param map, so
                // their input comes only from the bundle's "params" entry.
                DeepLinkHelper.handleIsFeatureSupported(context, param, deepLinkResult);
                break;
            case "viv.deviceMaintenanceApp.OptimizeItem": 
                DeepLinkHelper.handleOptimizeItem(context, param, deepLinkResult);
                break;
            case "viv.deviceMaintenanceApp.ShowItem": 
                DeepLinkHelper.handleShowItem(context, param, deepLinkResult);
                break;
        }
    }
}
