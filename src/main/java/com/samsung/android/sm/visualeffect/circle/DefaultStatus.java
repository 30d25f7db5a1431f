/*
 * Ring geometry strategy whose values CircleType forwards unchanged, whatever the status.
 */
package com.samsung.android.sm.visualeffect.circle;

interface DefaultStatus {
    float getRingBgStartAngle();
    float getRingBgSweepAngle();
    float getRingStartAngle();
    int getRingProgressFactor();
}
