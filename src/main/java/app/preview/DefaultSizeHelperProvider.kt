/*
 * Fallback factory that throws IllegalStateException whenever invoked instead of building a
 * helper.
 */
package app.preview

internal object DefaultSizeHelperProvider : () -> AppWidgetSizeHelper {
    override fun invoke(): AppWidgetSizeHelper {
        error("No SeslAppWidgetSizeHelper provided. It must be used within the scope of a SeslScaffold")
    }
}
