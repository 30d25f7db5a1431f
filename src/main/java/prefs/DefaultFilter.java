package prefs;

import android.content.Context;

/**
 * Writes a widget's settings into that widget's own preferences file ("pref_widget_settings_" and
 * the widget id), the file the widget settings screen reads them from. The kind number says which
 * settings group the caller writes; 16 is the classic widget's.
 */
public final class DefaultFilter {
    public final int kind;

    public DefaultFilter(int kind) {
        this.kind = kind;
    }

    /** The preferences file that holds the settings of widget widgetId. */
    public String prefsName(int widgetId) {
        return "pref_widget_settings_" + widgetId;
    }

    public void putWidgetInt(Context context, String key, int value, int widgetId) {
        context.getSharedPreferences(prefsName(widgetId), Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
}
