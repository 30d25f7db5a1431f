// Stand-in for the support-library FragmentTransaction (android.support.v4.app): the AndroidX FragmentTransaction;
// the transactions a manager hands out are also of this name.
package android.support.v4.app;

public abstract class FragmentTransaction extends androidx.fragment.app.t {
}
