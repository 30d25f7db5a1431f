// Stand-in for AndroidX ViewTreeLifecycleOwner under the package one version of the code uses (see
// v3.ViewTreeLifecycle); getLifecycleScope gives a view model's coroutine scope.
package viewmodel;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public final class ViewTreeLifecycle {
    private ViewTreeLifecycle() {
    }

    /** The coroutine scope of a view model (its viewModelScope). */
    public static kotlinx.coroutines.CoroutineScope getLifecycleScope(androidx.lifecycle.ViewModel viewModel) {
        return lifecycle.ViewTreeLifecycle.scopeOf(viewModel);
    }

    public static LifecycleOwner findOwner(View view) {
        return v3.ViewTreeLifecycle.findOwner(view);
    }
}
