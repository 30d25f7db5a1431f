// Stand-in for AndroidX ViewModel: a model kept by a ViewModelStore and cleared with it.
package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class ViewModel extends v3.p0_2 {
    private final Map<String, Object> tags = new HashMap<>();
    private volatile boolean cleared;

    public ViewModel() {
    }

    protected void onCleared() {
    }

    /** Clears the model (the short name one version of the code calls). */
    @Override
    public final void l() {
        clear();
    }

    final void clear() {
        cleared = true;
        synchronized (tags) {
            for (Object value : tags.values()) {
                if (value instanceof Closeable) {
                    try {
                        ((Closeable) value).close();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } else if (value instanceof AutoCloseable) {
                    try {
                        ((AutoCloseable) value).close();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        onCleared();
    }

    @SuppressWarnings("unchecked")
    <T> T setTagIfAbsent(String key, T value) {
        synchronized (tags) {
            Object previous = tags.get(key);
            if (previous != null) {
                return (T) previous;
            }
            tags.put(key, value);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    <T> T getTag(String key) {
        synchronized (tags) {
            return (T) tags.get(key);
        }
    }

    boolean isCleared() {
        return cleared;
    }
}
