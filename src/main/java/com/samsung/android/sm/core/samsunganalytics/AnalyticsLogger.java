package com.samsung.android.sm.core.samsunganalytics;

/**
 * Analytics logger of the security and memory screens. Its members are those of the analytics logger it extends.
 */
public abstract class AnalyticsLogger extends com.samsung.android.sm.base.AnalyticsLogger {
}
