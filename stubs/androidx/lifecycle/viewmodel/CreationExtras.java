// Stand-in for AndroidX CreationExtras: extra values handed to a ViewModel factory.
package androidx.lifecycle.viewmodel;

public abstract class CreationExtras extends viewmodel.CreationExtras {

    public interface Key<T> {
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return (T) a.get(key);
    }

    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
