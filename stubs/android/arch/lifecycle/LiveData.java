// Stand-in for the older Architecture Components LiveData (android.arch.lifecycle): the AndroidX LiveData, with
// a() as its value getter.
package android.arch.lifecycle;

public abstract class LiveData<T> extends androidx.lifecycle.LiveData<T> {
    public LiveData() {
        super();
    }

    public LiveData(T value) {
        super(value);
    }

    public T a() {
        return getValue();
    }
}
