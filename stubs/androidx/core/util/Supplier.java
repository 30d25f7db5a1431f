// Stand-in for AndroidX Supplier: supplies a value.
package androidx.core.util;

public interface Supplier<T> {
    T get();
}
