// Stand-in for the context-service SDK's learned sleep pattern of one day kind.
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model;

import com.samsung.android.rubin.sdk.common.WeekType;

public final class SleepPattern {
    private final WeekType weekType;
    private final boolean confident;
    private final long sleepTime;
    private final long wakeUpTime;

    public SleepPattern(WeekType weekType, boolean confident, long sleepTime, long wakeUpTime) {
        this.weekType = weekType;
        this.confident = confident;
        this.sleepTime = sleepTime;
        this.wakeUpTime = wakeUpTime;
    }

    public WeekType getWeekType() { return weekType; }
    public boolean isConfident() { return confident; }
    public long getSleepTime() { return sleepTime; }
    public long getWakeUpTime() { return wakeUpTime; }
}
