// Stand-in for the cleaning SDK's helper registry: one open-helper instance of a class per
// database path.
package com.alterel.cleancloud.core.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DbInstanceRegistry {
    private final Class<? extends CleanCloudDbOpenHelper> type;
    private final Map<String, CleanCloudDbOpenHelper> instances = new HashMap<>();
    private Context context;

    public DbInstanceRegistry(Class<? extends CleanCloudDbOpenHelper> type) {
        this.type = type;
    }

    /** Remembers the context helpers are made with; true once one is known. */
    public synchronized boolean isAvailable(Context value) {
        if (value != null) {
            context = value;
        }
        return context != null;
    }

    public synchronized CleanCloudDbOpenHelper getInstance(String dbPath) {
        CleanCloudDbOpenHelper helper = instances.get(dbPath);
        if (helper == null && context != null) {
            try {
                helper = type.getConstructor(Context.class, String.class).newInstance(context, dbPath);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
            instances.put(dbPath, helper);
        }
        return helper;
    }
}
