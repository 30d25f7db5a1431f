package com.samsung.android.sm.base;

import com.samsung.android.sdk.bixby.a;
import com.samsung.android.util.SemLog;

/**
 * Hears the Welnetix service's state for the application; a state change is only logged.
 */
class WelnetixStateListener implements a.o {
    WelnetixStateListener(SmApplication application) {
    }

    @Override
    public void a(int state) {
        SemLog.i("SmApplication", "welnetix state : " + state);
    }
}
