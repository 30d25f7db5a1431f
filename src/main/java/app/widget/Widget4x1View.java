/*
 * Builds the 4x1 storage and RAM widget. refresh samples used storage and RAM into memoryStats,
 * formats the usage and total texts, draws two bar graphs as bitmaps through createGraphBitmap and
 * stamps a refresh time; in modes 2 and 4 it reuses the earlier sample and time once one exists.
 * sizeMode, set by resolveLayout, decides which width ratios createGraphBitmap applies. onUpdate
 * sets the optimize and refresh controls for modes 2, 4 and the rest, updateBackground adds an
 * inner background with an opacity floor, and saveConfig stores the usage option for each widget
 * id.
 */
package app.widget;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.SemRemoteViewsDrawableAnimation;

import androidx.recyclerview.widget.m0_2;
import androidx.recyclerview.widget.x0_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.progress.ProgressBar;
import com.samsung.android.sm.widgetapp.data.WidgetConfig;
import com.samsung.android.util.SemLog;

import app.common.CommonUtils;
import app.compat.DcFeatureConfig;
import app.format.SizeFormatter;
import app.log.LogUtil;
import app.text.WidgetStrings;
import app.trace.TraceLog;
import app.util.LocaleUtils;
import app.util.MemoryUtils;
import app.util.RamUtils;
import com.samsung.android.compat.SemRemoteViews;

public final class Widget4x1View extends BaseWidgetView {
    private static final String TAG = "SmWidget.View.4x1";
    /**
     * Holds the formatted time of the last full sample. It is null until the first refresh and
     * stays unchanged through modes 2 and 4, so the time shown belongs to the figures that were
     * kept.
     */
    public String refreshTime;
    /**
     * Holds the orientation last given to resolveLayout, forced to 1 on screens at least 600 dp
     * wide; createGraphBitmap applies the landscape width ratios only when it is 2.
     */
    public int sizeMode;
    // Row 0 holds storage figures, row 1 RAM; the column is picked by the usage option.
    public final long[][] memoryStats;

    public Widget4x1View(Context context, m0_2 adapter) {
        super(context, adapter);
        // Two rows by two columns, all 0 until refresh takes its first sample.
        this.memoryStats = new long[2][2];
    }

    @Override // app.widget.BaseWidgetView
    public final void refresh() {
        // When isDcmModel is true, the refresh text container is passed to R with 8 on every
        // refresh.
        if (LocaleUtils.isDcmModel()) {
            this.adapter.R(R.id.widget_4x1_refresh_text_container, 8, this.content);
        }
        // A textColor of 0 selects the light palette, in which the refresh icon uses a shadowed
        // drawable for the default configuration; the dark palette has a single refresh drawable.
        if (this.config.textColor == 0) {
            Resources resources = this.context.getResources();
            int titleColor = resources.getColor(R.color.widget_4x1_title_text_color_light, null);
            int usageColor = resources.getColor(R.color.widget_4x1_usage_text_color_light, null);
            int totalColor = resources.getColor(R.color.widget_4x1_total_text_color_light, null);
            int refreshColor = resources.getColor(R.color.widget_4x1_refresh_time_text_color_light, null);
            this.adapter.H(R.id.widget_button_optimize_image, this.context.getResources().getColor(R.color.widget_optimize_icon_color_light, null), this.content);
            this.adapter.N(R.id.widget_4x1_storage_title, titleColor, this.content);
            this.adapter.N(R.id.widget_4x1_ram_title, titleColor, this.content);
            this.adapter.N(R.id.widget_storage_usage_text, usageColor, this.content);
            this.adapter.N(R.id.widget_ram_usage_text, usageColor, this.content);
            this.adapter.N(R.id.widget_storage_total_text, totalColor, this.content);
            this.adapter.N(R.id.widget_ram_total_text, totalColor, this.content);
            this.adapter.N(R.id.widget_4x1_refresh_time, refreshColor, this.content);
            if (isDefaultConfig()) {
                this.adapter.K(R.drawable.widget_ic_refresh_light_shadow, this.content);
            } else {
                this.adapter.K(R.drawable.widget_ic_refresh_light, this.content);
            }
        } else {
            Resources resources2 = this.context.getResources();
            int titleColor2 = resources2.getColor(R.color.widget_4x1_title_text_color_dark, null);
            int usageColor2 = resources2.getColor(R.color.widget_4x1_usage_text_color_dark, null);
            int totalColor2 = resources2.getColor(R.color.widget_4x1_total_text_color_dark, null);
            int refreshColor2 = resources2.getColor(R.color.widget_4x1_refresh_time_text_color_dark, null);
            this.adapter.H(R.id.widget_button_optimize_image, this.context.getResources().getColor(R.color.widget_optimize_icon_color_dark, null), this.content);
            this.adapter.N(R.id.widget_4x1_storage_title, titleColor2, this.content);
            this.adapter.N(R.id.widget_4x1_ram_title, titleColor2, this.content);
            this.adapter.N(R.id.widget_storage_usage_text, usageColor2, this.content);
            this.adapter.N(R.id.widget_ram_usage_text, usageColor2, this.content);
            this.adapter.N(R.id.widget_storage_total_text, totalColor2, this.content);
            this.adapter.N(R.id.widget_ram_total_text, totalColor2, this.content);
            this.adapter.N(R.id.widget_4x1_refresh_time, refreshColor2, this.content);
            this.adapter.K(R.drawable.widget_ic_refresh_dark, this.content);
        }
        boolean needShadow = isDefaultConfig();
        // The titles are rebuilt on every refresh so that their shadow follows the current
        // isDefaultConfig result.
        this.adapter.M(this.content, R.id.widget_4x1_storage_title, buildShadowedText(this.context.getString(R.string.title_storage), needShadow));
        this.adapter.M(this.content, R.id.widget_4x1_ram_title, buildShadowedText(this.context.getString(R.string.title_ram), needShadow));
        String str = this.refreshTime;
        // Once a refresh time exists, modes 2 and 4 keep the previous figures.
        if (str == null || str.isEmpty() || (this.mode != 2 && this.mode != 4)) {
            ActivityManager activityManager = (ActivityManager) this.context.getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Used RAM is total minus available bytes from ActivityManager. Column 0 of each row
            // takes the plain used amount, and column 1 takes the option-based figure from
            // RamUtils or CommonUtils.
            setStat(1, 0, memoryInfo.totalMem - memoryInfo.availMem);
            setStat(0, 0, CommonUtils.getUsedStorage());
            setStat(1, 1, RamUtils.getRamOptionUsage(this.context));
            setStat(0, 1, CommonUtils.getStorageOptionUsage());
        }
        // config.usageOption picks the column shown in the usage texts, while the graphs below
        // always read column 0.
        String ramUsage = SizeFormatter.formatSize(this.context, getStat(1, this.config.usageOption));
        long storageUsed = getStat(0, this.config.usageOption);
        // Used and total storage each get the unit that getUnit picks for their own value, so the
        // two texts can show different units.
        String storageUsage = SizeFormatter.formatSizeInUnit(this.context, SizeFormatter.getUnit(storageUsed), storageUsed);
        String totalPrefix = WidgetStrings.getTotalPrefix(this.context);
        boolean textShadow = isDefaultConfig();
        long totalRam = MemoryUtils.getTotalRam(this.context);
        // Each total text is the shared prefix followed by the formatted size; total RAM comes
        // from MemoryUtils, not from the sampled MemoryInfo.
        String ramTotal = com.samsung.android.rubin.sdk.module.fence.a_2.m(totalPrefix).append(SizeFormatter.formatSize(this.context, totalRam)).toString();
        SemLog.d(TAG, "RAM String: " + ramUsage + "/ " + ramTotal);
        this.adapter.M(this.content, R.id.widget_ram_usage_text, buildShadowedText(ramUsage, textShadow));
        this.adapter.M(this.content, R.id.widget_ram_total_text, buildShadowedText(ramTotal, textShadow));
        long totalStorage = CommonUtils.getTotalStorage();
        String storageTotal = com.samsung.android.rubin.sdk.module.fence.a_2.m(totalPrefix).append(SizeFormatter.formatSizeInUnit(this.context, SizeFormatter.getUnit(totalStorage), totalStorage)).toString();
        SemLog.d(TAG, "Storage String: " + storageUsage + "/ " + storageTotal);
        this.adapter.M(this.content, R.id.widget_storage_usage_text, buildShadowedText(storageUsage, textShadow));
        this.adapter.M(this.content, R.id.widget_storage_total_text, buildShadowedText(storageTotal, textShadow));
        // The graph percent is used*100/total in integer arithmetic, multiplying first to keep
        // precision: 48 GB used of 128 GB gives 4800/128 = 37, with the .5 truncated.
        this.adapter.I(this.content, R.id.widget_4x1_storage_graph, createGraphBitmap((int) (getStat(0, 0) * 100L / totalStorage), R.color.widget_4x1_storage_graph_fg_color));
        this.adapter.I(this.content, R.id.widget_4x1_ram_graph, createGraphBitmap((int) (getStat(1, 0) * 100L / totalRam), R.color.widget_4x1_ram_graph_fg_color));
        String time = this.refreshTime;
        // The time is taken under exactly the same condition as the stats, so it changes only when
        // the figures are sampled again.
        if (time == null || time.isEmpty() || (this.mode != 2 && this.mode != 4)) {
            this.refreshTime = DateUtils.formatDateTime(this.context, System.currentTimeMillis(), 655377);
        }
        this.adapter.M(this.content, R.id.widget_4x1_refresh_time, buildShadowedText(this.refreshTime, isDefaultConfig()));
    }

    @Override // app.widget.BaseWidgetView
    public final void updateBackground() {
        // The base background is applied first, and this method then sets the inner background
        // image.
        super.updateBackground();
        boolean shadowed = isDefaultConfig();
        Context context = this.context;
        m0_2 adapter = this.adapter;
        // The dark inner color is used for the default configuration or for bgColor 1 or 2; any
        // other bgColor gets the light color.
        if (shadowed || this.config.bgColor == 2 || this.config.bgColor == 1) {
            adapter.H(R.id.widget_clean_all_background_image, context.getResources().getColor(R.color.widget_inside_bg_color_dark, null), this.content);
        } else {
            adapter.H(R.id.widget_clean_all_background_image, context.getResources().getColor(R.color.widget_inside_bg_color_light, null), this.content);
        }
        // bgOpacity is a percentage scaled to 0–255, so 40 gives 102. The default configuration
        // has a 5% floor, 5*255/100 = 12, applied through Math.max, so a default widget with
        // bgOpacity 0 still gets 12; other configurations have a floor of 0.
        int opacity = (this.config.bgOpacity * 255) / 100;
        int shadowOpacity = (isDefaultConfig() ? 5 : 0) * 255 / 100;
        TraceLog.appendAndLog(new StringBuilder("color : ")
                .append(context.getResources().getColor(R.color.widget_inside_bg_color_light, null)).append(", opacity : "),
                opacity, TAG);
        adapter.G(R.id.widget_clean_all_background_image, Math.max(opacity, shadowOpacity), this.content);
    }

    @Override // app.widget.BaseWidgetView
    public final int resolveLayout(int orientation) {
        // sizeMode starts as the given orientation, and 2 is the landscape case in every branch
        // below.
        this.sizeMode = orientation;
        // DCM models have their own portrait layout but share the regular landscape layout.
        if (LocaleUtils.isDcmModel()) {
            if (orientation == 2) {
                return R.layout.widget_4x1_layout_land;
            }
            return R.layout.widget_4x1_layout_docomo_port;
        } else if (this.context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            this.sizeMode = 1;
            if (orientation == 2) {
                return R.layout.widget_4x1_layout_tablet_land;
            }
            return R.layout.widget_4x1_layout_port;
        } else if (orientation == 2) {
            return R.layout.widget_4x1_layout_land;
        } else {
            return R.layout.widget_4x1_layout_port;
        }
    }

    @Override // app.widget.BaseWidgetView
    public final void onUpdate() {
        int rotateIconId;
        int progressImageId;
        LogUtil.logValue(this.mode, "status = ", TAG);
        // Mode 2 passes false to E for the optimize image and the refresh container and starts the
        // progress animation. Mode 4 passes false to both and shows a rotate icon in place of the
        // refresh icon. Mode 3, or any unlisted mode, passes true to both and resets both sets of
        // images.
        switch (this.mode) {
            case 2:
                this.adapter.E(R.id.widget_button_optimize_image, this.content, false);
                this.adapter.R(R.id.widget_button_optimize_image, 8, this.content);
                if (this.config.textColor == 0) {
                    progressImageId = R.id.widget_button_progress_image_light;
                } else {
                    progressImageId = R.id.widget_button_progress_image_dark;
                }
                this.adapter.R(progressImageId, 0, this.content);
                this.adapter.E(R.id.widget_4x1_refresh_icon_container, this.content, false);
                // The cast requires content to be RemoteViews whenever mode 2 is applied.
                SemRemoteViews.semSetAnimation(((RemoteViews) this.content), new SemRemoteViewsDrawableAnimation(progressImageId, true, R.drawable.widget_ic_optimize_avd_4x1));
                return;
            case 3:
            default:
                this.adapter.E(R.id.widget_button_optimize_image, this.content, true);
                this.adapter.R(R.id.widget_button_progress_image_dark, 8, this.content);
                this.adapter.R(R.id.widget_button_progress_image_light, 8, this.content);
                this.adapter.R(R.id.widget_button_optimize_image, 0, this.content);
                this.adapter.E(R.id.widget_4x1_refresh_icon_container, this.content, true);
                // Both rotate variants and both progress variants are reset, because textColor may
                // have differed when mode 2 or 4 chose one.
                this.adapter.R(R.id.widget_4x1_refresh_icon_rotate_light, 8, this.content);
                this.adapter.R(R.id.widget_4x1_refresh_icon_rotate_dark, 8, this.content);
                this.adapter.R(R.id.widget_4x1_refresh_icon, 0, this.content);
                return;
            case 4:
                this.adapter.E(R.id.widget_button_optimize_image, this.content, false);
                this.adapter.E(R.id.widget_4x1_refresh_icon_container, this.content, false);
                this.adapter.R(R.id.widget_4x1_refresh_icon, 8, this.content);
                if (this.config.textColor == 0) {
                    rotateIconId = R.id.widget_4x1_refresh_icon_rotate_light;
                } else {
                    rotateIconId = R.id.widget_4x1_refresh_icon_rotate_dark;
                }
                this.adapter.R(rotateIconId, 0, this.content);
                return;
        }
    }

    @Override // app.widget.BaseWidgetView
    public final void saveConfig(int id, WidgetConfig widgetConfig) {
        // The base class stores its part first. The usage option is then written with commit,
        // which writes synchronously, into a preferences file named after the widget id; id 17,
        // for example, uses pref_widget_settings_17.
        super.saveConfig(id, widgetConfig);
        int option = widgetConfig.usageOption;
        Context context = this.context;
        // An option of -1 is stored as 0; any other value is stored as given.
        if (option == -1) {
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_widget_settings_" + id, Context.MODE_PRIVATE).edit();
            editor.putInt("pref_key_widget_usage_option", 0);
            editor.commit();
            return;
        }
        SharedPreferences.Editor editor2 = context.getSharedPreferences("pref_widget_settings_" + id, Context.MODE_PRIVATE).edit();
        editor2.putInt("pref_key_widget_usage_option", option);
        editor2.commit();
    }

    @Override // app.widget.BaseWidgetView
    public final void updateRemoteViews(RemoteViews remoteViews) {
        // All three PendingIntents use request code 0 but stay distinct, because their actions
        // differ and the dashboard one targets an activity rather than a service.
        // FLAG_UPDATE_CURRENT lets each later call update the stored intent.
        Intent intent = new Intent("com.samsung.android.sm.ACTION_OPTIMIZATION");
        intent.setPackage(this.context.getPackageName());
        remoteViews.setOnClickPendingIntent(R.id.widget_button_optimize_image, PendingIntent.getService(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Intent dashboardIntent = new Intent("com.samsung.android.sm.ACTION_DASHBOARD");
        // Only the dashboard intent carries the fromWidget extra.
        dashboardIntent.putExtra("fromWidget", true);
        dashboardIntent.setPackage(this.context.getPackageName());
        remoteViews.setOnClickPendingIntent(R.id.widget_4x1_main_body, PendingIntent.getActivity(this.context, 0, dashboardIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Intent refreshIntent = new Intent("com.samsung.android.sm.widget.REFRESH_WIDGET_CLICKED");
        refreshIntent.setPackage(this.context.getPackageName());
        remoteViews.setOnClickPendingIntent(R.id.widget_4x1_refresh_icon, PendingIntent.getService(this.context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * A negative key, or indexes that the guard rejects, read as 0 instead of a stored value.
     */
    public final long getStat(int key, int idx) {
        if (key >= 0) {
            long[][] stats = this.memoryStats;
            long[] row = stats[key];
            if (key < row.length && idx >= 0 && idx < stats[idx].length) {
                return row[idx];
            }
        }
        return 0L;
    }

    /**
     * Uses the same guard as getStat and drops writes that fail it without any signal.
     */
    public final void setStat(int key, int idx, long val) {
        if (key >= 0) {
            long[][] stats = this.memoryStats;
            long[] row = stats[key];
            if (key < row.length && idx >= 0 && idx < stats[idx].length) {
                row[idx] = val;
            }
        }
    }

    /**
     * The graph width is a fixed fraction of the widget width; px, read through the adapter, is
     * converted to dp only to choose the fraction. For example, px 1080 at density 2.625 is 411
     * dp, and with sizeMode not 2 and dp above 260 the width is 0.245*1080 = 264 px.
     */
    public final Bitmap createGraphBitmap(int percent, int colorId) {
        int width;
        float density = this.context.getResources().getDisplayMetrics().density;
        int px = ((x0_2) this.adapter.a).a;
        int dp = (int) (px / density);
        Resources resources = this.context.getResources();
        // Size logging happens only when the user.developer property is enabled.
        if (DcFeatureConfig.isPropertyEnabled("user.developer")) {
            Log.i(TAG, this.config.widgetId + "'s view w : " + px + "(" + dp + ")");
        }
        // Landscape (sizeMode 2) uses 13.5% of the width up to 530 dp and 15.2% above that; every
        // other mode uses 20.2% up to 260 dp and 24.5% above that.
        if (this.sizeMode == 2) {
            if (dp <= 530) {
                width = (int) (0.135f * px);
            } else {
                width = (int) (0.152f * px);
            }
        } else if (dp <= 260) {
            width = (int) (0.202f * px);
        } else {
            width = (int) (0.245f * px);
        }
        if (DcFeatureConfig.isPropertyEnabled("user.developer")) {
            Log.i(TAG, this.config.widgetId + "'s graph w : " + width + "(" + (width / density) + ")");
        }
        int graphHeight = resources.getDimensionPixelSize(R.dimen.widget_4x1_graph_height);
        ProgressBar progressView = null;
        // A zero width or height, for example when px is 0, skips inflation, and the method
        // returns null, which refresh then passes to the adapter's I.
        if (width > 0 && graphHeight > 0) {
            progressView = (ProgressBar) View.inflate(this.context, R.layout.widget_4x1_graph_progress_bar, null);
            progressView.setOutlineStroke(resources.getDimension(R.dimen.widget_4x1_graph_bg_stroke_size));
            // The light background colors are used for light text and for the default
            // configuration; only a non-default dark configuration gets the dark colors.
            if (this.config.textColor == 0 || isDefaultConfig()) {
                progressView.setBackgroundColor(this.context.getColor(R.color.widget_4x1_graph_bg_color_light), this.context.getColor(R.color.widget_4x1_graph_bg_stroke_color_light));
            } else {
                progressView.setBackgroundColor(this.context.getColor(R.color.widget_4x1_graph_bg_color_dark), this.context.getColor(R.color.widget_4x1_graph_bg_stroke_color_dark));
            }
            progressView.setProgressColor(this.context.getColor(colorId));
            progressView.setProgress(percent);
            // Measuring and laying out by hand gives the detached view a size, so getWidth and
            // getHeight below equal width and graphHeight, and draw has bounds to render into.
            progressView.measure(width, graphHeight);
            progressView.layout(0, 0, width, graphHeight);
        }
        if (progressView == null) {
            return null;
        }
        // ARGB_8888 keeps an alpha channel, so pixels that the view does not paint stay
        // transparent in the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(progressView.getWidth(), progressView.getHeight(), Bitmap.Config.ARGB_8888);
        progressView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
