package jalrilor;

import android.provider.Settings;

import com.samsung.android.sm.ram.ui.jalrilor.JalriLorActivity;
import com.samsung.android.util.SemLog;

import prisavel.JalriLorChecker;

public final class UpdateDialogCanceler {
    public final JalriLorActivity activity;

    public UpdateDialogCanceler(JalriLorActivity activity) {
        this.activity = activity;
    }

    /**
     * On cancel, the screen is rebuilt from stored settings, and the dialog's choice is dropped.
     */
    public final void onCanceled() {
        SemLog.i("DC.JalriLorActivity", "createUpdateDialog onCanceled");
        JalriLorActivity jalriLorActivity = this.activity;
        jalriLorActivity.setRamSize(JalriLorChecker.getExpandSize(jalriLorActivity.getApplicationContext()));
        if ((Settings.Global.getInt(jalriLorActivity.getContentResolver(), "ram_expand_size", 0) == 0 ? PrisaVelState.OFF : PrisaVelState.ON) == PrisaVelState.ON) {
            jalriLorActivity.setItemsSize(jalriLorActivity.getRamSize());
            jalriLorActivity.setItemsEnabled(true);
            return;
        }
        // While the feature is off, items show previous_ram_expand_size, 4096 if unset, and stay
        // disabled.
        jalriLorActivity.setItemsSize(Settings.System.getInt(jalriLorActivity.getContentResolver(), "previous_ram_expand_size", 4096));
        jalriLorActivity.setItemsEnabled(false);
    }
}
