package com.samsung.android.sm.smartmanageredge.service;

import com.samsung.android.cocktailbar.SemCocktailBarManager;
import com.samsung.android.util.SemLog;

/** Redraws the edge panel when the edge bar's state changes. */
public final class CocktailStateListener implements SemCocktailBarManager.CocktailBarStateChangedListener {
    public final SMEdgeService service;

    public CocktailStateListener(SMEdgeService service) {
        this.service = service;
    }

    @Override
    public void onCocktailBarStateChanged(int state) {
        SemLog.d("SmEdgeService", "onCocktailBarStateChanged : " + state);
        if (this.service.edgeStateManager != null) {
            this.service.edgeStateManager.updatePanel(false);
        }
    }
}
