// Stand-in for the older Architecture Components MutableLiveData (android.arch.lifecycle): a(value) posts,
// b(value) sets.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData() {
        super();
    }

    public MutableLiveData(T value) {
        super(value);
    }

    /** postValue under its short name. */
    public void a(T value) {
        postValue(value);
    }

    /** setValue under its short name. */
    public void b(T value) {
        setValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
