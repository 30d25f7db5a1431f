// Stand-in for the phone platform's context-sensor event.
package com.samsung.android.hardware.context;

public class SemContextEvent {
    public final SemContext semContext;
    private final SemContextDevicePosition devicePosition;

    public SemContextEvent(SemContext semContext, SemContextDevicePosition devicePosition) {
        this.semContext = semContext;
        this.devicePosition = devicePosition;
    }

    public SemContextDevicePosition getDevicePositionContext() { return devicePosition; }
}
