// Stand-in for AndroidX LiveData under the short package and name one version of the code uses. The LiveData
// names form one line (LiveData, y_2, ConfigState, r, MutableLiveData, a0_2, b0_2, ConfigLiveData, ConfigHelper,
// HistoryResult, LiveValue), so a value of a lower name is every name above it. e(owner, observer) observes.
package v3;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class y_2<T> extends LiveData<T> {
    public y_2() {
        super();
    }

    public y_2(T value) {
        super(value);
    }

    public final void e(q_2 owner, Observer<? super T> observer) {
        observe((LifecycleOwner) owner, observer);
    }
}
