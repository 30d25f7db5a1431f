/*
 * Routes one callback value to one of three static handlers on BatteryInfoProgressFragment. The
 * kind fixed at construction picks the handler: 0 passes the value as a TaskState, 1 as an
 * Integer, and any other kind as a Boolean.
 */
package com.samsung.android.sm.battery.ui.info;

import app.battery5.TaskState;

import v3.ResultCallback;

public final class BatteryInfoDispatcher implements ResultCallback {
    public final BatteryInfoProgressFragment fragment;
    public final int kind;

    @Override
    public final void accept(Object v) {
        int i = this.kind;
        BatteryInfoProgressFragment fragment = this.fragment;
        // The cast in each branch must match the value's real type, or the call throws
        // ClassCastException.
        switch (i) {
            case 0:
                BatteryInfoProgressFragment.onBatteryInfoChanged(fragment, (TaskState) v);
                return;
            case 1:
                BatteryInfoProgressFragment.onRefreshRequest(fragment, (Integer) v);
                return;
            default:
                // Reached for every kind other than 0 and 1, such as 2 or -1.
                BatteryInfoProgressFragment.onRefreshSignal(fragment, (Boolean) v);
                return;
        }
    }

    public BatteryInfoDispatcher(BatteryInfoProgressFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }
}
