// Stand-in for the SESL picker's ObservableProperty: a value read from and written to its source (f_2), and the
// change callbacks, listeners and observers registered on it.
package androidx.picker.features.observable;

public class ObservableProperty<T> {
    private final f_2 source;
    private final java.util.List<Object> callbacks = new java.util.ArrayList<>();
    private final java.util.List<Object> listeners = new java.util.ArrayList<>();
    private final java.util.List<Object> observers = new java.util.ArrayList<>();

    public ObservableProperty(f_2 source) {
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return (T) source.b(null);
    }

    public void setValue(T value) {
        source.a(value, null);
    }

    /** Takes a change callback off the property. */
    public static void removeCallback(ObservableProperty<?> property, callbacks.Callback callback) {
        property.callbacks.remove(callback);
    }

    /** Takes a listener block off the property. */
    public static void removeListener(ObservableProperty<?> property, callbacks.BlockFunction listener) {
        property.listeners.remove(listener);
    }

    /** Takes an observer block off the property. */
    public static void removeObserver(ObservableProperty<?> property, callbacks.BlockFunction observer) {
        property.observers.remove(observer);
    }
}
