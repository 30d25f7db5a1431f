/*
 * Handles taps on test-menu entries of two kinds. Type 0 opens the host ManageFragment's
 * clear-data dialog. Every other type counts taps in the host's tapCount and lastTapTime, but only
 * while the "user.developer" property is off. Reaching 12 or 18 counted taps calls bindAllItems
 * when resetPending is set, and enableDebugItems otherwise.
 */
package app.testmenu;

import androidx.preference.Preference;
import androidx.preference.p_2;

import app.compat.DcFeatureConfig;

public final class TestClickListener implements p_2 {
    public final int type;
    public final ManageFragment host;

    public TestClickListener(ManageFragment manageFragment, int i) {
        this.type = i;
        this.host = manageFragment;
    }

    @Override
    public final boolean N(Preference preference) {
        boolean z = true;
        switch (this.type) {
            case 0:
                ManageFragment.showClearDataDialog(this.host);
                break;
            default:
                ManageFragment manageFragment = this.host;
                if (!DcFeatureConfig.isPropertyEnabled("user.developer")) {
                    // Synchronized on the fragment because the counter fields live on the
                    // fragment, not on this listener.
                    synchronized (manageFragment) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (manageFragment.lastTapTime == 0) {
                            manageFragment.lastTapTime = currentTimeMillis;
                        }
                        // Taps must follow quickly, except after every fourth tap where a pause of at least 500 ms is required.
                        int i = manageFragment.tapCount;
                        // Example with quick taps under 500 ms apart: taps 1 to 4 count, tap 5
                        // counts only after a pause, taps 6 to 8 are quick, tap 9 comes after a
                        // pause, and tap 12 reaches the first trigger. A tap that breaks the
                        // rhythm resets both fields to 0 and is not itself counted.
                        if (i == 0 || (i % 4 == 0 ? currentTimeMillis - manageFragment.lastTapTime >= 500 : currentTimeMillis - manageFragment.lastTapTime < 500)) {
                            manageFragment.tapCount = i + 1;
                            manageFragment.lastTapTime = currentTimeMillis;
                        } else {
                            manageFragment.tapCount = 0;
                            manageFragment.lastTapTime = 0;
                        }
                    }
                    int i2 = manageFragment.tapCount;
                    // The counter is not reset on a trigger, so continuing with the same rhythm
                    // reaches 18 and triggers again.
                    if (!(i2 == 12 || i2 == 18)) {
                        z = false;
                    }
                    if (z) {
                        if (DcFeatureConfig.isPropertyEnabled("user.developer")) {
                            manageFragment.bindAllItems();
                        } else {
                            if (manageFragment.resetPending) {
                                manageFragment.bindAllItems();
                            } else {
                                manageFragment.enableDebugItems();
                            }
                        }
                    }
                }
                break;
        }
        return true;
    }
}
