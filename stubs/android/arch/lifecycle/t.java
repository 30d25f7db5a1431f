// Stand-in for the older Architecture Components MutableLiveData under its short name: a(value) posts,
// b(value) sets.
package android.arch.lifecycle;

public class t<T> extends MutableLiveData<T> {
    public t() {
        super();
    }

    public t(T value) {
        super(value);
    }

    public void a(T value) {
        postValue(value);
    }

    public void b(T value) {
        setValue(value);
    }
}
