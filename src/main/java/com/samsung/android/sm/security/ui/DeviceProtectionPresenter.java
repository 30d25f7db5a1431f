package com.samsung.android.sm.security.ui;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import app.devicesecurity.DeviceSecurityUris;

/**
 * While registered, tells its view when the protection setting changes.
 */
public class DeviceProtectionPresenter {
    /** The screen that shows the protection state. */
    public interface DeviceProtectionView {
        void refreshState();
    }

    private final Context context;
    private DeviceProtectionView listener;
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            if (listener != null) {
                listener.refreshState();
            }
        }
    };

    public DeviceProtectionPresenter(Context context) {
        this.context = context;
    }

    public void setListener(DeviceProtectionView listener) {
        this.listener = listener;
    }

    public void register() {
        context.getContentResolver().registerContentObserver(DeviceSecurityUris.usageUri, true, observer);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(observer);
    }
}
