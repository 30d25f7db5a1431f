package app.ui.animation;

import android.graphics.RectF;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import app.care.background.TaskRunnable;

import u2.h;

/**
 * Animates a rectangle with one spring animation per edge (left, top, right, bottom). Each edge
 * write lands in [bounds]; the listeners (functions of the rect) hear the new bounds once per
 * posted update on the main thread, and hear nothing more until that update has run.
 */
public final class RamManager {
    public RectF workingBounds;
    /** The rectangle as the edge animations last wrote it. */
    public final RectF bounds = new RectF();
    public h leftAnimation;
    public h topAnimation;
    public h rightAnimation;
    public h bottomAnimation;
    /** The four edge animations, in edge order. */
    public List animations;
    public ArrayList listeners;
    public Handler uiHandler;
    public List stateQueue;
    public List updateQueue;
    /** Set while a notification of the listeners is posted and has not run yet. */
    public boolean updatePending;
    public float maxValue;

    /** The highest value an edge may reach. */
    public final void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /** An edge moved: the rect is taken over and the listeners are told on the main thread. */
    public static void updateBounds(RamManager manager, RectF rect) {
        manager.bounds.set(rect);
        if (!manager.updatePending) {
            manager.updatePending = true;
            manager.uiHandler.post(new TaskRunnable(24, manager));
        }
    }

    /** An edge animation moved on: the listeners are told the current bounds. */
    public static void notifyStateChanged(RamManager manager) {
        updateBounds(manager, manager.bounds);
    }
}
