// Stand-in for Glance's local of the app widget's options bundle (short name m0_2; {@code a} is the local), as its
// caller reads it: the same local as b3.l0_2.a.
package b3;

import android.os.Bundle;

import androidx.compose.runtime.h3;

public final class m0_2 {
    public static final h3<Bundle> a = l0_2.a;

    private m0_2() {
    }
}
