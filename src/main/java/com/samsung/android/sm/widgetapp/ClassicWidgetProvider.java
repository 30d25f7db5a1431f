package com.samsung.android.sm.widgetapp;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;
import com.samsung.android.util.SemLog;

import app.widget.WidgetConstants;
import widget.BaseWidgetUpdater;

/**
 * A classic (RemoteViews) widget: each placed widget is drawn by the provider's updater from the
 * settings the widget settings screen saved for it ("pref_widget_settings_" and the widget id),
 * and drawn again when a clean-up finishes.
 */
abstract class ClassicWidgetProvider extends AppWidgetProvider {
    static final String ACTION_OPT_FINISH = "com.sec.android.intent.action.OPT_FINISH_FOR_WIDGET";

    abstract BaseWidgetUpdater createUpdater(Context context);

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (ACTION_OPT_FINISH.equals(intent.getAction())) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, getClass())));
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
                                          Bundle newOptions) {
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            context.deleteSharedPreferences("pref_widget_settings_" + appWidgetId);
        }
    }

    void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("pref_widget_settings_" + appWidgetId,
                Context.MODE_PRIVATE);
        WidgetConfig config = new WidgetConfig();
        config.widgetId = appWidgetId;
        config.bgColor = prefs.getInt("pref_key_widget_colorMode", 0);
        // Stored as a transparency, as the settings screen saves it.
        config.bgOpacity = 100 - prefs.getInt("pref_key_widget_alphaValue", WidgetConstants.ADJUSTED_LIMIT);
        config.matchDark = prefs.getBoolean("pref_key_widget_darkmode", true);
        config.usageOption = prefs.getInt("pref_key_widget_usage_option", 0);
        BaseWidgetUpdater updater = createUpdater(context);
        updater.loadConfig(config);
        RemoteViews views = new RemoteViews(context.getPackageName(), updater.getWidgetSize(context.getResources().getConfiguration().orientation));
        updater.tintTarget = views;
        updater.applyBackground();
        updater.bindViews(views);
        updater.refreshData();
        updater.reset();
        SemLog.d("SmWidget.Provider", "update widget " + appWidgetId + ": " + config);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
