package com.samsung.android.sm.common.samsunganalytics;

/**
 * Analytics logger of the battery settings screens. Its members are those of the analytics logger it extends.
 */
public abstract class SaLogger extends com.samsung.android.sm.base.AnalyticsLogger {
}
