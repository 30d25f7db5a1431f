// Stand-in for the support-library Fragment (android.support.v4.app): the AndroidX Fragment.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
    public Fragment() {
    }
}
