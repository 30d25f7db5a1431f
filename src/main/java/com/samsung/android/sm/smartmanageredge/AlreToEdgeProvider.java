/*
 * Reacts to edge panel events by starting and stopping the edge service through EdgeUtils and by
 * sending an added or removed notice as a service intent. The context field is assigned only in
 * onCocktailUpdate and onReceive. onCocktailVisibilityChanged, onCocktailDisabled, notifyEdgeAdded
 * and getCocktailBarManager read that field rather than their parameter, so they depend on one of
 * those two having run first. A first-entry flag kept in BatteryPrefs pairs each visible opening
 * with one scan: it is cleared after the scan starts and set again when the panel is minimized
 * away.
 */
package com.samsung.android.sm.smartmanageredge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.cocktailbar.SemCocktailBarManager;
import com.samsung.android.cocktailbar.SemCocktailProvider;
import com.samsung.android.sm.base.BatteryPrefs;
import com.samsung.android.sm.base.EdgeIntentBuilder;
import com.samsung.android.util.SemLog;

public class AlreToEdgeProvider extends SemCocktailProvider {
    /**
     * Set by onCocktailUpdate and onReceive, and read by the helpers below instead of the callback
     * parameters.
     */
    private Context context;

    /*
     * Detects the edge panel entering or exiting.
     */
    @Override
    public void onCocktailVisibilityChanged(Context context, int cocktailId, int visibility) {
        super.onCocktailVisibilityChanged(context, cocktailId, visibility);

        SemCocktailBarManager manager = getCocktailBarManager();
        // Read once per visibility change, before either branch below can flip it.
        boolean isFirstEntry = BatteryPrefs.getInstance(this.context).isFirstEntryIntoEdge();
        int cocktailBarWindowType = manager.getCocktailBarWindowType();

        SemLog.d("SmEdgeProvider", "Visibility : " + visibility + ", windowType : "
                + cocktailBarWindowType);
        SemLog.d("SmEdgeProvider", "cocktailId : " + cocktailId + ", is first? " + isFirstEntry);

        // visibility 1: visible
        if (visibility == 1
                && isFirstEntry) {
            SemLog.d("SmEdgeProvider",
                    "visibility : STATE_VISIBLE , isFirstEntryIntoEdge : true, First Entry in Edge");
            EdgeUtils.startEdgeService(this.context, "START_SCAN", false);
            BatteryPrefs.getInstance(this.context).setFirstEntryIntoEdge(false);
        }

        // visibility 2: invisible, window type 1: minimized
        if (visibility == 2
                && cocktailBarWindowType == 1) {
            SemLog.d("SmEdgeProvider",
                    "visibility : STATE_INVISIBLE , windowType : WINDOW_TYPE_MINIMIZE ,Exit Edge");
            EdgeUtils.stopEdgeService(this.context);
            BatteryPrefs.getInstance(this.context).setFirstEntryIntoEdge(true);
        }
    }

    /*
     * Starts the edge service if it isn't running and reports the edge as added.
     */
    @Override
    public void onCocktailEnabled(Context context) {
        super.onCocktailEnabled(context);

        SemLog.d("SmEdgeProvider", "onCocktailEnabled()");
        // Uses the callback's context here, while notifyEdgeAdded below uses the field.
        if (!EdgeUtils.isEdgeServiceRunning(context)) {
            SemLog.d("SmEdgeProvider", "starting service from onEnabled()");
            EdgeUtils.startEdgeService(context, "com.samsung.android.sm.edge.UPDATE_EDGE", true);
        }

        notifyEdgeAdded(true);
    }

    /*
     * Stops the edge service and reports the edge as removed.
     */
    @Override
    public void onCocktailDisabled(Context context) {
        super.onCocktailDisabled(context);

        SemLog.d("SmEdgeProvider", "onCocktailDisabled()");
        EdgeUtils.stopEdgeService(this.context);

        notifyEdgeAdded(false);
    }

    @Override
    public void onCocktailUpdate(Context context, SemCocktailBarManager cocktailBar,
            int[] cocktailIds) {
        super.onCocktailUpdate(context, cocktailBar, cocktailIds);

        this.context = context;
        if (cocktailIds != null && cocktailIds.length > 0) {
            SemLog.i("SmEdgeProvider", "starting service from onUpdate()");
            EdgeUtils.startEdgeService(context, "com.samsung.android.sm.edge.UPDATE_EDGE", true);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            SemLog.w("SmEdgeProvider", "onReceive() intent is null or action is null");
            return;
        }

        String action = intent.getAction();
        SemLog.d("SmEdgeProvider", "onReceive : " + action);
        // Assigned before getCocktailBarManager, which builds the manager from this field.
        this.context = context;

        ComponentName providerCpn = EdgeUtils.getProviderComponent(context);
        // When the provider is not enabled, the intent is dropped before super.onReceive, so the
        // base class's handling is skipped as well.
        if(!getCocktailBarManager().isCocktailEnabled(providerCpn)){
            SemLog.w("SmEdgeProvider", "onReceive() it isn't enabled in SMEdgeProvider");
            return;
        }

        super.onReceive(context, intent);
        switch (action) {
            case "com.samsung.android.sm.edge.UPDATE_EDGE":
                EdgeUtils.startEdgeService(context, "com.samsung.android.sm.edge.UPDATE_EDGE", false);
                break;
            default:
                break;
        }
    }

    private void notifyEdgeAdded(boolean added) {
        // The boolean goes out under the "sm_edge_added" key: true from onCocktailEnabled and
        // false from onCocktailDisabled.
        Intent intent = new EdgeIntentBuilder().build("sm_edge_added", added);
        context.startService(intent);
    }

    private SemCocktailBarManager getCocktailBarManager() {
        return SemCocktailBarManager.getInstance(context);
    }
}
