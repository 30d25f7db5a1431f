package app.widget.settings

import app.widget5.WidgetSettingsUiOptions

/** An activity that says which parts of the glance widget settings its fragments show. */
interface WidgetSettingsUiOptionsOwner {
    fun getWidgetSettingsUiOptions(): WidgetSettingsUiOptions
}
