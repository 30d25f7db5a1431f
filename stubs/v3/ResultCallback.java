// Stand-in for AndroidX Observer under a name one version of the code uses: the observer's method is
// called accept in some callers and onResult in others; each implementer writes one, and a LiveData
// value reaches it through onChanged.
package v3;

public interface ResultCallback extends androidx.lifecycle.Observer<Object> {
    default void accept(Object value) {
        onResult(value);
    }

    default void onResult(Object value) {
        accept(value);
    }

    @Override
    default void onChanged(Object value) {
        accept(value);
    }
}
