/*
 * Builds the 1x1 optimize-button widget through the base updater's hooks. getWidgetSize picks a
 * layout from the host's widget options, and bindViews attaches the click that starts the
 * optimization service. refreshData sizes and colors the icon and label, and reset switches
 * between the idle button and the animated progress image according to style. Every view change
 * goes through viewUpdater with tintTarget as its target. The size choices all re-read the same
 * AppWidgetManager options bundle keyed by widgetConfig.widgetId, so widgetConfig must be set
 * before any of these methods run.
 */
package widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.SemRemoteViewsDrawableAnimation;

import com.samsung.android.lool.R;

import anomaly.display.RangeUtils;
import logging.AppLog;
import app.widget3.DarkFontChecker;
import app.glance.ViewHolderDelegate;
import com.samsung.android.compat.SemRemoteViews;

public final class Widget1x1View extends BaseWidgetUpdater {
    public final DarkFontChecker layoutHelper;

    public Widget1x1View(Context context, ViewHolderDelegate viewUpdater) {
        super(context, viewUpdater);
        this.layoutHelper = new DarkFontChecker();
    }

    @Override
    public final int getWidgetSize(int config) {
        // The config argument is not used here; only the host's hsIconSize option decides. A
        // positive size selects the labelled landscape or portrait layout according to
        // hsIsHorizontalIcon, while 0 or a missing key falls back to the icon-only layout.
        int appWidgetId = widgetConfig.widgetId;
        int size = AppWidgetManager.getInstance(this.context).getAppWidgetOptions(appWidgetId).getInt("hsIconSize", 0);
        if (size > 0) {
            if (isHorizontalIcon()) {
                return R.layout.widget_1x1_layout_land;
            }
            return R.layout.widget_1x1_layout_port;
        }
        return R.layout.widget_1x1_layout_icon_only;
    }

    @Override
    public final void bindViews(RemoteViews views) {
        Context context = this.context;
        // The intent is limited to this app's package and wrapped as an immutable service
        // PendingIntent with request code 0, so rebinding yields the same matching PendingIntent
        // rather than a new one each time.
        Intent intent = new Intent("com.samsung.android.sm.ACTION_OPTIMIZATION");
        intent.setPackage(context.getPackageName());
        views.setOnClickPendingIntent(R.id.widget_1x1_click_layout,
                PendingIntent.getService(
                        context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                )
        );
    }

    @Override
    public final void refreshData() {
        // Host-driven sizing runs only when the host supplies a positive hsIconSize. Otherwise
        // only the colors and label further down are applied, and the layout keeps its own sizes.
        int appWidgetId = widgetConfig.widgetId;
        int size = AppWidgetManager.getInstance(this.context)
                .getAppWidgetOptions(appWidgetId).getInt("hsIconSize", 0);
        if (size > 0) {
            Context context = this.context;
            Bundle appWidgetOptions = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetConfig.widgetId);
            int widgetIconSize = appWidgetOptions.getInt("hsIconSize", 0);
            if (widgetIconSize > 0) {
                int hsTextSize = appWidgetOptions.getInt("hsTextSize", 0);
                int hsTextPadding = appWidgetOptions.getInt("hsTextPadding", 0);
                int hsIconPadding = appWidgetOptions.getInt("hsIconPadding", 0);
                int hsTextMaxLine = appWidgetOptions.getInt("hsTextMaxLine", 1);
                Rect rect = (Rect) appWidgetOptions.getParcelable("hsWidgetTotalPadding");

                float density = context.getResources().getDisplayMetrics().density;
                boolean displayFlag = RangeUtils.getDisplayFlag(context);
                // hsWidgetTotalPadding may be absent; an empty Rect stands in, so rect.top reads
                // as 0 in the vertical margin below.
                if (rect == null) {
                    rect = new Rect();
                }
                Log.i("SmWidget.View.1x1", widgetIconSize + "(" + (((float) widgetIconSize) / density) + ") / " + hsTextSize + "(" + (((float) hsTextSize) / density) + ") / " + hsTextPadding + "(" + (((float) hsTextPadding) / density) + ") / " + hsIconPadding +
                        "(" + (((float) hsIconPadding) / density) + ") / " + rect + " / " + hsTextMaxLine + " / " + displayFlag);

                this.viewUpdater.setViewVisibilityById(R.id.widget_1x1_text, View.VISIBLE, this.tintTarget);
                // The host text size arrives in pixels and is divided by density and truncated,
                // e.g. 42 px at density 3.0 gives 14.
                int densityFloat = (int) (((float) hsTextSize) / density);
                this.viewUpdater.setTextSizeById(R.id.widget_1x1_text, densityFloat, this.tintTarget);
                this.viewUpdater.setMaxLinesById(R.id.widget_1x1_text, hsTextMaxLine, this.tintTarget);
                this.viewUpdater.setIconSizeById(widgetIconSize, this.tintTarget);

                // Horizontal icons take hsIconPadding as is, with 4 as the second argument.
                // Vertical icons subtract rect.top first, e.g. padding 30 and top 8 give 22,
                // passed with 1.
                if (isHorizontalIcon()) {
                    this.viewUpdater.setIconMarginById(hsIconPadding, 4, this.tintTarget);
                } else {
                    this.viewUpdater.setIconMarginById(hsIconPadding - rect.top, 1, this.tintTarget);
                }

                // Text padding goes through the same margin call with 5 for horizontal and 3 for
                // vertical; isHorizontalIcon re-queries the options on each call.
                this.viewUpdater.setIconMarginById(hsTextPadding,
                        isHorizontalIcon() ? 5 : 3,
                        this.tintTarget
                );
            }
        }

        // textColor 0 selects the light color resources for the icon tint and label; any other
        // value selects the dark ones.
        if (this.widgetConfig.textColor == 0) {
            Context context2 = this.context;
            this.viewUpdater.setImageColorFilterById(
                    R.id.widget_button_optimize_image,
                    context2.getResources().getColor(R.color.widget_optimize_icon_color_light, null),
                    this.tintTarget
            );
            this.viewUpdater.setTextColorById(
                    R.id.widget_1x1_text,
                    context2.getResources().getColor(R.color.widget_1x1_title_text_color_light, null),
                    this.tintTarget
            );
        } else {
            Context context3 = this.context;
            this.viewUpdater.setImageColorFilterById(
                    R.id.widget_button_optimize_image,
                    context3.getResources().getColor(R.color.widget_optimize_icon_color_dark, null),
                    this.tintTarget
            );
            this.viewUpdater.setTextColorById(
                    R.id.widget_1x1_text,
                    context3.getResources().getColor(R.color.widget_1x1_title_text_color_dark, null),
                    this.tintTarget
            );
        }
        // The label is rebuilt on every refresh, and buildShadowText receives the current
        // transparency flag.
        boolean isTransparent = isTransparent();
        Context context4 = this.context;
        this.viewUpdater.setSpannableText(
                this.tintTarget,
                R.id.widget_1x1_text,
                buildShadowText(context4.getString(R.string.widget_optimize_button), isTransparent)
        );
    }

    @Override
    public final void reset() {
        AppLog.logInt(this.style, "status = ", "SmWidget.View.1x1");
        // The light progress image is the default; only style 2 with a nonzero textColor switches
        // to the dark one.
        int optimizeButtonImageRes = R.id.widget_button_progress_image_light;
        // Any style other than 2 and 4 restores the idle state: click enabled, both progress
        // images hidden, optimize icon shown.
        switch (this.style) {
            default:
                this.viewUpdater.setViewEnabledById(R.id.widget_1x1_click_layout, this.tintTarget, true);
                this.viewUpdater.setViewVisibilityById(
                        R.id.widget_button_progress_image_dark, View.GONE, this.tintTarget);
                this.viewUpdater.setViewVisibilityById(
                        R.id.widget_button_progress_image_light, View.GONE, this.tintTarget);
                this.viewUpdater.setViewVisibilityById(
                        R.id.widget_button_optimize_image, View.VISIBLE, this.tintTarget);
                return;
            // Style 4 only disables the click and leaves all visibilities as they were.
            case 4:
                this.viewUpdater.setViewEnabledById(R.id.widget_1x1_click_layout, this.tintTarget, false);
                return;
            case 2:
                this.viewUpdater.setViewEnabledById(R.id.widget_1x1_click_layout, this.tintTarget, false);
                this.viewUpdater.setViewVisibilityById(R.id.widget_button_optimize_image, View.GONE, this.tintTarget);
                // Style 2 hides the icon, shows the progress image matching textColor, then starts
                // the 1x1 animated drawable on that same view id. The cast requires tintTarget to
                // be a RemoteViews.
                if (this.widgetConfig.textColor != 0) {
                    optimizeButtonImageRes = R.id.widget_button_progress_image_dark;
                }
                this.viewUpdater.setViewVisibilityById(optimizeButtonImageRes, View.VISIBLE, this.tintTarget);
                SemRemoteViews.semSetAnimation(((RemoteViews) this.tintTarget), 
                        new SemRemoteViewsDrawableAnimation(optimizeButtonImageRes, true, R.drawable.widget_ic_optimize_avd_1x1));
                return;
        }
    }

    public final boolean isHorizontalIcon() {
        // Read fresh from the host options on every call, defaulting to false when the host has
        // not set the key. getWidgetSize and refreshData may each call this more than once per
        // update.
        boolean isHorizontal = AppWidgetManager.getInstance(this.context)
                .getAppWidgetOptions(widgetConfig.widgetId)
                .getBoolean("hsIsHorizontalIcon", false);
        Log.v("SmWidget.View.1x1", widgetConfig.widgetId + " need horizontal ? " + isHorizontal);
        return isHorizontal;
    }
}
