// Stand-in for the older Architecture Components ViewModel: the AndroidX ViewModel, whose clear hook the code
// overrides as b().
package android.arch.lifecycle;

public abstract class ViewModel extends androidx.lifecycle.ViewModel {
    protected void b() {
    }

    @Override
    protected void onCleared() {
        b();
    }
}
