package duration

import java.util.concurrent.TimeUnit

/** A duration unit, converted with CommonUtils.convertTimeUnit. */
class TimeUnitWrapper(val unit: TimeUnit)
