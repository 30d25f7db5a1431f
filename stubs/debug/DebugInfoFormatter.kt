// Stand-in for AndroidX ViewModelProvider.create (as debug.DebugInfoFormatter): a provider over a store, a factory
// and creation extras, asked by model class and key.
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

    @JvmStatic
    fun newViewModelProvider(
        extras: CreationExtras,
        name: String,
        store: ViewModelStore,
        factory: ViewModelProvider.Factory,
        defaultExtras: CreationExtras
    ): ModelProvider = ModelProvider(ViewModelProvider(store, factory, extras))
}
