// Stand-in for AndroidX LiveData as the code names it in one version (a short alias): h observes with an
// owner, i observes forever, m removes an observer, n removes an owner's observers.
package androidx.lifecycle;

public abstract class r<T> extends viewmodel.ConfigState<T> {
    public r() {
        super();
    }

    public r(T value) {
        super(value);
    }

    public final void h(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public final void i(Observer<? super T> observer) {
        observeForever(observer);
    }

    public final void m(Observer<? super T> observer) {
        removeObserver(observer);
    }

    public final void n(LifecycleOwner owner) {
        removeObservers(owner);
    }
}
