// Stand-in for the "floating aware" callback of the Material one-UI floating top container.
package ai;

import com.google.android.material.oneui.floatingactioncontainer.FloatingTopLayout;

public abstract class g_2 extends y8.w_2 {
    public g_2(FloatingTopLayout layout) {
        super(layout);
    }
}
