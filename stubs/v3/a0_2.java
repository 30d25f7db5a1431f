// Stand-in for AndroidX MutableLiveData under the short package and name one version of the code uses.
package v3;

import androidx.lifecycle.MutableLiveData;

public class a0_2<T> extends MutableLiveData<T> {
    public a0_2() {
        super();
    }

    public a0_2(T value) {
        super(value);
    }
}
