// Stand-in for the inlined AndroidX ViewModelProvider(owner) steps under a name one version of the code uses:
// creationExtras gives the owner's default creation extras, newLoader the provider over store and factory.
package lifecycle.support;

import java.util.Objects;

import lifecycle.extras.CreationExtras;
import lifecycle.provider.ViewModelLoader;

public final class LifecycleSupport {
    private LifecycleSupport() {
    }

    public static CreationExtras creationExtras(Object owner, Object store, String storeName, Object factory, String factoryName) {
        return (CreationExtras) modelhelper.DebugInfoFormatter.createExtras(owner, store, storeName, factory, factoryName);
    }

    public static ViewModelLoader newLoader(CreationExtras extras, String extrasName, lifecycle.ViewModelStoreOwner store, v3.r0_2 factory, CreationExtras sameExtras) {
        Objects.requireNonNull(extras, extrasName);
        return new ViewModelLoader(store, factory, sameExtras);
    }
}
