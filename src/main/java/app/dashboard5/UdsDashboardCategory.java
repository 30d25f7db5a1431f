/*
 * Builds the dashboard entry for the uds data-saving feature. initState fills fixed identity
 * fields, and both updateSummary and refresh run updateSavedDataSummary. That method reads the
 * saved and used byte counts and the udsState flag from system settings, picks a summary string
 * and computes a saved-share percentage for the progress bar. createIntent decides where tapping
 * the entry leads: a stub intent when the target package is missing, and a toast with a null
 * result when no SIM is ready.
 */
package app.dashboard5;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.score.data.OptData;
import com.samsung.android.util.SemLog;

import common.GradientHelper;

import app.util.SmUtils;

import app.compat.DcFeatureConfig;

import app.sim.SimStateChecker;

import state.DashboardItemState;

public final class UdsDashboardCategory extends DashboardItem {
    @Override
    public final Intent createIntent() {
        Intent intent = new Intent();
        PkgUid pkgID = new PkgUid("com.samsung.android.uds");
        // Without the package installed, the stub intent from SmUtils is returned before any SIM
        // check, so no toast appears in that case.
        if (!SmUtils.isPackageInstalled(this.context, pkgID)) {
            return SmUtils.createStubIntent("com.samsung.android.uds");
        }
        boolean simIsReady = SimStateChecker.isSimReady();
        // The developer property lets the activity open even when no SIM is ready.
        if (simIsReady || DcFeatureConfig.isPropertyEnabled("user.developer")) {
            intent.setAction("com.samsung.android.uds.SHOW_UDS_ACTIVITY");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }
        // Callers must handle a null intent here; the toast already tells the user why nothing
        // opens.
        Toast.makeText(this.context, R.string.uds_insert_sim_to_use, Toast.LENGTH_SHORT).show();
        return null;
    }

    @Override
    public final boolean canOpenDetail() {
        // Both properties must be enabled; either one off blocks the detail view.
        return DcFeatureConfig.isPropertyEnabled("ind.uds") && DcFeatureConfig.isPropertyEnabled("user.owner");
    }

    @Override
    public final void resetScore() {
        this.itemState.minValue = 0;
    }

    @Override
    public final void initState() {
        DashboardItemState itemState = this.itemState;
        // The state and level fields receive resource ids here, not computed values.
        itemState.id = 5;
        itemState.state = R.string.title_datausage;
        itemState.level = R.drawable.ic_uds;
        itemState.title = this.context.getString(R.string.key_dashboard_uds);
    }

    @Override
    public final void updateSummary(OptData optData) {
        // optData is not used; the summary depends only on system settings and SIM state.
        updateSavedDataSummary();
    }

    @Override
    public final void refresh() {
        updateSavedDataSummary();
    }

    public final void updateSavedDataSummary() {
        String summaryString;
        long savedData = Settings.System.getLong(this.context.getContentResolver(), "UDS_DATA_SAVED_BY_COMPRESSION", 0);
        boolean isSimPresent = SimStateChecker.isSimReady();
        int displayState = 0;
        if (!isSimPresent) {
            SemLog.d("DashBoard.CategoryLiveData", "UDS Sim Not Present");
            summaryString = this.context.getString(R.string.uds_no_sim);
        } else if (Settings.System.getInt(this.context.getContentResolver(), "udsState", 0) == 1) {
            // A zero or negative saved count shows the literal 0 MB instead of going through
            // formatSize.
            if (savedData <= 0) {
                SemLog.d("DashBoard.CategoryLiveData", "UDS Mode on - No Saved data");
                summaryString = this.context.getString(R.string.uds_scoreboard_saved, new Object[]{"0 MB"});
            } else {
                SemLog.d("DashBoard.CategoryLiveData", "UDS Mode on - Saved data " + savedData);
                String text = GradientHelper.formatSize(this.context, savedData);
                summaryString = this.context.getString(R.string.uds_scoreboard_saved, new Object[]{text});
            }
        } else {
            SemLog.d("DashBoard.CategoryLiveData", "UDS Mode off");
            summaryString = this.context.getString(R.string.start_savings);
        }
        DashboardItemState itemState = this.itemState;
        itemState.summary = summaryString;
        Context context = this.context;
        // Share of traffic saved by compression, in percent
        if (SimStateChecker.isSimReady() && Settings.System.getInt(context.getContentResolver(), "udsState", 0) == 1) {
            double saved;
            long savedBytes = Settings.System.getLong(context.getContentResolver(), "UDS_DATA_SAVED_BY_COMPRESSION", 0);
            long usedBytes = Settings.System.getLong(context.getContentResolver(), "UDS_DATA_USED", 0);
            // Both counts must be positive, otherwise progress stays 0; for example 300 saved and
            // 700 used give 300 / 1000 * 100 = 30, and 1 saved with 2 used gives 33.3, truncated
            // to 33 by the int cast.
            if (!(usedBytes <= 0 || savedBytes <= 0)) {
                saved = (double) savedBytes;
                double total = (double) (usedBytes + savedBytes);
                displayState = (int) ((saved / total) * 100.0d);
            }
        }
        itemState.progress = displayState;
        itemState.barColors = new int[]{this.context.getColor(R.color.bar_graph_uds_start_color_theme), this.context.getColor(R.color.bar_graph_uds_end_color_theme)};
        i(itemState);
    }

    public UdsDashboardCategory(Context ctx) {
        super(ctx);
    }
}
