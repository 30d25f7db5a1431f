/*
 * Produces a lazily requested value for a preview fragment, chosen by the type code: 0 gives the
 * widget id, and any other code gives the activity-scoped settings view model.
 */
package app.widget5

import android.app.Application
import android.appwidget.AppWidgetManager
import actions.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.widget4.WidgetSettingsViewModel

class WidgetLazyProvider(
    private val fragment: PreviewFragment,
    private val type: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            // The invalid id is used only when arguments is null; if the key is missing, getInt
            // returns 0.
            0 -> fragment.arguments?.getInt("widget_id") ?: AppWidgetManager.INVALID_APPWIDGET_ID
            // Settings view model scoped to the hosting activity
            else -> {
                val activity = fragment.requireActivity()
                val application: Application = fragment.requireActivity().application
                // The store belongs to the activity, so the first call creates the view model with
                // that call's widgetId, and later calls reuse it.
                ViewModelProvider(
                    activity.viewModelStore,
                    ViewModelFactory(application, fragment.widgetId.value),
                    activity.defaultViewModelCreationExtras,
                )[WidgetSettingsViewModel::class.java]
            }
        }
    }
}
