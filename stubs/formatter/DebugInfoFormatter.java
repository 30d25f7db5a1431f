// Stand-in for the inlined AndroidX ViewModelProvider(owner) steps under a name one version of the code uses:
// createViewModelProvider gives the provider over store and factory; its o(class, key) returns the model kept under
// key in the store, made by the factory on first use.
package formatter;

import androidx.lifecycle.ViewModel;

import java.util.Objects;

public final class DebugInfoFormatter {
    private DebugInfoFormatter() {
    }

    public static ViewModelLoader createViewModelProvider(Object extras, String extrasName, lifecycle.ViewModelStoreOwner store, v3.r0_2 factory, Object sameExtras) {
        Objects.requireNonNull(extras, extrasName);
        return new ViewModelLoader(store, factory, (z3.b_2) sameExtras);
    }

    public static final class ViewModelLoader extends provider.ModelProvider {
        public ViewModelLoader(lifecycle.ViewModelStoreOwner store, v3.r0_2 factory, z3.b_2 extras) {
            super(store, factory, extras);
        }

        @SuppressWarnings("unchecked")
        public ViewModel o(dm.d_2 modelClass, String key) {
            return get(key, (Class<ViewModel>) modelClass.jClass);
        }
    }
}
