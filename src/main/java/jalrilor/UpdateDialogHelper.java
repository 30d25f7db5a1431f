/*
 * Restores the activity's size selection after the update dialog is cancelled. It first refreshes
 * availableSize from PrisaVelUtils. If the global ram_expand_size is nonzero, the items show that
 * size and stay enabled. Otherwise they show the system value previous_ram_expand_size and are
 * disabled.
 */
package jalrilor;

import android.provider.Settings;

import com.samsung.android.sm.ram.ui.jalrilor.JalriLorActivity;
import com.samsung.android.util.SemLog;

import ram.PrisaVelUtils;

public final class UpdateDialogHelper {
    public final JalriLorActivity activity;

    public UpdateDialogHelper(JalriLorActivity activity) {
        this.activity = activity;
    }

    public final void onCanceled() {
        SemLog.i("DC.JalriLorActivity", "createUpdateDialog onCanceled");
        JalriLorActivity activity = this.activity;
        activity.availableSize = PrisaVelUtils.getPrisaVelSize(activity.getApplicationContext());
        // Only a stored 0 counts as OFF; any other value, such as 4096, counts as ON.
        if ((Settings.Global.getInt(activity.getContentResolver(), "ram_expand_size", 0) == 0 ? PrisaVelState.OFF : PrisaVelState.ON) == PrisaVelState.ON) {
            activity.applyItemSize(activity.availableSize);
            activity.setItemsEnabled(true);
            return;
        }
        // With the feature off, the last chosen size is shown, or 4096 when none was saved.
        activity.applyItemSize(Settings.System.getInt(activity.getContentResolver(), "previous_ram_expand_size", 4096));
        activity.setItemsEnabled(false);
    }
}
