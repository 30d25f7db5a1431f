// Stand-in for AndroidX FragmentActivity as the code names it in another version (a short alias); the
// AppCompatActivity derives from it, so every app activity is of all the fragment-activity names.
package androidx.fragment.app;

public class q0_2 extends FragmentActivity {
    public q0_2() {
    }
}
