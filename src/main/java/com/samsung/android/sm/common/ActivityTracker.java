package com.samsung.android.sm.common;

import android.app.Activity;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

/** The screen open under each screen id (the latest one registered), held weakly. */
public final class ActivityTracker {
    private static final SparseArray<WeakReference<Activity>> ACTIVITIES = new SparseArray<>();

    private ActivityTracker() {
    }

    public static synchronized void register(int id, Activity activity) {
        ACTIVITIES.put(id, new WeakReference<>(activity));
    }
}
