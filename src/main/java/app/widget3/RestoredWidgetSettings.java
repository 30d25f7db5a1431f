/*
 * Supplies preference names for restored widgets by passing a fixed prefix and the widget id to
 * StringUtils.formatKeyValue.
 */
package app.widget3;

import text.StringUtils;

import settings.SettingsPolicy;

public final class RestoredWidgetSettings extends SettingsPolicy {
    @Override
    public final String getWidgetPrefsName(int widgetId) {
        return StringUtils.formatKeyValue("restored_pref_widget_settings_", widgetId);
    }

    public RestoredWidgetSettings(int type) {
        super(type);
    }
}
