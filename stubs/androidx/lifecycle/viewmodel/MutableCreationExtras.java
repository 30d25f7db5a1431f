// Stand-in for AndroidX MutableCreationExtras: CreationExtras that callers fill.
package androidx.lifecycle.viewmodel;

public class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
    }

    public MutableCreationExtras(CreationExtras initial) {
        a.putAll(initial.a);
    }

    public <T> void set(Key<T> key, T value) {
        a.put(key, value);
    }
}
