/*
 * Forwards telephony call-state changes to the power-mode view model, which then re-evaluates
 * whether power mode should be disabled. Changes reported with a null phone number are ignored
 * entirely.
 */
package app.powermode3;

import android.telephony.PhoneStateListener;

import logging.AppLog;

public final class CallStateListener extends PhoneStateListener {
    public final PowerModeViewModel viewModel;

    public CallStateListener(PowerModeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        if (phoneNumber != null) {
            super.onCallStateChanged(state, phoneNumber);
            AppLog.log(state, "onCallStateChanged: ", "PowerModeViewModel");
            this.viewModel.updatePowerModeDisable();
        }
    }
}
