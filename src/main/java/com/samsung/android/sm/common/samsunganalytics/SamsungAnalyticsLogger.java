package com.samsung.android.sm.common.samsunganalytics;

/**
 * Analytics logger of the battery and care screens. Its members are those of the analytics logger it extends.
 */
public abstract class SamsungAnalyticsLogger extends com.samsung.android.sm.base.AnalyticsLogger {
}
