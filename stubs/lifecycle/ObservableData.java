// Stand-in for AndroidX LiveData under a name one version of the code uses (see v3.y_2 for the line of names).
package lifecycle;

public abstract class ObservableData<T> extends androidx.lifecycle.LiveData<T> {
    public ObservableData() {
        super();
    }

    public ObservableData(T value) {
        super(value);
    }
}
