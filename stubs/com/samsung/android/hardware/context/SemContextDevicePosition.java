// Stand-in for the phone platform's device-position context (e.g. face up / face down).
package com.samsung.android.hardware.context;

public class SemContextDevicePosition {
    private final int position;

    public SemContextDevicePosition(int position) { this.position = position; }

    public int getPosition() { return position; }
}
