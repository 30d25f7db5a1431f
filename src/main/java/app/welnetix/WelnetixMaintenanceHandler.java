/*
 * Answers named device-maintenance requests through a callback. dispatchEvent first copies the
 * bundle's "params" HashMap into a local map, then switches on the exact action name. The
 * battery-usage query is computed here, and the two performance-mode requests are refused with a
 * failure reply. The other names are handed to DeepLinkHelper static handlers, some of which
 * receive the copied map. An unknown name gets no reply at all.
 */
package app.welnetix;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;
import java.util.stream.Collectors;

import app.battery5.DeviceUsageEntity;
import app.battery.usage.BatteryUsageDaoImpl;
import na.ResourceHelper;
import na.DeepLinkResponseCallback;
import comparators.ComparatorProvider;

public final class WelnetixMaintenanceHandler extends ResourceHelper {
    @Override
    public final void dispatchEvent(final Context context, final String actionName, final Bundle bundle, final DeepLinkResponseCallback responseCallback) {
        final HashMap map = new HashMap();
        try {
            // The bundle is not null-checked. A null bundle throws NullPointerException here, and
            // the catch below absorbs it, like a value that is not a HashMap; in both cases the
            // map stays empty.
            final HashMap hashMap = (HashMap) bundle.getSerializable("params");
            if (hashMap != null) {
                map.putAll(hashMap);
            }
        }
        catch (Error | Exception ex) {
            Log.w("DC.GARTETIX", "err", ex);
        }
        // A null actionName makes this switch throw NullPointerException. Names are not trimmed,
        // so stray whitespace leads to the default case.
        switch (actionName) {
            case "viv.deviceMaintenanceApp.GetBatteryUsageForApps": {
                final BatteryUsageDaoImpl dao = new BatteryUsageDaoImpl(context);
                // dailyUsage is read only after loadBatteryStats has run on the same object, and
                // only its entry at index 6 is used.
                dao.loadBatteryStats();
                final DeviceUsageEntity deviceUsageEntity = (DeviceUsageEntity) dao.dailyUsage.get(6);
                // A null entry ends the method with NullPointerException before any reply is
                // built, so the callback is not called for that request.
                Objects.requireNonNull(deviceUsageEntity);
                // The values are copied into a new list and sorted by ComparatorProvider(14)'s
                // comparator before AnomalyFilter runs. Sorting comes before filtering, so
                // limit(10) keeps the first ten survivors in sorted order. Fewer than ten come
                // back when the filter drops entries or the map is small, and an empty map gives
                // an empty list.
                final Collection values = deviceUsageEntity.appUsageEntityList.values();
                // Sorted, filtered and cut to at most ten apps
                final ArrayList list = (ArrayList) new ArrayList<>(values).stream()
                        .sorted((com.google.android.material.button.d_2) new ComparatorProvider(14).comparator)
                        .filter(new AnomalyFilter(context, 0)).limit(10L)
                        .collect(Collectors.toCollection(new com.samsung.scsp.framework.core.b_2(5)));
                // The only case in this method whose reply carries a non-null list, namely the
                // apps selected above.
                final androidx.recyclerview.widget.e_2 response = new androidx.recyclerview.widget.e_2();
                response.d = String.valueOf(true);
                response.t = null;
                response.u = null;
                response.b = 0;
                response.c = list;
                DeepLinkHelper.sendResponse(responseCallback, response);
                break;
            }
            case "viv.deviceMaintenanceApp.TurnOnWirelessPririDex": {
                DeepLinkHelper.handleTurnOnWirelessPririDex(context, responseCallback);
                break;
            }
            case "viv.deviceMaintenanceApp.TurnOnPerformanceMode": {
                // Refused without calling any helper: an error is logged and a false-valued reply
                // is sent. TurnOffPerformanceMode below is handled the same way.
                Log.e("DeepLinkHelper", "handleTurnOnPerformanceMode . This must not be called");
                final androidx.recyclerview.widget.e_2 response = new androidx.recyclerview.widget.e_2();
                response.d = String.valueOf(false);
                response.t = null;
                response.u = null;
                response.b = 0;
                response.c = null;
                DeepLinkHelper.sendResponse(responseCallback, response);
                break;
            }
            case "viv.deviceMaintenanceApp.TurnOnPowerSavingMode": {
                // Five handlers get the copied params map: both power-saving ones, ShowItem,
                // IsFeatureSupported and OptimizeItem. The rest receive only the context and the
                // callback.
                DeepLinkHelper.handleTurnOnPowerSavingMode(context, map, responseCallback);
                break;
            }
            case "viv.deviceMaintenanceApp.OneClickOptimization": {
                DeepLinkHelper.handleOneClickOptimization(context, responseCallback);
                break;
            }
            case "viv.deviceMaintenanceApp.ShowItem": {
                DeepLinkHelper.handleShowItem(context, map, responseCallback);
                break;
            }
            case "viv.deviceMaintenanceApp.TurnOffAutoRestart": {
                DeepLinkHelper.handleTurnOffAutoRestart(context, responseCallback);
                break;
            }
            case "viv.deviceMaintenanceApp.GetBatteryLevel": {
                DeepLinkHelper.handleGetBatteryLevel(context, responseCallback);
                break;
            }
            case "viv.deviceMaintenanceApp.TurnOffPerformanceMode": {
                Log.e("DeepLinkHelper", "handleTurnOffPerformanceMode . This must not be called");
                final androidx.recyclerview.widget.e_2 response = new androidx.recyclerview.widget.e_2();
                response.d = String.valueOf(false);
                response.t = null;
                response.u = null;
                response.b = 0;
                response.c = null;
                DeepLinkHelper.sendResponse(responseCallback, response);
                break;
            }
            case "viv.deviceMaintenanceApp.TurnOffWirelessPririDex": {
                DeepLinkHelper.handleTurnOffWirelessPririDex(context, responseCallback);
                break;
            }
            case "viv.deviceMaintenanceApp.IsFeatureSupported": {
                DeepLinkHelper.handleIsFeatureSupported(context, map, responseCallback);
                break;
            }
            case "viv.deviceMaintenanceApp.TurnOnAutoRestart": {
                DeepLinkHelper.handleTurnOnAutoRestart(context, responseCallback);
                break;
            }
            case "viv.deviceMaintenanceApp.ShowDeviceStatus": {
                DeepLinkHelper.handleShowDeviceStatus(context, responseCallback);
                break;
            }
            case "viv.deviceMaintenanceApp.TurnOffPowerSavingMode": {
                DeepLinkHelper.handleTurnOffPowerSavingMode(context, map, responseCallback);
                break;
            }
            case "viv.deviceMaintenanceApp.OptimizeItem": {
                DeepLinkHelper.handleOptimizeItem(context, map, responseCallback);
                break;
            }
            // The callback is not invoked for an unrecognised name.
            default: {
                break;
            }
        }
    }
}
