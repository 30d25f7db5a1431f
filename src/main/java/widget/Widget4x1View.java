/*
 * Builds the 4x1 storage and RAM widget through the base updater's hooks. getWidgetSize stores the
 * orientation in layoutMode and picks a layout, and bindViews wires the optimize, dashboard and
 * refresh clicks. applyBackground tints the inner background. refreshData fills titles, used and
 * total figures, two bar graphs and the refresh time, and reset switches the controls according to
 * style. Measured bytes are cached in usageValues and the timestamp in lastRefreshText, and both
 * are kept rather than re-read while style is 2 or 4 and a timestamp exists. createGraphBitmap
 * reads layoutMode, so getWidgetSize must run before refreshData for the graph widths to match the
 * chosen layout.
 */
package widget;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.SemRemoteViewsDrawableAnimation;

import androidx.recyclerview.widget.w0_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.progress.ProgressBar;
import com.samsung.android.sm.widgetapp.data.WidgetConfig;
import com.samsung.android.util.SemLog;

import app.analytics.util.AppUtils;
import app.util.LocaleUtils;
import app.analytics.util.RamInfo;
import app.compat.DcFeatureConfig;
import app.datausage.DataUsageHelper;
import device.DeviceInfo;
import app.format.FormatUtils;
import logging.AppLog;
import storage.StorageUtils;
import app.glance.ViewHolderDelegate;
import com.samsung.android.compat.SemRemoteViews;

public final class Widget4x1View extends BaseWidgetUpdater {
    /**
     * Formatted time of the last data read. Null or empty forces refreshData to re-read all values
     * even while style is 2 or 4.
     */
    public String lastRefreshText;
    /**
     * Orientation handed to getWidgetSize, overridden to portrait on large screens;
     * createGraphBitmap uses it to pick the graph width fraction.
     */
    public int layoutMode;
    // Indexed by [0 = storage, 1 = RAM][usage option]
    public final long[][] usageValues;

    public Widget4x1View(Context context, ViewHolderDelegate viewUpdater) {
        super(context, viewUpdater);
        // Column 0 holds used bytes and column 1 available bytes, as refreshData fills them; row 0
        // is storage and row 1 is RAM.
        usageValues = new long[2][2];
    }

    @Override
    public final int getWidgetSize(int config) {
        // layoutMode keeps the raw orientation unless the large-screen branch below overrides it.
        layoutMode = config;
        // Models for which isDcmModel is true skip the large-screen check and use their own
        // portrait layout, sharing the landscape one.
        if (!LocaleUtils.isDcmModel()) {
            // On screens with smallestScreenWidthDp of 600 or more, landscape gets the tablet
            // layout, yet layoutMode becomes portrait, so createGraphBitmap applies the portrait
            // width fractions there.
            if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
                layoutMode = Configuration.ORIENTATION_PORTRAIT;
                return config == Configuration.ORIENTATION_LANDSCAPE ?
                        R.layout.widget_4x1_layout_tablet_land : R.layout.widget_4x1_layout_port;
            }
            return config == Configuration.ORIENTATION_LANDSCAPE ?
                    R.layout.widget_4x1_layout_land : R.layout.widget_4x1_layout_port;
        }
        return config == Configuration.ORIENTATION_LANDSCAPE ?
                R.layout.widget_4x1_layout_land : R.layout.widget_4x1_layout_docomo_port;
    }

    @Override
    public final void saveConfig(int widgetId, WidgetConfig config) {
        super.saveConfig(widgetId, config);
        // Each widget id has its own preferences file. A usageOption of -1 is stored as 0, and any
        // other value is stored as given; commit writes synchronously before returning.
        if (config.usageOption == -1) {
            Context context = this.context;
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "pref_widget_settings_" + widgetId, Context.MODE_PRIVATE
            ).edit();
            editor.putInt("pref_key_widget_usage_option", 0);
            editor.commit();
        } else {
            Context context = this.context;
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "pref_widget_settings_" + widgetId, Context.MODE_PRIVATE
            ).edit();
            editor.putInt("pref_key_widget_usage_option", config.usageOption);
            editor.commit();
        }
    }

    @Override
    public final void bindViews(RemoteViews views) {
        Context context = this.context;
        // All three clicks use request code 0 but differ by action, so each gets its own
        // PendingIntent: optimize and refresh start services in this package, while the main body
        // opens the dashboard activity.
        Intent optimizeIntent = new Intent("com.samsung.android.sm.ACTION_OPTIMIZATION");
        optimizeIntent.setPackage(context.getPackageName());
        views.setOnClickPendingIntent(R.id.widget_button_optimize_image,
                PendingIntent.getService(
                        context, 0, optimizeIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                )
        );
        Context context2 = this.context;
        Intent dashboardIntent = new Intent("com.samsung.android.sm.ACTION_DASHBOARD");
        // With FLAG_UPDATE_CURRENT, this extra replaces the extras of an existing matching
        // dashboard PendingIntent.
        dashboardIntent.putExtra("fromWidget", true);
        dashboardIntent.setPackage(context2.getPackageName());
        views.setOnClickPendingIntent(R.id.widget_4x1_main_body,
                PendingIntent.getActivity(
                        context2,
                        0, dashboardIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                )
        );
        Context context3 = this.context;
        Intent refreshIntent = new Intent("com.samsung.android.sm.widget.REFRESH_WIDGET_CLICKED");
        refreshIntent.setPackage(context3.getPackageName());
        views.setOnClickPendingIntent(R.id.widget_4x1_refresh_icon,
                PendingIntent.getService(
                        context3, 0, refreshIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                )
        );
    }

    @Override
    public final void applyBackground() {
        // The base background is applied first; this method then tints and fades the inner image
        // on top of it.
        super.applyBackground();
        boolean transparent = isTransparent();
        Context context = this.context;
        ViewHolderDelegate dynamicView = this.viewUpdater;
        int background;
        // The light inner color is used only for a non-transparent widget whose bgColor is neither
        // 1 nor 2; transparency or bgColor 1 or 2 selects the dark color.
        if (!transparent && (background = widgetConfig.bgColor) != 2 && background != 1) {
            dynamicView.setImageColorFilterById(
                    R.id.widget_clean_all_background_image,
                    context.getResources().getColor(R.color.widget_inside_bg_color_light, null),
                    this.tintTarget
            );
        } else {
            dynamicView.setImageColorFilterById(
                    R.id.widget_clean_all_background_image,
                    context.getResources().getColor(R.color.widget_inside_bg_color_dark, null),
                    this.tintTarget
            );
        }
        // bgOpacity is a percentage scaled to a 0 to 255 alpha with integer division, e.g. 40
        // gives 40 * 255 / 100 = 102.
        int intValue = widgetConfig.bgOpacity * 255 / 100;
        // Transparent widgets get a floor of 5 percent, 5 * 255 / 100 = 12, so the inner image
        // alpha never drops below 12 for them; otherwise the floor is 0.
        int transparentAlpha = (isTransparent() ? 5 : 0) * 255 / 100;
        StringBuilder sb = new StringBuilder("color : ");
        sb.append(context.getResources().getColor(R.color.widget_inside_bg_color_light, null));
        sb.append(", opacity : ");
        FormatUtils.logIntMessage(sb, intValue, "SmWidget.View.4x1");
        dynamicView.setImageAlphaById(
                R.id.widget_clean_all_background_image,
                Math.max(intValue, transparentAlpha),
                this.tintTarget
        );
    }

    @Override
    public final void refreshData() {
        // On models where isDcmModel is true, the refresh text container is hidden on every
        // refresh.
        if (LocaleUtils.isDcmModel()) {
            this.viewUpdater.setViewVisibilityById(
                    R.id.widget_4x1_refresh_text_container, View.GONE, this.tintTarget);
        }
        // textColor 0 picks light resources for all texts, the optimize icon tint and the refresh
        // icon.
        if (this.widgetConfig.textColor == 0) {
            Context context = this.context;
            Resources resources = context.getResources();
            int titleTextColor = resources.getColor(R.color.widget_4x1_title_text_color_light, null);
            int usageTextColor = resources.getColor(R.color.widget_4x1_usage_text_color_light, null);
            int totalTextColor = resources.getColor(R.color.widget_4x1_total_text_color_light, null);
            int refreshTimeColor = resources.getColor(R.color.widget_4x1_refresh_time_text_color_light, null);
            this.viewUpdater.setImageColorFilterById(
                    R.id.widget_button_optimize_image,
                    context.getResources().getColor(R.color.widget_optimize_icon_color_light, null),
                    this.tintTarget
            );
            this.viewUpdater.setTextColorById(R.id.widget_4x1_storage_title, titleTextColor, this.tintTarget);
            this.viewUpdater.setTextColorById(R.id.widget_4x1_ram_title, titleTextColor, this.tintTarget);
            this.viewUpdater.setTextColorById(R.id.widget_storage_usage_text, usageTextColor, this.tintTarget);
            this.viewUpdater.setTextColorById(R.id.widget_ram_usage_text, usageTextColor, this.tintTarget);
            this.viewUpdater.setTextColorById(R.id.widget_storage_total_text, totalTextColor, this.tintTarget);
            this.viewUpdater.setTextColorById(R.id.widget_ram_total_text, totalTextColor, this.tintTarget);
            this.viewUpdater.setTextColorById(R.id.widget_4x1_refresh_time, refreshTimeColor, this.tintTarget);
            // Only the light branch has a shadowed refresh icon for transparent widgets; the dark
            // branch uses one icon either way.
            if (isTransparent()) {
                this.viewUpdater.setRefreshIconResource(R.drawable.widget_ic_refresh_light_shadow, this.tintTarget);
            } else {
                this.viewUpdater.setRefreshIconResource(R.drawable.widget_ic_refresh_light, this.tintTarget);
            }
        } else {
            Context context = this.context;
            Resources resources = context.getResources();
            int titleTextColor = resources.getColor(R.color.widget_4x1_title_text_color_dark, null);
            int usageTextColor = resources.getColor(R.color.widget_4x1_usage_text_color_dark, null);
            int totalTextColor = resources.getColor(R.color.widget_4x1_total_text_color_dark, null);
            int refreshTimeColor = resources.getColor(R.color.widget_4x1_refresh_time_text_color_dark, null);
            this.viewUpdater.setImageColorFilterById(
                    R.id.widget_button_optimize_image,
                    context.getResources().getColor(R.color.widget_optimize_icon_color_dark, null),
                    this.tintTarget
            );
            this.viewUpdater.setTextColorById(R.id.widget_4x1_storage_title, titleTextColor, this.tintTarget);
            this.viewUpdater.setTextColorById(R.id.widget_4x1_ram_title, titleTextColor, this.tintTarget);
            this.viewUpdater.setTextColorById(R.id.widget_storage_usage_text, usageTextColor, this.tintTarget);
            this.viewUpdater.setTextColorById(R.id.widget_ram_usage_text, usageTextColor, this.tintTarget);
            this.viewUpdater.setTextColorById(R.id.widget_storage_total_text, totalTextColor, this.tintTarget);
            this.viewUpdater.setTextColorById(R.id.widget_ram_total_text, totalTextColor, this.tintTarget);
            this.viewUpdater.setTextColorById(R.id.widget_4x1_refresh_time, refreshTimeColor, this.tintTarget);
            this.viewUpdater.setRefreshIconResource(R.drawable.widget_ic_refresh_dark, this.tintTarget);
        }
        boolean isTransparent = isTransparent();
        this.viewUpdater.setSpannableText(
                this.tintTarget,
                R.id.widget_4x1_storage_title,
                buildShadowText(this.context.getString(R.string.title_storage), isTransparent)
        );
        this.viewUpdater.setSpannableText(
                this.tintTarget,
                R.id.widget_4x1_ram_title,
                buildShadowText(this.context.getString(R.string.title_ram), isTransparent)
        );
        // Values are re-read unless an optimization or refresh is in progress
        if ((this.lastRefreshText == null || this.lastRefreshText.isEmpty()) ||
                (this.style != 2 && this.style != 4)) {
            // Used RAM is total minus available from ActivityManager.MemoryInfo, e.g. 8 GB total
            // with 3 GB available stores 5 GB at [1][0]. Storage comes from StorageUtils, and the
            // available column from separate helpers.
            ActivityManager activityManager = (ActivityManager) this.context.getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            setUsageValue(1, 0, memoryInfo.totalMem - memoryInfo.availMem);
            setUsageValue(0, 0, StorageUtils.getUsedExternalStorageBytes());
            setUsageValue(1, 1, RamInfo.getAvailableBytes(this.context));
            setUsageValue(0, 1, StorageUtils.getAvailableExternalStorageBytes());
        }
        // The texts read the column selected by usageOption, 0 for used and 1 for available. A
        // usageOption of -1 still on widgetConfig fails the index check and shows 0 bytes.
        long usedRamBytes = getUsageValue(1, widgetConfig.usageOption);
        String formattedRamUsed = DataUsageHelper.formatSize(this.context, usedRamBytes);
        long usedStorageBytes = getUsageValue(0, widgetConfig.usageOption);
        String storageUsedDisplay = DataUsageHelper.formatWithUnit(
                this.context,
                DataUsageHelper.formatSizeDecimal(usedStorageBytes),
                usedStorageBytes
        );
        // The prefix text from getTotalPrefix heads both totals. The RAM total comes from
        // AppUtils.getMemoryClassBytes, not from MemoryInfo.totalMem.
        String onChar = DeviceInfo.getTotalPrefix(this.context);
        boolean isTransparent2 = isTransparent();
        long totalRamBytes = AppUtils.getMemoryClassBytes(this.context);
        StringBuilder usageStringBuilder = com.samsung.android.rubin.sdk.module.fence.a_2.n(onChar);
        usageStringBuilder.append(DataUsageHelper.formatSize(this.context, totalRamBytes));
        String totalUsageText = usageStringBuilder.toString();
        String ramLogMessage = "RAM String: " + formattedRamUsed + "/ " + totalUsageText;
        SemLog.d("SmWidget.View.4x1", ramLogMessage);
        this.viewUpdater.setSpannableText(
                this.tintTarget,
                R.id.widget_ram_usage_text,
                buildShadowText(formattedRamUsed, isTransparent2)
        );
        this.viewUpdater.setSpannableText(
                this.tintTarget,
                R.id.widget_ram_total_text,
                buildShadowText(totalUsageText, isTransparent2)
        );
        long totalStorageBytes = StorageUtils.getTotalStorageBytes();
        StringBuilder totalStorageBuilder = com.samsung.android.rubin.sdk.module.fence.a_2.n(onChar);
        totalStorageBuilder.append(DataUsageHelper.formatWithUnit(
                this.context,
                DataUsageHelper.formatSizeDecimal(totalStorageBytes),
                totalStorageBytes
        ));
        String totalStorageText = totalStorageBuilder.toString();
        String storageLogMessage = "Storage String: " + storageUsedDisplay + "/ " + totalStorageText;
        SemLog.d("SmWidget.View.4x1", storageLogMessage);
        this.viewUpdater.setSpannableText(
                this.tintTarget,
                R.id.widget_storage_usage_text,
                buildShadowText(storageUsedDisplay, isTransparent2)
        );
        this.viewUpdater.setSpannableText(
                this.tintTarget,
                R.id.widget_storage_total_text,
                buildShadowText(totalStorageText, isTransparent2)
        );
        // Both graphs always read column 0, so they show the used share even when the texts show
        // available bytes. For example, 96 GB used of 128 GB gives 100 * 96 / 128 = 75;
        // multiplying before dividing keeps whole-percent precision, and the result is truncated.
        long storageGraphBytes = this.getUsageValue(0, 0);
        int storagePercent = (int) (100 * storageGraphBytes / totalStorageBytes);
        this.viewUpdater.setImageBitmapById(
                this.tintTarget,
                R.id.widget_4x1_storage_graph,
                createGraphBitmap(storagePercent, R.color.widget_4x1_storage_graph_fg_color)
        );
        long ramGraphBytes = getUsageValue(1, 0);
        int ramPercent = (int) (100 * ramGraphBytes / totalRamBytes);
        this.viewUpdater.setImageBitmapById(
                this.tintTarget,
                R.id.widget_4x1_ram_graph,
                createGraphBitmap(ramPercent, R.color.widget_4x1_ram_graph_fg_color)
        );
        // The timestamp advances only under the same condition as the value read, so figures kept
        // during style 2 or 4 keep their matching time; 655377 is passed as the formatDateTime
        // flags.
        if ((this.lastRefreshText == null || this.lastRefreshText.isEmpty()) ||
                (this.style != 2 && this.style != 4)) {
            this.lastRefreshText = DateUtils.formatDateTime(
                    this.context, System.currentTimeMillis(), 655377);
        }
        this.viewUpdater.setSpannableText(
                this.tintTarget,
                R.id.widget_4x1_refresh_time,
                buildShadowText(this.lastRefreshText, isTransparent())
        );
    }

    @Override
    public final void reset() {
        AppLog.logInt(this.style, "status = ", "SmWidget.View.4x1");
        // The light progress image is the default; only style 2 with a nonzero textColor switches
        // to the dark one.
        int optimizeButtonImageRes = R.id.widget_button_progress_image_light;
        // Any style but 2 and 4 restores both controls: optimize button enabled and shown,
        // progress images hidden, refresh container enabled with the static icon shown and both
        // rotating icons hidden.
        switch (this.style) {
            default:
                this.viewUpdater.setViewEnabledById(R.id.widget_button_optimize_image, this.tintTarget, true);
                this.viewUpdater.setViewVisibilityById(
                        R.id.widget_button_progress_image_dark, View.GONE, this.tintTarget);
                this.viewUpdater.setViewVisibilityById(
                        R.id.widget_button_progress_image_light, View.GONE, this.tintTarget);
                this.viewUpdater.setViewVisibilityById(
                        R.id.widget_button_optimize_image, View.VISIBLE, this.tintTarget);
                this.viewUpdater.setViewEnabledById(
                        R.id.widget_4x1_refresh_icon_container, this.tintTarget, true);
                this.viewUpdater.setViewVisibilityById(
                        R.id.widget_4x1_refresh_icon_rotate_light, View.GONE, this.tintTarget);
                this.viewUpdater.setViewVisibilityById(
                        R.id.widget_4x1_refresh_icon_rotate_dark, View.GONE, this.tintTarget);
                this.viewUpdater.setViewVisibilityById(
                        R.id.widget_4x1_refresh_icon, View.VISIBLE, this.tintTarget);
                return;
            // Style 4 disables both controls and swaps the static refresh icon for the rotating
            // one matching textColor, light for 0 and dark otherwise.
            case 4:
                this.viewUpdater.setViewEnabledById(R.id.widget_button_optimize_image, this.tintTarget, false);
                this.viewUpdater.setViewEnabledById(R.id.widget_4x1_refresh_icon_container, this.tintTarget, false);
                this.viewUpdater.setViewVisibilityById(R.id.widget_4x1_refresh_icon, View.GONE, this.tintTarget);
                if (this.widgetConfig.textColor == 0) {
                    this.viewUpdater.setViewVisibilityById(
                            R.id.widget_4x1_refresh_icon_rotate_light, View.VISIBLE, this.tintTarget);
                } else {
                    this.viewUpdater.setViewVisibilityById(
                            R.id.widget_4x1_refresh_icon_rotate_dark, View.VISIBLE, this.tintTarget);
                }
                return;
            // Style 2 disables both controls and replaces the optimize button with the progress
            // image matching textColor. It then starts the 4x1 animated drawable on that image,
            // which requires tintTarget to be a RemoteViews.
            case 2:
                this.viewUpdater.setViewEnabledById(R.id.widget_button_optimize_image, this.tintTarget, false);
                this.viewUpdater.setViewVisibilityById(
                        R.id.widget_button_optimize_image, View.GONE, this.tintTarget);
                if (this.widgetConfig.textColor != 0) {
                    optimizeButtonImageRes = R.id.widget_button_progress_image_dark;
                }
                this.viewUpdater.setViewVisibilityById(optimizeButtonImageRes, View.VISIBLE, this.tintTarget);
                this.viewUpdater.setViewEnabledById(
                        R.id.widget_4x1_refresh_icon_container, this.tintTarget, false);
                SemRemoteViews.semSetAnimation(((RemoteViews) this.tintTarget), 
                        new SemRemoteViewsDrawableAnimation(optimizeButtonImageRes, true, R.drawable.widget_ic_optimize_avd_4x1));
                return;
        }
    }

    public final Bitmap createGraphBitmap(int percent, int colorResId) {
        int width;
        int height;
        ProgressBar progressView;
        ProgressBar view;
        Resources resources = this.context.getResources();
        // widthPx is read from field a of viewUpdater.target, which must be a w0_2 for the cast;
        // it is then converted to dp by display density.
        int widthPx = ((w0_2) this.viewUpdater.target).a;
        int widthDp = (int) (widthPx / this.context.getResources().getDisplayMetrics().density);
        // The width diagnostics are logged only when DcFeatureConfig reports the user.developer
        // property enabled.
        if (DcFeatureConfig.isPropertyEnabled("user.developer")) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.widgetConfig.widgetId);
            sb.append("'s view w : ");
            sb.append(widthPx);
            sb.append("(");
            sb.append(widthDp);
            sb.append(")");
            Log.i("SmWidget.View.4x1", sb.toString());
        }
        // Graph width is a fraction of widthPx chosen by layoutMode and width in dp. Landscape
        // uses 0.135 up to 530 dp and 0.152 above, and portrait uses 0.202 up to 260 dp and 0.245
        // above; e.g. 1080 px at density 3.0 is 360 dp in portrait, giving 264 px.
        float percentage = this.layoutMode == Configuration.ORIENTATION_LANDSCAPE ?
                widthDp <= 530 ? 0.135f : 0.152f :
                widthDp <= 260 ? 0.202f : 0.245f;
        int graphWidthPx = (int) (widthPx * percentage);
        if (DcFeatureConfig.isPropertyEnabled("user.developer")) {
            Log.i("SmWidget.View.4x1", this.widgetConfig.widgetId + "'s graph w : " + graphWidthPx + "(" + (graphWidthPx / this.context.getResources().getDisplayMetrics().density) + ")");
        }
        height = resources.getDimensionPixelSize(R.dimen.widget_4x1_graph_height);
        width = graphWidthPx;
        // A zero or negative width or height produces no view, so the method returns null, and
        // that null is what refreshData passes to setImageBitmapById.
        if (width <= 0 || height <= 0) {
            progressView = null;
        } else {
            view = (ProgressBar) View.inflate(this.context, R.layout.widget_4x1_graph_progress_bar, null);
            view.setOutlineStroke(resources.getDimension(R.dimen.widget_4x1_graph_bg_stroke_size));
            // The light graph background applies when textColor is 0 or the widget is transparent;
            // the dark one only for a non-transparent widget with a nonzero textColor.
            if (this.widgetConfig.textColor == 0 || isTransparent()) {
                view.setBackgroundColor(
                        this.context.getColor(R.color.widget_4x1_graph_bg_color_light),
                        this.context.getColor(R.color.widget_4x1_graph_bg_stroke_color_light));
            } else {
                view.setBackgroundColor(
                        this.context.getColor(R.color.widget_4x1_graph_bg_color_dark),
                        this.context.getColor(R.color.widget_4x1_graph_bg_stroke_color_dark));
            }
            view.setProgressColor(this.context.getColor(colorResId));
            view.setProgress(percent);
            // Measuring and laying out at exactly width by height makes getWidth and getHeight
            // below return those sizes for the bitmap.
            view.measure(width, height);
            view.layout(0, 0, width, height);
            progressView = view;
        }
        if (progressView == null) {
            return null;
        }
        // The inflated view is never attached to a window; it is rendered offscreen into an
        // ARGB_8888 bitmap that can travel through the view updater.
        Bitmap bitmap = Bitmap.createBitmap(progressView.getWidth(), progressView.getHeight(), Bitmap.Config.ARGB_8888);
        progressView.draw(new Canvas(bitmap));
        return bitmap;
    }

    public final long getUsageValue(int type, int option) {
        // With the 2 by 2 array, 0 or 1 in each place reads the stored value, and a negative type
        // or option returns 0 before any array access.
        if (type < 0 ||
                type >= this.usageValues[type].length ||
                option < 0 ||
                option >= this.usageValues[option].length) {
            return 0L;
        }
        return this.usageValues[type][option];
    }

    public final void setUsageValue(int type, int option, long value) {
        // Uses the same checks as getUsageValue, so a negative type or option drops the write
        // without any signal.
        if (type < 0 ||
                type >= this.usageValues[type].length ||
                option < 0 ||
                option >= this.usageValues[option].length) {
            return;
        }
        this.usageValues[type][option] = value;
    }
}
