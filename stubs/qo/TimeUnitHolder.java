// Stand-in for kotlin.time.DurationUnit as called under the name TimeUnitHolder (package qo): a duration unit
// backed by its java.util.concurrent.TimeUnit.
package qo;

import java.util.concurrent.TimeUnit;

public enum TimeUnitHolder {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit timeUnit;

    TimeUnitHolder(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
