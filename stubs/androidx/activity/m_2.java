// Stand-in for AndroidX ComponentActivity as the code names it (short name), with the static helpers it calls.
package androidx.activity;

public class m_2 extends ComponentActivity {
    public m_2() {
    }

    /** The default back action, used when no back callback takes the press. */
    public static void a(m_2 activity) {
        activity.superOnBackPressed();
    }

    /**
     * Called when the activity's context becomes available. Result launchers here live only as long as the
     * activity object, so there is no saved result state to bring back.
     */
    public static void f(m_2 activity) {
    }
}
