// Stand-in for Compose runtime MutableState: a value that composition reads and callers change.
package androidx.compose.runtime;

public interface MutableState<T> extends State<T> {
    void setValue(T value);
}
