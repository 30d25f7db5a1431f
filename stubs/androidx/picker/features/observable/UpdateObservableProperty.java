// Stand-in for the SESL picker's UpdateObservableProperty: an ObservableProperty over any value type.
package androidx.picker.features.observable;

public class UpdateObservableProperty extends ObservableProperty<Object> {
    public UpdateObservableProperty(f_2 source) {
        super(source);
    }
}
