// Stand-in for AndroidX LiveData under the short package and name one version of the code uses. The LiveData
// names of the builds form one line of classes (LiveData, ObservableData, y_2, ConfigState, r, MutableLiveData,
// MediatorLiveData, a0_2, b0_2, ConfigLiveData, ConfigHelper, MergedData, HistoryResult, LiveValue, StateLiveValue,
// in the packages androidx.lifecycle, v3, lifecycle, viewmodel, live and observable), so a value of a lower name is every name
// above it. e(owner, observer) observes, f(observer) observes forever, j(observer) stops, d() gives the value, i(value) and k(value) set it, g() and h() are onActive and onInactive.
package v3;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public abstract class y_2<T> extends lifecycle.ObservableData<T> {
    public y_2() {
        super();
    }

    public y_2(T value) {
        super(value);
    }

    public final void e(q_2 owner, Observer<? super T> observer) {
        observe((LifecycleOwner) owner, observer);
    }

    /** observeForever under its short name. */
    public final void f(Observer<? super T> observer) {
        observeForever(observer);
    }

    /** removeObserver under its short name. */
    public final void j(Observer<? super T> observer) {
        removeObserver(observer);
    }

    /** getValue under its short name. */
    public final T d() {
        return getValue();
    }

    /** Sets the value (posted when called off the main thread). */
    public void i(T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /** Sets the value (posted when called off the main thread). */
    public void k(T value) {
        i(value);
    }

    /** onActive under its short name: an observer became active. */
    public void g() {
    }

    /** onInactive under its short name: no observer is active any more. */
    public void h() {
    }

    @Override
    protected void onActive() {
        g();
    }

    @Override
    protected void onInactive() {
        h();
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
