/*
 * Records a text event with EventTracker and charges its size against a usage category through
 * CommonUtils.
 */
package app.ram;

import android.content.Context;

import analytics.events.StatEvent;

import app.common.CommonUtils;

import tracking.EventTracker;

import batterysaver.BatterySaverUtils;

public final class RamUsageLogger extends BatterySaverUtils {
    public final UsageTracker tracker;
    public final int category;

    public RamUsageLogger(UsageTracker usageTracker, int i) {
        this.tracker = usageTracker;
        this.category = i;
    }

    /**
     * timestampStr must parse as a long or NumberFormatException is thrown; the package "dvc"
     * gives event type 1, and any other name gives type 2.
     */
    public final void recordEvent(String timestampStr, String message, String packageName) {
        UsageTracker tracker = this.tracker;
        EventTracker eventTracker = tracker.tracker;
        long timeStampValue = Long.parseLong(timestampStr);
        int eventType;
        if (packageName.equals("dvc")) {
            eventType = 1;
        } else {
            eventType = 2;
        }
        eventTracker.track(new StatEvent(eventType, message, timeStampValue));
        Context context = tracker.appContext;
        byte[] messageBytes = message.getBytes();
        int cost = messageBytes.length;
        // The byte length in the default charset is negated, so a 3-byte message passes -3 to
        // addUsage.
        int amount = cost * -1;
        CommonUtils.addUsage(context, this.category, amount);
    }
}
