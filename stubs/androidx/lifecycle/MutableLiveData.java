// Stand-in for AndroidX MutableLiveData: a LiveData whose value callers set or post.
package androidx.lifecycle;

public class MutableLiveData<T> extends r<T> {
    public MutableLiveData(T value) {
        super(value);
    }

    public MutableLiveData() {
        super();
    }

    /** Sets the value (posted when called off the main thread). */
    public void i(T value) {
        if (onMain()) {
            setValue(value);
        } else {
            postValue(value);
        }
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
