// Stand-in for AndroidX MutableLiveData under another short name (i(value) sets it).
package v3;

public class b0_2<T> extends a0_2<T> {
    public b0_2() {
        super();
    }

    public b0_2(T value) {
        super(value);
    }
}
