// Stand-in for the older Architecture Components LiveData (android.arch.lifecycle): the AndroidX LiveData, with
// a() as its value getter and a(owner, observer) as observe.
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

    /** observe under its short name. */
    public void a(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Observer<? super T> observer) {
        observe(owner, observer);
    }
}
