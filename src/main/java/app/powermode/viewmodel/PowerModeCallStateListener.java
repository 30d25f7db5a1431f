/*
 * Logs each phone call state change and asks the held view model to recompute whether power modes
 * are disabled.
 */
package app.powermode.viewmodel;

import android.telephony.PhoneStateListener;

import app.log.LogUtil;

public final class PowerModeCallStateListener extends PhoneStateListener {
    public final PowerModeViewModel viewModel;

    public PowerModeCallStateListener(final PowerModeViewModel powerModeViewModel) {
        this.viewModel = powerModeViewModel;
    }

    @Override
    public void onCallStateChanged(final int i, final String s) {
        // A null string skips the super call, the log and the update.
        if (s == null) {
            return;
        }
        super.onCallStateChanged(i, s);
        LogUtil.logWithPrefix(i, "onCallStateChanged: ", "PowerModeViewModel");
        this.viewModel.updatePowerModeDisable();
    }
}
