/*
 * Supplies semicircle geometry: the background and the progress ring both start at 180 degrees,
 * the background sweeps 180 degrees, and the progress factor is 180, half the full-circle value.
 */
package com.samsung.android.sm.visualeffect.circle;

class DefaultStatusSemiCircleImpl implements DefaultStatus {

    @Override
    public float getRingBgStartAngle() {
        return 180f;
    }

    @Override
    public float getRingBgSweepAngle() {
        return 180f;
    }

    @Override
    public float getRingStartAngle() {
        return 180f;
    }

    @Override
    public int getRingProgressFactor() {
        return 180;
    }

}
