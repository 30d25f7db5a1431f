// Stand-in for AndroidX MutableLiveData: a LiveData whose value callers set or post.
package androidx.lifecycle;

public class MutableLiveData<T> extends r<T> {
    public MutableLiveData(T value) {
        super(value);
    }

    public MutableLiveData() {
        super();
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
