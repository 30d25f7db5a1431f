// Stand-in for the context-service SDK entry points. The service is an app of its own; where it is
// not installed, pages cannot be opened (ActivityNotFoundException) and the package reads as absent.
package com.samsung.android.rubin.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class RunestoneSDK {
    public static final String SERVICE_PACKAGE = "com.samsung.android.rubin.app";

    private RunestoneSDK() {}

    public static boolean isVelmelinPackageAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void moveToMainPage(Context context, Integer flags) {
        context.startActivity(launchIntent(context, flags));
    }

    public static void moveToAppsPage(Context context, String component, String packageName, Integer flags) {
        Intent intent = launchIntent(context, flags);
        intent.putExtra("component", component);
        intent.putExtra("package", packageName);
        context.startActivity(intent);
    }

    private static Intent launchIntent(Context context, Integer flags) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(SERVICE_PACKAGE);
        if (intent == null) throw new ActivityNotFoundException("no " + SERVICE_PACKAGE);
        if (flags != null) intent.addFlags(flags);
        return intent;
    }
}
