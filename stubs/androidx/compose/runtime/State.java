// Stand-in for Compose runtime State: a value read by composition.
package androidx.compose.runtime;

public interface State<T> {
    T getValue();
}
