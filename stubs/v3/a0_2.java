// Stand-in for AndroidX MutableLiveData under the short package and name one version of the code uses; it derives
// from MediatorLiveData, so the lower names of the line can also follow sources.
package v3;

import androidx.lifecycle.MediatorLiveData;

public class a0_2<T> extends MediatorLiveData<T> {
    public a0_2() {
        super();
    }

    public a0_2(T value) {
        super(value);
    }

    /** addSource under its short name: follows source, handing each value to onChanged. */
    public final <S> void l(androidx.lifecycle.LiveData<S> source, androidx.lifecycle.Observer<? super S> onChanged) {
        addSource(source, onChanged);
    }
}
