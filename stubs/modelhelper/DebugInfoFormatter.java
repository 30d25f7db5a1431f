// Stand-in for the inlined AndroidX ViewModelProvider(owner) steps under a name one version of the code uses:
// createExtras gives the owner's default creation extras, createProvider the provider over store and factory.
package modelhelper;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Objects;

import extras.DefaultExtras;
import provider.ModelProvider;

public final class DebugInfoFormatter {
    private DebugInfoFormatter() {
    }

    public static DefaultExtras createExtras(Object owner, Object store, String storeName, Object factory, String factoryName) {
        Objects.requireNonNull(store, storeName);
        Objects.requireNonNull(factory, factoryName);
        return owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
    }

    public static ModelProvider createProvider(DefaultExtras extras, String extrasName, lifecycle.ViewModelStoreOwner store, v3.r0_2 factory, DefaultExtras sameExtras) {
        Objects.requireNonNull(extras, extrasName);
        return new ModelProvider(store, factory, (z3.b_2) sameExtras);
    }
}
