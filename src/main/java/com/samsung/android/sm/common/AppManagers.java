package com.samsung.android.sm.common;

import android.content.Context;

/** The app-wide holder that start-up initialisation hands the application context to, once. */
public class AppManagers {
    private static final AppManagers INSTANCE = new AppManagers();
    private Context appContext;

    private AppManagers() {
    }

    public static AppManagers getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
