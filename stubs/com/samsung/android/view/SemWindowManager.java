// Stand-in for the phone platform's window manager additions (fold state, table mode, display size,
// forced default display). State lives in memory; fold listeners hear every change.
package com.samsung.android.view;

import android.content.ComponentName;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

public class SemWindowManager {
    public interface FoldStateListener {
        void onFoldStateChanged(boolean folded);
        void onTableModeChanged(boolean tableMode);
    }

    private static final SemWindowManager INSTANCE = new SemWindowManager();

    private final Map<FoldStateListener, Handler> listeners = new LinkedHashMap<>();
    private boolean folded;
    private boolean tableMode;
    private int forcedDisplayDevice;
    private final Map<Integer, ComponentName> systemKeyRequests = new LinkedHashMap<>();

    public static SemWindowManager getInstance() { return INSTANCE; }

    public synchronized boolean isFolded() { return folded; }
    public synchronized boolean isTableMode() { return tableMode; }

    public void getUserDisplaySize(Point outSize) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        outSize.set(dm.widthPixels, dm.heightPixels);
    }

    public synchronized void setForcedDefaultDisplayDevice(int device) { forcedDisplayDevice = device; }
    public synchronized int getForcedDefaultDisplayDevice() { return forcedDisplayDevice; }

    public synchronized void registerFoldStateListener(FoldStateListener listener, Handler handler) {
        if (listener != null) listeners.put(listener, handler);
    }

    public synchronized void unregisterFoldStateListener(FoldStateListener listener) {
        listeners.remove(listener);
    }

    /** Changes the fold state (as the hinge would) and tells the listeners. */
    public void setFolded(boolean value) {
        Map<FoldStateListener, Handler> copy;
        synchronized (this) {
            if (folded == value) return;
            folded = value;
            copy = new LinkedHashMap<>(listeners);
        }
        for (Map.Entry<FoldStateListener, Handler> e : copy.entrySet()) {
            dispatch(e.getValue(), () -> e.getKey().onFoldStateChanged(value));
        }
    }

    /** Changes the table (half-folded) mode and tells the listeners. */
    public void setTableMode(boolean value) {
        Map<FoldStateListener, Handler> copy;
        synchronized (this) {
            if (tableMode == value) return;
            tableMode = value;
            copy = new LinkedHashMap<>(listeners);
        }
        for (Map.Entry<FoldStateListener, Handler> e : copy.entrySet()) {
            dispatch(e.getValue(), () -> e.getKey().onTableModeChanged(value));
        }
    }

    /**
     * Asks that a system key (home, recents, ...) be delivered to the component instead of being
     * handled by the system; request false gives it back. Granted requests are kept per key code.
     */
    public synchronized boolean requestSystemKeyEvent(int keyCode, ComponentName componentName, boolean request) {
        if (request) {
            systemKeyRequests.put(keyCode, componentName);
        } else if (componentName == null || componentName.equals(systemKeyRequests.get(keyCode))) {
            systemKeyRequests.remove(keyCode);
        }
        return true;
    }

    private static void dispatch(Handler handler, Runnable r) {
        if (handler != null) handler.post(r); else r.run();
    }
}
