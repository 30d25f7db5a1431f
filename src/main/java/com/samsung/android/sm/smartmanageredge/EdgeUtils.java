package com.samsung.android.sm.smartmanageredge;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.cocktailbar.SemCocktailBarManager;
import com.samsung.android.feature.SemFloatingFeature;

import java.util.List;

/** The edge panel's provider and service: support, enabled state, panels, and the service's start and stop. */
public final class EdgeUtils {
    private static final String SERVICE_CLASS = "com.samsung.android.sm.smartmanageredge.service.SMEdgeService";
    private static final String PROVIDER_CLASS = "com.samsung.android.sm.smartmanageredge.AlreToEdgeProvider";

    private EdgeUtils() {
    }

    /** Devices with an edge panel name its configuration as a floating feature. */
    public static boolean isEdgeSupported() {
        return !TextUtils.isEmpty(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE"));
    }

    public static ComponentName getProviderComponent(Context context) {
        return new ComponentName(context.getPackageName(), PROVIDER_CLASS);
    }

    /** The app's panel is not enabled on the edge. */
    public static boolean isEdgeDisabled(Context context) {
        return !SemCocktailBarManager.getInstance(context).isCocktailEnabled(getProviderComponent(context));
    }

    /** The ids of the edge panels that show the app's panel. */
    public static int[] getEdgeAreas(Context context) {
        return SemCocktailBarManager.getInstance(context).getCocktailIds(getProviderComponent(context));
    }

    private static Intent serviceIntent(Context context) {
        return new Intent().setClassName(context.getPackageName(), SERVICE_CLASS);
    }

    /** Starts the edge service with the action; force_update makes it run while the panel is disabled. */
    public static void startEdgeService(Context context, String action, boolean forceUpdate) {
        Intent intent = serviceIntent(context).setAction(action).putExtra("force_update", forceUpdate);
        context.startService(intent);
    }

    public static void stopEdgeService(Context context) {
        context.stopService(serviceIntent(context));
    }

    public static boolean isEdgeServiceRunning(Context context) {
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service != null && SERVICE_CLASS.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
