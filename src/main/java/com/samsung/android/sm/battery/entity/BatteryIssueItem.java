package com.samsung.android.sm.battery.entity;

/** An app a battery issue is about, told by its uid. */
public interface BatteryIssueItem {
    int getUid();
}
