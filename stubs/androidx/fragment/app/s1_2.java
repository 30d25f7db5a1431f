// Stand-in for the fragment library's transition helper (short name s1_2): a tells the entering fragment's
// shared-element callback that the shared elements start or end. No fragment of this program sets such a
// callback (the fragment stand-in has none), so there is no one to tell.
package androidx.fragment.app;

import android.view.View;

import java.util.Map;

public final class s1_2 {
    private s1_2() {
    }

    public static void a(Fragment inFragment, Fragment outFragment, boolean isPop, Map<String, View> sharedElements, boolean isStart) {
    }
}
