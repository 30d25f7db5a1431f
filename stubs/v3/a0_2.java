// Stand-in for AndroidX MutableLiveData under the short package and name one version of the code uses: k(value)
// sets it (posted when called off the main thread).
package v3;

import androidx.lifecycle.MutableLiveData;

public class a0_2<T> extends MutableLiveData<T> {
    public a0_2() {
        super();
    }

    public a0_2(T value) {
        super(value);
    }

    public void k(T value) {
        i(value);
    }
}
