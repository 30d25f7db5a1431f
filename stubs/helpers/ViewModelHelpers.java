// Stand-in for the inlined AndroidX ViewModelProvider(owner) steps under a name one version of the code uses:
// defaultCreationExtras gives the owner's default creation extras, createProvider the provider over store and factory.
package helpers;

import extras.ViewModelExtras;
import provider.ViewModelResolver;

public final class ViewModelHelpers {
    private ViewModelHelpers() {
    }

    public static ViewModelExtras defaultCreationExtras(Object owner, Object store, String storeName, Object factory, String factoryName) {
        return (ViewModelExtras) modelhelper.DebugInfoFormatter.createExtras(owner, store, storeName, factory, factoryName);
    }

    public static ViewModelResolver createProvider(ViewModelExtras extras, String extrasName, lifecycle.ViewModelStoreOwner store, v3.r0_2 factory, ViewModelExtras sameExtras) {
        java.util.Objects.requireNonNull(extras, extrasName);
        return new ViewModelResolver(store, factory, (z3.b_2) sameExtras);
    }
}
