/*
 * Supplies one of two values for a GlancePreviewFragment, chosen by kind: kind 0 gives the widget
 * id argument, and any other kind gives a ConfigRepository built by ViewModelFactory with the
 * application and that widget id.
 */
package app.widget2

import app.ebs.ui.ViewModelFactory
import app.widget.settings.ConfigRepository
import anomaly.display.i_2

class WidgetLambda(private val fragment: GlancePreviewFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Both a null arguments bundle and a missing key yield 0.
                fragment.arguments?.getInt("widget_id") ?: 0
            }

            else -> {
                val fragmentActivity = fragment.requireActivity()

                val widgetId = (fragment.widgetId as Number).toInt()

                val factoryProducer =
                    ViewModelFactory(fragment.requireActivity().application, widgetId)

                // The activity's store and creation extras are passed rather than the fragment's,
                // so the repository is scoped to the host activity.
                val store = fragmentActivity.viewModelStore
                val extras = fragmentActivity.defaultViewModelCreationExtras
                val viewModelProvider = i_2(store, factoryProducer, extras)

                val viewModelClass = ConfigRepository::class

                val canonicalName = viewModelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // This matches the key form that androidx ViewModelProvider uses by default, e.g.
                // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.widget.settings.ConfigRepository".
                val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"

                // The cast throws ClassCastException if the returned object is not a
                // ConfigRepository.
                viewModelProvider.o(viewModelClass, key) as ConfigRepository
            }
        }
    }
}
