// Stand-in for the assistant SDK's state holder (short name a): its listener interface o hears the
// assistant's state; on this device no assistant runs, so no state ever arrives.
package com.samsung.android.sdk.bixby;

public final class a {
    private a() {}

    /** Listener for the assistant's state. */
    public interface o {
        void a(int state);
    }
}
