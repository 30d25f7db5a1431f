// Stand-in for the inlined AndroidX ViewModelProvider(owner) steps under a name one version of the code uses:
// createStore gives the owner's default creation extras, createProvider the provider over store and factory.
package viewmodel;

import anomaly.display.ViewModelProvider;
import extras.ViewModelStore;

public final class DebugInfoFormatter {
    private DebugInfoFormatter() {
    }

    public static ViewModelStore createStore(Object owner, Object store, String storeName, Object factory, String factoryName) {
        return (ViewModelStore) modelhelper.DebugInfoFormatter.createExtras(owner, store, storeName, factory, factoryName);
    }

    public static ViewModelProvider createProvider(ViewModelStore extras, String extrasName, lifecycle.ViewModelStoreOwner store, v3.r0_2 factory, ViewModelStore sameExtras) {
        java.util.Objects.requireNonNull(extras, extrasName);
        return new ViewModelProvider(store, factory, (z3.b_2) sameExtras);
    }
}
