// Stand-in for AndroidX ViewModelProvider under a name one version of the code uses: get(class reference, key)
// returns the model kept under key in the store, made by the factory on first use.
package provider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import glance.widget.util.ClassReference;

public class ModelProvider extends androidx.lifecycle.ViewModelProvider {
    public ModelProvider(lifecycle.ViewModelStoreOwner store, v3.r0_2 factory, z3.b_2 extras) {
        super((androidx.lifecycle.ViewModelStore) store, factory,
                extras instanceof CreationExtras ? (CreationExtras) extras : CreationExtras.Empty.INSTANCE);
    }

    @SuppressWarnings("unchecked")
    public ViewModel get(ClassReference modelClass, String key) {
        return get(key, (Class<ViewModel>) modelClass.jClass);
    }
}
