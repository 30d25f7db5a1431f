// Stand-in for AndroidX fragment-ktx viewModels()/activityViewModels(): lazily created ViewModels kept by the
// fragment or by its activity.
@file:JvmName("FragmentViewModelLazyKt")

package androidx.fragment.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    val factory = factoryProducer?.invoke() ?: defaultViewModelProviderFactory
    ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras).get(VM::class.java)
}

inline fun <reified VM : ViewModel> Fragment.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    val activity = requireActivity()
    val factory = factoryProducer?.invoke() ?: activity.defaultViewModelProviderFactory
    ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras).get(VM::class.java)
}
