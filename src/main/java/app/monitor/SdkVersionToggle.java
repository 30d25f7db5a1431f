package app.monitor;

import app.battery.usage.AppSortComparator;

/**
 * A holder whose use is set by its kind. Kind 8 is the usage order of the app power lists:
 * comparator puts the highest battery use first, and apps with equal use follow the name order
 * that delegate (a SystemStats of kind 9) holds.
 */
public final class SdkVersionToggle {
    public final int kind;
    public Object delegate;
    public Object comparator;

    public SdkVersionToggle(int kind) {
        this.kind = kind;
        if (kind == 8) {
            this.delegate = new SystemStats(9);
            this.comparator = new AppSortComparator(1, this);
        }
    }
}
