// Stand-in for Glance's switch for sending widget update requests to the host (short name y0_2; {@code a}), off
// unless the host side turns it on.
package b3;

import java.util.concurrent.atomic.AtomicBoolean;

public final class y0_2 {
    public static final AtomicBoolean a = new AtomicBoolean(false);

    private y0_2() {
    }

    /** The switch under its full name. */
    public static final AtomicBoolean enabled = a;
}
