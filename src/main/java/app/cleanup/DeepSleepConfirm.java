/*
 * Carries the chosen apps from confirmation dialogs back to DeepSleepDialogFragment. A confirm
 * goes on to the restriction check, while a proceed applies deep sleep to the same list directly.
 */
package app.cleanup;

import com.samsung.android.sm.common.dialog.ConfirmListener;
import com.samsung.android.sm.common.dialog.ProceedListener;
import com.samsung.android.sm.common.dialog.RestrictionListener;

import java.util.ArrayList;

public final class DeepSleepConfirm implements ConfirmListener, RestrictionListener, ProceedListener {
    public final ArrayList apps;
    public final DeepSleepDialogFragment fragment;

    public DeepSleepConfirm(DeepSleepDialogFragment dialogFragment, ArrayList apps) {
        this.fragment = dialogFragment;
        this.apps = apps;
    }

    @Override
    public void onConfirmed() {
        DeepSleepDialogFragment.confirmRestrictions(this.fragment, this.apps);
    }

    @Override
    public void onProceed() {
        this.fragment.applyDeepSleep(this.apps);
    }
}
