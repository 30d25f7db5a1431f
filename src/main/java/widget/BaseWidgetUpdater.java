/*
 * Keeps one widget's settings and draws its background through a view delegate. loadConfig stores
 * a clone of a WidgetConfig, then overwrites the clone's textColor from night mode, matchDark and
 * the dark-font check, and in night mode with matchDark it also sets bgColor to 2. isTransparent
 * and applyBackground read only that stored copy, so loadConfig must run first for them to reflect
 * a given config. saveConfig writes the colour mode, the inverted opacity and the dark-mode flag
 * into that widget's own preferences.
 */
package widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.RemoteViews;

import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.data.WidgetConfig;

public abstract class BaseWidgetUpdater {
    public final Context context;
    public final app.glance.ViewHolderDelegate viewUpdater;
    /**
     * Starts as a default WidgetConfig. loadConfig replaces it with a clone, and that clone is the
     * object isTransparent and applyBackground read.
     */
    public WidgetConfig widgetConfig = new WidgetConfig();
    public int style = 1;
    /**
     * Passed unchanged as the last argument of both delegate calls in applyBackground; nothing in
     * this class assigns it.
     */
    public Object tintTarget;

    public BaseWidgetUpdater(Context context, app.glance.ViewHolderDelegate delegate) {
        this.context = context.getApplicationContext();
        this.viewUpdater = delegate;
    }

    public abstract int getWidgetSize(int widgetId);

    public abstract void reset();

    public abstract void bindViews(RemoteViews remoteViews);

    public abstract void refreshData();

    public final boolean isTransparent() {
        // True only when bgOpacity and textColor are both 0. After loadConfig, textColor is 1 only
        // when the dark-font check chose it.
        return this.widgetConfig.bgOpacity == 0 && this.widgetConfig.textColor == 0;
    }

    public final void loadConfig(WidgetConfig widgetConfig) {
        try {
            // The writes below go to the clone, while the checks keep reading the argument. If
            // clone() throws, the trace is printed and the earlier widgetConfig receives those
            // writes instead.
            this.widgetConfig = (WidgetConfig) widgetConfig.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        Context context = this.context;
        // Night mode with matchDark forces textColor 0 before the dark-font check is reached.
        // Otherwise the check on the argument's bgColor and bgOpacity gives 1 or 0.
        if (anomaly.display.RangeUtils.isNightMode(context) && widgetConfig.matchDark) {
            this.widgetConfig.textColor = 0;
        } else if (app.widget3.DarkFontChecker.isDarkFontNeeded(context, widgetConfig.bgColor, widgetConfig.bgOpacity)) {
            this.widgetConfig.textColor = 1;
        } else {
            this.widgetConfig.textColor = 0;
        }
        // in night mode a widget that follows dark mode always uses the dark color mode
        if (anomaly.display.RangeUtils.isNightMode(context) && widgetConfig.matchDark) {
            this.widgetConfig.bgColor = 2;
        }
    }

    public void saveConfig(int widgetId, WidgetConfig widgetConfig) {
        // The DefaultFilter built with 16 writes the two ints. It also names the per-widget
        // preference file opened below for the dark-mode flag.
        prefs.DefaultFilter preferences = new prefs.DefaultFilter(16);
        preferences.putWidgetInt(this.context, "pref_key_widget_colorMode", widgetConfig.bgColor, widgetId);
        // Stored inverted: bgOpacity 30 is saved as 100 - 30 = 70.
        preferences.putWidgetInt(this.context, "pref_key_widget_alphaValue", 100 - widgetConfig.bgOpacity, widgetId);
        boolean darkMode = widgetConfig.matchDark;
        SharedPreferences pref = this.context.getSharedPreferences(preferences.prefsName(widgetId), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("pref_key_widget_darkmode", darkMode);
        // commit() writes synchronously, so a successful write is finished when saveConfig
        // returns.
        editor.commit();
    }

    public final SpannableString buildShadowText(String text, boolean shadow) {
        // Null text becomes an empty string, so the span range below is then 0 to 0.
        String s = text == null ? "" : text;
        SpannableString spannableString = new SpannableString(s);
        if (shadow) {
            // The span covers the whole text.
            spannableString.setSpan(new TextAppearanceSpan(this.context, R.style.Widget_4x1_TextShadow), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void applyBackground() {
        Context context = this.context;
        // bgColor 1 or 2 selects the dark background colour, and any other value the light one.
        // loadConfig's night-mode rewrite to 2 therefore lands on dark.
        if (this.widgetConfig.bgColor == 1 || this.widgetConfig.bgColor == 2) {
            this.viewUpdater.setImageColorFilterById(R.id.widget_background_image,
                    context.getResources().getColor(R.color.widget_background_color_dark, null), this.tintTarget);
        } else {
            this.viewUpdater.setImageColorFilterById(R.id.widget_background_image,
                    context.getResources().getColor(R.color.widget_background_color_light, null), this.tintTarget);
        }
        // Percent opacity is scaled to 0..255 with integer division: 40 gives 10200 / 100 = 102,
        // and 100 gives 255.
        this.viewUpdater.setImageAlphaById(R.id.widget_background_image,
                (this.widgetConfig.bgOpacity * 255) / 100, this.tintTarget);
    }
}
