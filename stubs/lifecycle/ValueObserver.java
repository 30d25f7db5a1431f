// Stand-in for AndroidX Observer under a name one version of the code uses; that version's observers take the value
// in onValueChanged, which onChanged hands it to.
package lifecycle;

public interface ValueObserver extends androidx.lifecycle.Observer<Object> {
    @Override
    default void onChanged(Object value) {
        onValueChanged(value);
    }

    default void onValueChanged(Object value) {
    }
}
