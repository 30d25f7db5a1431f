/*
 * Describes a recurring background job to the worker scheduler through the WorkSchedule getters.
 * The public interval and timeUnit fields feed two of those getters, so callers set them before
 * the schedule is read.
 */
package app.battery7;

import app.worker.WorkSchedule;

import java.util.concurrent.TimeUnit;

public final class BatteryDeteriorationWork implements WorkSchedule {
    public static final TimeUnit DEFAULT_UNIT = TimeUnit.DAYS;

    public long interval;
    public TimeUnit timeUnit;

    @Override // app.worker.WorkSchedule
    public long getInterval() {
        // The repeat interval is fixed at 30 whatever the interval field holds; it is measured in
        // timeUnit, so with timeUnit set to DAYS the job repeats every 30 days.
        return 30;
    }

    @Override // app.worker.WorkSchedule
    public TimeUnit getIntervalUnit() {
        return this.timeUnit;
    }

    @Override // app.worker.WorkSchedule
    public long getDelay() {
        // The interval field supplies the initial delay, which getDelayUnit always reports in
        // days.
        return this.interval;
    }

    @Override // app.worker.WorkSchedule
    public TimeUnit getDelayUnit() {
        return DEFAULT_UNIT;
    }

    @Override // app.worker.WorkSchedule
    public String getTag() {
        return "worker.battery_deterioration";
    }

    @Override // app.worker.WorkSchedule
    public int getRetryCount() {
        return 2;
    }
}
