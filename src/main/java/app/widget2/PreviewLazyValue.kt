/*
 * Supplies one of two lazily computed values for GlanceSettingsFragment, chosen by n: 0 yields the
 * widget id from the fragment arguments, or 0, and any other n yields the activity-scoped
 * ConfigRepository.
 */
package app.widget2

import androidx.lifecycle.ViewModelProvider
import app.ebs.ui.ViewModelFactory
import app.widget.settings.ConfigRepository

class PreviewLazyValue(
    private val fragment: GlanceSettingsFragment,
    private val n: Int,
) : () -> Any? {

    override operator fun invoke(): Any? = when (n) {
        0 -> fragment.arguments?.getInt("widget_id") ?: 0
        else -> {
            val owner = fragment.requireActivity()
            val application = fragment.requireActivity().application
            val p = ViewModelFactory(
                application,
                fragment.widgetId
            )
            val viewModelStore = owner.viewModelStore
            val defaultViewModelCreationExtras = owner.defaultViewModelCreationExtras
            val viewModelProvider = ViewModelProvider(viewModelStore, p, defaultViewModelCreationExtras)
            val modelClass = ConfigRepository::class
            val canonicalName = modelClass.qualifiedName
            // Same key format ViewModelProvider uses for get(Class), so this returns the instance
            // other callers obtain by class.
            val hashCode = if (canonicalName != null) {
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
            } else {
                throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }
            viewModelProvider[hashCode, modelClass.java]
        }
    }
}
