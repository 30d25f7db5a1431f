// Stand-in for AndroidX MutableCreationExtras under the short package and name one version of the code uses.
package z3;

import androidx.lifecycle.viewmodel.MutableCreationExtras;

public final class c_2 extends MutableCreationExtras {
    public c_2() {
        super();
    }

    public c_2(b_2 initial) {
        a.putAll(initial.a);
    }
}
