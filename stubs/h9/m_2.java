// Stand-in for Material's snackbar record (short name h9.m_2): its callback (a, weakly held), its
// duration in milliseconds or -1/-2 for the short/indefinite lengths (b) and whether its timeout is
// paused (c).
package h9;

import java.lang.ref.WeakReference;

public class m_2 {
    public final WeakReference<e_2> a;
    public int b;
    public boolean c;

    public m_2(int duration, e_2 callback) {
        this.a = new WeakReference<>(callback);
        this.b = duration;
    }
}
