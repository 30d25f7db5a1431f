// Stand-in for the assistant SDK's state holder (short name a): its listener interface o hears the
// assistant's state; on this device no assistant runs, so no state ever arrives.
package com.samsung.android.sdk.bixby;

import android.content.Context;

public final class a {
    private final Context context;
    private o listener;

    /** The SDK's connection for an application context. */
    public a(Context context) {
        this.context = context;
    }

    /** Registers the listener for the assistant's state; it is kept, but no state is sent here. */
    public void a(o listener) {
        this.listener = listener;
    }

    /** Listener for the assistant's state. */
    public interface o {
        void a(int state);
    }
}
