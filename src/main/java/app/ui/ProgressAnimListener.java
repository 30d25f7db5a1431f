/*
 * Reacts to progress animation status 5 for two kinds of owner. Kind 0 closes a scan animation on
 * a MemoryMainFragment, and any other kind makes a SecurityAnimScanActivity post message 5 one
 * second later.
 */
package app.ui;

import com.samsung.android.sm.common.visualeffect.progress.ProgressListenerAdapter;
import com.samsung.android.sm.security.ui.SecurityAnimScanActivity;

public final class ProgressAnimListener extends ProgressListenerAdapter {
    public final int kind;
    public final Object target;

    public ProgressAnimListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimStatusChanged(int status) {
        switch (kind) {
            case 0: {
                MemoryMainFragment memoryFragment = (MemoryMainFragment) target;
                // Ignored when the fragment reports an invalid state, for any status other than 5,
                // or once animState is 3 or higher.
                if (!memoryFragment.isInvalidState("onAnimStatusChanged") && status == 5) {
                    if (memoryFragment.animState < 3) {
                        memoryFragment.scheduleRefresh(0x7D0, true);
                        // animState is 0 while the views update and 2 afterwards.
                        memoryFragment.animState = 0;
                        memoryFragment.updateMemoryViews();
                        memoryFragment.animState = 2;
                        MemoryMainFragment.onScanAnimationEnd(memoryFragment);
                        if (memoryFragment.pendingRefresh) {
                            // A refresh requested earlier runs now, with the flag cleared first.
                            memoryFragment.pendingRefresh = false;
                            memoryFragment.refresh();
                        }
                    }
                }
                break;
            }
            default: {
                SecurityAnimScanActivity animActivity = (SecurityAnimScanActivity) target;
                if (status == 5) {
                    // Clearing every pending message first leaves only one delayed message 5, even
                    // when status 5 arrives repeatedly.
                    animActivity.handler.removeCallbacksAndMessages(null);
                    animActivity.handler.sendEmptyMessageDelayed(5, 0x3E8);
                }
                break;
            }
        }
    }
}
