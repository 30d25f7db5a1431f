package com.samsung.android.sm.battery.data.entity;

/** What every issue holds: its name, description, priority and whether it is enabled. */
public class BaseIssueEntity {
    protected String name;
    protected String description;
    protected int priority;
    protected boolean enabled;

    public BaseIssueEntity() {
    }
}
