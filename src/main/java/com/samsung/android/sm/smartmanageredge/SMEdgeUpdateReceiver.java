/*
 * Handles edge-panel broadcasts. The fix-now action puts every panel registered for
 * AlreToEdgeProvider into a progress state and then starts SMEdgeScoreManagerService with a clean
 * action. The abnormal-app and malware-app actions each show a dialog over the keyguard. onReceive
 * fills the context, cocktail manager and view fields first, and every helper reads those fields,
 * so the helpers only work after that setup. The two RemoteViews are built once per receiver
 * instance and then reused.
 */
package com.samsung.android.sm.smartmanageredge;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.samsung.android.lool.R;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.smartmanageredge.service.SMEdgeScoreManagerService;
import com.samsung.android.util.SemLog;

public class SMEdgeUpdateReceiver extends BroadcastReceiver {

    private Context mContext;
    private SlookCocktailManager mCocktailBarManager;
    private RemoteViews mAlreToView;
    private RemoteViews mAdvanceOptimizationView;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every helper reads mContext and mCocktailBarManager, so both must be set here before any
        // branch runs.
        mContext = context.getApplicationContext();
        String action = intent.getAction();
        SemLog.secD("SMEdgeUpdateReceiver", "onReceive()" + action);

        mCocktailBarManager = SlookCocktailManager.getInstance(context);

        if (mAlreToView == null) {
            mAlreToView = new RemoteViews(mContext.getPackageName(), R.layout.edge_smart_manager_layout);
        }

        if (mAdvanceOptimizationView == null) {
            mAdvanceOptimizationView = new RemoteViews(mContext.getPackageName(), R.layout.edge_advance_optimization_layout);
        }

        int[] ids = getCocktailIds(context);
        // Only the fix-now match ignores case; the other two need an exact match. A null or
        // unknown action fails all three tests, so only the id lookup happens.
        if ("com.samsung.android.sm.edge.ACTION_FIX_NOW_EDGE".equalsIgnoreCase(action)) {
            updateCocktails(ids);
        } else if ("com.samsung.android.sm.edge.ACTION_FIX_IT_ABNORMAL_APP_EDGE".equals(action)) {
            showAbnormalAppDialog();
        } else if ("com.samsung.android.sm.edge.ACTION_FIX_IT_MALWARE_APP_EDGE".equals(action)) {
            showMalwareAppDialog();
        }

    }

    private void updateCocktails(int[] ids) {
        SlookCocktailManager.CocktailInfo cocktailInfo;
        // An empty id array skips the loop, but the service below still starts.
        for (int i : ids) {
            mAlreToView.setOnClickPendingIntent(R.id.edge_clean_image, createCleanPendingIntent(mContext, true));
            // When the screen is not interactive, that panel keeps its old look, yet the clean
            // service is still started after the loop.
            if (CommonUtils.isScreenInteractive(mContext)) {
                mAlreToView.setViewVisibility(R.id.edge_progress_bar, View.VISIBLE);
                mAlreToView.setViewVisibility(R.id.edge_circle_ring, View.GONE);
                // Moves the flipper to its next child, so each call changes which child is shown.
                mAlreToView.showNext(R.id.edge_progress_flipper);
                // Calls setEnabled(false) on the clean image, so it stays disabled while the
                // progress bar is shown.
                mAlreToView.setBoolean(R.id.edge_clean_image, "setEnabled", false);
                cocktailInfo = new SlookCocktailManager.CocktailInfo.Builder(mAlreToView)
                        .setDisplayPolicy(159).setCategory(1)
                        .setHelpView(mAdvanceOptimizationView).build();
                mCocktailBarManager.updateCocktail(i, cocktailInfo);
            } else {
                SemLog.secD("SMEdgeUpdateReceiver", "Screen is not interactive");
            }
        }
        // Runs once after all panels are handled, not once for each id.
        Intent intent = new Intent(mContext, SMEdgeScoreManagerService.class);
        intent.setAction("com.samsung.android.sm.edge.service.ACTION_CLEAN_EDGE");
        mContext.startService(intent);
    }

    private void showMalwareAppDialog() {
        MalwareAppDialog dialog = new MalwareAppDialog(mContext);
        // The dialog is built from the application context, which has no activity window token, so
        // it is given a keyguard-dialog window type to show above the lock screen.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().getDecorView().
                setSystemUiVisibility(dialog.getWindow().getDecorView().getSystemUiVisibility());
    }

    private void showAbnormalAppDialog() {
        AbnormalAppDialog dialog = new AbnormalAppDialog(mContext);
        // Same window setup as the malware dialog: keyguard type, no background dim, and a tap
        // outside dismisses it.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().getDecorView().
                setSystemUiVisibility(dialog.getWindow().getDecorView().getSystemUiVisibility());

    }

    /**
     * Returns the ids for AlreToEdgeProvider. When none are returned, no panel is updated.
     */
    private int[] getCocktailIds(Context context) {
        ComponentName provider = new ComponentName(context.getPackageName(), AlreToEdgeProvider.class.getName());
        int[] ids = mCocktailBarManager.getCocktailIds(provider);
        return ids;
    }

    private PendingIntent createCleanPendingIntent(Context context, boolean cancel) {
        Intent intent = new Intent("com.samsung.android.sm.edge.ACTION_FIX_NOW_EDGE");
        // With request code 0 and no flags, getBroadcast returns the matching existing broadcast
        // token if one exists. When cancel is true, that token is cancelled before it is attached
        // to the clean image and returned.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        if (cancel) {
            pendingIntent.cancel();
        }
        mAlreToView.setOnClickPendingIntent(R.id.edge_clean_image, pendingIntent);
        return pendingIntent;
    }
}
