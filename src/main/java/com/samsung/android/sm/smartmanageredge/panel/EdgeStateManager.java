package com.samsung.android.sm.smartmanageredge.panel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.samsung.android.cocktailbar.SemCocktailBarManager;
import com.samsung.android.lool.R;
import com.samsung.android.sm.smartmanageredge.EdgeUtils;
import com.samsung.android.util.SemLog;

/**
 * The state the edge panel shows (scanning, scan done, fixing, whether the fix button may be
 * pressed, the last scan result and storage figures) and the drawing of it into each panel of the
 * app on the edge.
 */
public final class EdgeStateManager {
    public final Context context;
    public boolean scanning;
    public boolean scanCompleted;
    public boolean resultShown;
    public boolean fixing;
    public boolean fixEnabled = true;
    public boolean malwareFixed;
    public boolean animating;
    public Bundle scanResult;
    public Bundle storage;
    /** The issues the last scan found that are still open. */
    public int issueCount;

    public EdgeStateManager(Context context) {
        this.context = context;
    }

    public void setScanState(boolean scanning, boolean scanCompleted, boolean resultShown) {
        this.scanning = scanning;
        this.scanCompleted = scanCompleted;
        this.resultShown = resultShown;
        this.animating = scanning;
    }

    public void setFixingState(boolean fixing, boolean fixEnabled) {
        this.fixing = fixing;
        this.fixEnabled = fixEnabled;
        this.animating = fixing;
    }

    public boolean isScanning() {
        return this.scanning;
    }

    public void setMalwareFixed(boolean malwareFixed) {
        this.malwareFixed = malwareFixed;
    }

    public void setScanResult(Bundle scanResult) {
        this.scanResult = scanResult;
    }

    /** Keeps the storage figures and redraws the panel. */
    public void updateStorage(Bundle storage) {
        this.storage = storage;
        updatePanel(false);
    }

    /** Counts the open issues again from the last scan result; fixed malware no longer counts. */
    public void refresh() {
        Bundle result = this.scanResult;
        if (result == null) {
            this.issueCount = 0;
            return;
        }
        int count = result.getInt("battery_draining_app_count", 0) + result.getInt("crashed_app_count", 0);
        if (!this.malwareFixed) {
            count += result.getInt("malware_app_count", 0);
        }
        this.issueCount = count;
    }

    public void stopAnimation() {
        this.animating = false;
    }

    /**
     * Draws the state into every panel of the app: the progress while scanning or fixing, else the
     * ring; the clean button works while no fix runs and fixing is allowed. Without force nothing
     * is drawn while the app's panel is disabled.
     */
    public void updatePanel(boolean force) {
        if (!force && EdgeUtils.isEdgeDisabled(this.context)) {
            SemLog.d("EdgeStateManager", "panel disabled, not updated");
            return;
        }
        SemCocktailBarManager manager = SemCocktailBarManager.getInstance(this.context);
        for (int id : EdgeUtils.getEdgeAreas(this.context)) {
            RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.edge_smart_manager_layout);
            boolean busy = this.scanning || this.fixing;
            views.setViewVisibility(R.id.edge_progress_bar, busy ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.edge_circle_ring, busy ? View.GONE : View.VISIBLE);
            views.setBoolean(R.id.edge_clean_image, "setEnabled", this.fixEnabled && !this.fixing);
            Intent fixNow = new Intent("com.samsung.android.sm.edge.ACTION_FIX_NOW_EDGE")
                    .setClassName(this.context.getPackageName(), "com.samsung.android.sm.smartmanageredge.service.SMEdgeService");
            views.setOnClickPendingIntent(R.id.edge_clean_image,
                    PendingIntent.getService(this.context, 0, fixNow, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            manager.updateCocktail(id, views);
        }
    }
}
