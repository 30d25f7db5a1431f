// Stand-in for the older Architecture Components MutableLiveData under its short name.
package android.arch.lifecycle;

public class t<T> extends MutableLiveData<T> {
    public t() {
        super();
    }

    public t(T value) {
        super(value);
    }
}
