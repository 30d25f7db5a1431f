// Stand-in for the context-service SDK's day-of-week kinds.
package com.samsung.android.rubin.sdk.common;

public enum WeekType { SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, WEEKDAY, WEEKEND, EVERYDAY }
