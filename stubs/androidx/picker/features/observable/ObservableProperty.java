// Stand-in for the SESL picker's ObservableProperty: a value read from and written to its source (f_2).
package androidx.picker.features.observable;

public class ObservableProperty<T> {
    private final f_2 source;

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
}
