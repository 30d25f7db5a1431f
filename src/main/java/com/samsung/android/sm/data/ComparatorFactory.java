package com.samsung.android.sm.data;

import android.text.TextUtils;

import java.text.Collator;

/**
 * The order of an app list by its kind: 1000 by description, 1001 by foreground time, 1002 by
 * battery usage, 1003 by memory usage, 1004 by weight, the larger values first and ties by
 * description; no order for any other kind.
 */
public class ComparatorFactory {
    public AppComparator getComparator(int kind) {
        switch (kind) {
            case 1000:
                return ComparatorFactory::byDescription;
            case 1001:
                return (a, b) -> larger(Long.compare(a.getForegroundTime(), b.getForegroundTime()), a, b);
            case 1002:
                return (a, b) -> larger(Double.compare(a.getBatteryUsage(), b.getBatteryUsage()), a, b);
            case 1003:
                return (a, b) -> larger(Double.compare(a.getMemUsage(), b.getMemUsage()), a, b);
            case 1004:
                return (a, b) -> larger(Integer.compare(a.getWeight(), b.getWeight()), a, b);
            default:
                return null;
        }
    }

    private static int larger(int ascending, AppStats a, AppStats b) {
        return ascending != 0 ? -ascending : byDescription(a, b);
    }

    /** By description in the locale's order; one with none sorts first, two with none are equal. */
    private static int byDescription(AppStats a, AppStats b) {
        if (TextUtils.isEmpty(a.getDescription()) || TextUtils.isEmpty(b.getDescription())) {
            return Boolean.compare(!TextUtils.isEmpty(a.getDescription()), !TextUtils.isEmpty(b.getDescription()));
        }
        return Collator.getInstance().compare(a.getDescription(), b.getDescription());
    }
}
