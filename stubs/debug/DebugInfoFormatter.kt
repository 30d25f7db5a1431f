// Stand-in for AndroidX ViewModelProvider.create (as debug.DebugInfoFormatter): a provider over a store, a factory
// and creation extras, asked by model class and key; and the two-number debug log line of the update checks.
package debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object DebugInfoFormatter {
    class ModelProvider(private val provider: ViewModelProvider) {
        fun getViewModel(modelClass: KClass<out ViewModel>, key: String): ViewModel =
            provider.get(key, modelClass.java)
    }

    /** Logs "firstLabel first secondLabel second" under the tag, e.g. "current : 3, market : 5". */
    @JvmStatic
    fun logValues(first: Int, second: Int, firstLabel: String, secondLabel: String, tag: String) {
        android.util.Log.d(tag, firstLabel + first + secondLabel + second)
    }

    @JvmStatic
    fun newViewModelProvider(
        extras: CreationExtras,
        name: String,
        store: ViewModelStore,
        factory: ViewModelProvider.Factory,
        defaultExtras: CreationExtras
    ): ModelProvider = ModelProvider(ViewModelProvider(store, factory, extras))
}
