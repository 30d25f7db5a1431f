/*
 * Turns widget broadcasts into activity launches. Each of the two recognised actions leads to one
 * activity intent, marked with a fromWidget extra and started in a new, cleared task. Any other
 * action is ignored.
 */
package com.samsung.android.sm.widgetapp;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

/**
 * WidgetUpdateReceiver:
 * Class is used to start the activities for intents from widget
 */
public class WidgetUpdateReceiver  extends BroadcastReceiver {
    private static final String TAG = "WidgetUpdateReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action matches neither constant, because equals is called on the literal, so
        // nothing is launched.
        String action = intent.getAction();
        SemLog.secD(TAG, "onReceive of WidgetUpdateReceiver" + action);
        Intent startWidget;
        // The RAM broadcast action maps to a different activity action. The dashboard branch below
        // reuses its own action string unchanged.
        if ("com.samsung.android.sm.ACTION_RAM_BR".equals(action)) {
            startWidget = new Intent("com.samsung.android.sm.ACTION_RAM");
            // A receiver's Context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required;
            // CLEAR_TASK replaces any task that is already open.
            startWidget.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startWidget.putExtra("fromWidget", true);
            try {
                context.startActivity(startWidget);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // A separate if rather than else; the two actions differ, so at most one branch runs.
        if ("com.samsung.android.sm.ACTION_DASHBOARD".equals(action)) {
            startWidget = new Intent("com.samsung.android.sm.ACTION_DASHBOARD");
            startWidget.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startWidget.putExtra("fromWidget", true);
            try {
                context.startActivity(startWidget);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
