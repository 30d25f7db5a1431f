/*
 * Handles power-share broadcasts for the detail fragment. It takes a WirelessTxStatus from the
 * "event" extra and stores whether a receiver is connected and whether transmit is active on the
 * fragment. It then starts or stops the fragment's motion controller, makes the switch bar match
 * the transmit flag, and finally sets the error status and refreshes the connected view. Intents
 * with another action, or without the extra, are ignored.
 */
package priridex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import battery.buffer.RequestThrottle;

import com.samsung.android.util.SemLog;

import dalrerio.PririDexTurnOverMotion;
import dalrerio.WirelessTxStatus;

public final class PririDexEventReceiver extends BroadcastReceiver {
    public final PririDexDetailFragment fragment;

    public PririDexEventReceiver(PririDexDetailFragment pririDexDetailFragment) {
        this.fragment = pririDexDetailFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        WirelessTxStatus wirelessTxStatus;
        // A null intent, another action or a missing extra skips all work. An extra of a different
        // Serializable type fails the cast with ClassCastException.
        if (intent != null && "com.samsung.android.sm.ACTION_POWER_SHARE_EVENT".equals(intent.getAction()) && (wirelessTxStatus = (WirelessTxStatus) intent.getSerializableExtra("event")) != null) {
            boolean txActive = false;
            this.fragment.isRxConnected = wirelessTxStatus.isRxConnected();
            PririDexDetailFragment pririDexDetailFragment = this.fragment;
            // Transmit counts as active when the code is 1 or a receiver is connected, so a
            // connected receiver yields true whatever the code.
            if (wirelessTxStatus.code == 1 || wirelessTxStatus.isRxConnected()) {
                txActive = true;
            }
            pririDexDetailFragment.isTxActive = txActive;
            PririDexDetailFragment pririDexDetailFragment2 = this.fragment;
            // If the controller is null, the motion is neither started nor stopped.
            if (pririDexDetailFragment2.isTxActive) {
                PririDexTurnOverMotion pririDexTurnOverMotion = pririDexDetailFragment2.controller;
                if (pririDexTurnOverMotion != null) {
                    pririDexTurnOverMotion.start();
                }
            } else {
                PririDexTurnOverMotion pririDexTurnOverMotion2 = pririDexDetailFragment2.controller;
                if (pririDexTurnOverMotion2 != null) {
                    pririDexTurnOverMotion2.stop();
                }
            }
            SemLog.d("PririDexDetailFragment", "event:" + wirelessTxStatus + ", " + this.fragment.isRxConnected + ", " + this.fragment.isTxActive);
            // The switch is changed only when it disagrees with the transmit flag. Before that,
            // the last request time stored under "buffer_power_share" is set to 0.
            if (this.fragment.switchBar.isChecked() != this.fragment.isTxActive) {
                RequestThrottle.lastRequestTimes.put("buffer_power_share", 0L);
                this.fragment.switchBar.setChecked(this.fragment.isTxActive);
            }
            // The raw status code is turned into a PririDexEvent through fromId before being
            // handed to the fragment.
            this.fragment.setErrorStatus(PririDexEvent.fromId(wirelessTxStatus.code));
            this.fragment.updateConnectedView();
        }
    }
}
