// Stand-in for AndroidX ViewModelProvider under its short name i_2 (anomaly.display): o(class, key) returns the
// model kept under key in the store, made by the factory on first use.
package anomaly.display;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class i_2 extends androidx.lifecycle.ViewModelProvider {
    public i_2(ViewModelStore store, v3.r0_2 factory, CreationExtras extras) {
        super(store, factory, extras);
    }

    @SuppressWarnings("unchecked")
    public ViewModel o(kotlin.reflect.KClass<?> modelClass, String key) {
        return get(key, (Class<ViewModel>) kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass));
    }
}
