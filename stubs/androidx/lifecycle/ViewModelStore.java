// Stand-in for AndroidX ViewModelStore: keeps ViewModels by key until cleared.
package androidx.lifecycle;

import java.util.HashSet;
import java.util.Set;

public class ViewModelStore extends v3.s0_2 {

    public final void put(String key, ViewModel model) {
        v3.p0_2 old = a.put(key, model);
        if (old != null && old != model) {
            old.l();
        }
    }

    public final ViewModel get(String key) {
        v3.p0_2 model = a.get(key);
        return model instanceof ViewModel ? (ViewModel) model : null;
    }

    public final Set<String> keys() {
        return new HashSet<>(a.keySet());
    }

    public final void clear() {
        for (v3.p0_2 model : a.values()) {
            model.l();
        }
        a.clear();
    }
}
