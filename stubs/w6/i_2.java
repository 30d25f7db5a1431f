// Stand-in for AndroidX ViewModelProvider under its short name i_2 (w6): t(class, key) returns the model kept under
// key in the store, made by the factory on first use.
package w6;

import androidx.lifecycle.ViewModel;

public final class i_2 extends provider.ModelProvider {
    public i_2(lifecycle.ViewModelStoreOwner store, v3.r0_2 factory, z3.b_2 extras) {
        super(store, factory, extras);
    }

    @SuppressWarnings("unchecked")
    public ViewModel t(dm.d_2 modelClass, String key) {
        return get(key, (Class<ViewModel>) modelClass.jClass);
    }
}
