/*
 * Supplies full-circle geometry: the background and the progress ring both start at -90 degrees,
 * the background sweeps 360 degrees, and the progress factor is 360.
 */
package com.samsung.android.sm.visualeffect.circle;

class DefaultStatusFullCircleImpl implements DefaultStatus {

    @Override
    public float getRingBgStartAngle() {
        return -90f;
    }

    @Override
    public float getRingBgSweepAngle() {
        return 360f;
    }

    @Override
    public float getRingStartAngle() {
        return -90f;
    }

    @Override
    public int getRingProgressFactor() {
        return 360;
    }

}
