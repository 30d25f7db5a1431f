/*
 * An abstract widget view that keeps a working copy of a WidgetConfig. It saves a config per
 * widget id and derives text colour, background colour and opacity from the working copy.
 * Subclasses supply onUpdate, refresh, updateRemoteViews and resolveLayout. applyConfig replaces
 * the copy that updateBackground and isDefaultConfig read, so their results follow the last config
 * applied.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.RemoteViews;

import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import common.DisplayUtils;
import settings.SettingsPolicy;
import ak.WidgetViewUtil;

public abstract class BaseWidgetView {
    public final Context context;
    public final androidx.recyclerview.widget.m0_2 adapter;
    public WidgetConfig config = new WidgetConfig();
    public Object content;
    public int mode = 1;

    public BaseWidgetView(Context context, androidx.recyclerview.widget.m0_2 adapter) {
        // Stores the application context, not the context passed in, so the view holds no
        // reference to the caller's own context.
        this.context = context.getApplicationContext();
        this.adapter = adapter;
    }

    public abstract void onUpdate();

    public abstract void refresh();

    public abstract void updateRemoteViews(RemoteViews views);

    public abstract int resolveLayout(int widgetId);

    /**
     * Saves the config passed in, not this.config. Opacity is stored inverted: a bgOpacity of 30
     * is saved as 100 - 30 = 70. The dark-mode flag goes through an editor of the widget's own
     * preferences file, and commit writes it before returning.
     */
    public void saveConfig(int widgetId, WidgetConfig config) {
        SettingsPolicy policy = new SettingsPolicy(15);
        policy.saveWidgetInt(this.context, "pref_key_widget_colorMode", config.bgColor, widgetId);
        policy.saveWidgetInt(this.context, "pref_key_widget_alphaValue", 100 - config.bgOpacity, widgetId);
        boolean darkMode = config.matchDark;
        SharedPreferences prefs = context.getSharedPreferences(policy.getWidgetPrefsName(widgetId), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pref_key_widget_darkmode", darkMode);
        editor.commit();
    }

    /**
     * True only when bgOpacity and textColor are both 0, whatever the other fields hold.
     */
    public final boolean isDefaultConfig() {
        WidgetConfig config = this.config;
        return config.bgOpacity == 0 && config.textColor == 0;
    }

    public void updateBackground() {
        Resources res = context.getResources();
        int bgColor;
        // A bgColor of 1 or 2 selects the dark background resource. Every other value, including
        // 0, selects the light one.
        if (config.bgColor != 1 && config.bgColor != 2) {
            bgColor = res.getColor(R.color.widget_background_color_light, null);
        } else {
            bgColor = res.getColor(R.color.widget_background_color_dark, null);
        }

        adapter.H(R.id.widget_background_image, bgColor, content);
        // Scales the percentage to 0..255 with integer division: 50 gives 12750 / 100 = 127, and
        // 100 gives 255.
        adapter.G(R.id.widget_background_image, (config.bgOpacity * 255) / 100, content);
    }

    public final SpannableString buildShadowedText(String source, boolean darkBg) {
        // A null source becomes an empty string, so the span below then covers zero characters.
        if (source == null) {
            source = "";
        }
        SpannableString spannable = new SpannableString(source);
        // The shadow appearance spans the whole text, and only for a dark background.
        if (darkBg) {
            TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.Widget_4x1_TextShadow);
            spannable.setSpan(span, 0, source.length(), 33);
        }
        return spannable;
    }

    public final void applyConfig(WidgetConfig config) {
        // Works on a clone, so the textColor and bgColor writes below leave the caller's object
        // untouched. If cloning throws, the trace is printed and the previous this.config is
        // changed instead.
        try {
            this.config = config.cloneConfig();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The tests read the parameter, not the clone. Text colour is 0 when both the turned-off
        // check and matchDark hold, 1 when shouldUseDarkFont agrees, and 0 otherwise.
        if (DisplayUtils.isTurnedOff(context) && config.matchDark) {
            this.config.textColor = 0;
        } else if (WidgetViewUtil.shouldUseDarkFont(context, config.bgColor, config.bgOpacity)) {
            this.config.textColor = 1;
        } else {
            this.config.textColor = 0;
        }
        // The same condition also forces bgColor 2, which updateBackground maps to the dark
        // background resource.
        if (DisplayUtils.isTurnedOff(context) && config.matchDark) {
            this.config.bgColor = 2;
        }
    }
}
