// Stand-in for Compose runtime SnapshotMutableState (short name f1_2): a mutable state whose changes are reported to
// the compositions that read it.
package androidx.compose.runtime;

public class f1_2<T> implements MutableState<T>, y2_2<T>, z2_2<T> {
    private volatile T value;

    public f1_2(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        v_2 reader = v_2.current();
        if (reader != null) {
            reader.recordRead(this);
        }
        return value;
    }

    @Override
    public void setValue(T newValue) {
        T old = value;
        value = newValue;
        if (old == null ? newValue != null : !old.equals(newValue)) {
            d0_2.stateChanged(this);
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
