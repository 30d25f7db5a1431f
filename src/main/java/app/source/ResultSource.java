/*
 * Supplies a WidgetSettingsUiOptions object through its one getSession method.
 */
package app.source;

import app.widget5.WidgetSettingsUiOptions;

public interface ResultSource {
    WidgetSettingsUiOptions getSession();
}
