/*
 * Dashboard tile for device diagnostics. refresh() asks a content provider in the diagnostics app
 * for the last diagnosis time, stores it in diagnosedTime and then calls updateSummary.
 * updateSummary turns that stored time into either a dated "diagnosed on" text or a "diagnosis
 * required" text, so it only shows what refresh last read. Opening the tile launches the
 * diagnostics app through a deep link. canOpenDetail allows this only when that package is
 * installed and the secure-phone property is off.
 */
package app.dashboard5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.score.data.OptData;
import com.samsung.android.util.SemLog;

import app.backup.SupportUtils;
import app.compat.DcFeatureConfig;
import app.compat.GlobalCompat;
import app.dashboarditem.DashboardItemState;
import app.logging2.SALogger;
import app.util.SmUtils;

public final class DiagnosticsCategory extends DashboardItem {
    /**
     * Epoch milliseconds of the last diagnosis as read by refresh. Zero means no diagnosis is
     * known or the provider call failed, and it selects the "diagnosis required" text.
     */
    public long diagnosedTime;

    public DiagnosticsCategory(Context context) {
        super(context);
    }

    @Override
    public final void initState() {
        final DashboardItemState item = itemState;
        item.id = 9;
        item.state = R.string.title_diagnostics;
        item.title = context.getString(R.string.key_dashboard_diagnostics);
        // The tile is active only when SupportUtils.isVersionAtLeast180000 reports false.
        item.active = !SupportUtils.isVersionAtLeast180000();
    }

    @Override
    public final boolean canOpenDetail() {
        boolean isPackageInstalled = SmUtils.isPackageInstalled(context, new PkgUid("com.samsung.android.voc"));
        boolean isSecurePhone = DcFeatureConfig.isPropertyEnabled("dc.secure.phone");
        boolean canOpenDetail = isPackageInstalled && !isSecurePhone;
        // The log line is written only when opening is refused, and records which condition failed
        // and for which user.
        if (!canOpenDetail) {
            Log.i("DashBoard.CategoryLiveData", "isPackageInstalled : " + isPackageInstalled + ", isSecurePhone : " + isSecurePhone + ", user Id : " + GlobalCompat.getMyUserId());
        }
        return canOpenDetail;
    }

    @Override
    public final void resetScore() {
        DashboardItemState item = itemState;
        item.minValue = 0;
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/diagnosisGate?referer=WELRATIA"));
        intent.setPackage("com.samsung.android.voc");
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so the
        // target app starts in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SALogger.insertEventLog(context.getResources().getString(R.string.screenID_ScoreBoard), context.getString(R.string.eventID_ScoreBoardItem_Diagnostics));
        return intent;
    }

    @Override
    public final void updateSummary(OptData data) {
        String description;
        // For example, a stored value of 0 gives the "required" text, while any positive timestamp
        // is formatted as a long date for the current locale.
        if (diagnosedTime > 0) {
            description = context.getString(R.string.diagnosed_on, DateFormat.getLongDateFormat(context).format(diagnosedTime));
        } else {
            description = context.getString(R.string.diagnosis_required);
        }

        DashboardItemState item = itemState;
        item.description = description;

        i(item);
    }

    @Override
    public final void refresh() {
        long lastDiagnosedTime;
        Bundle bundle;
        try {
            // Any failure here lands in the catch and becomes 0, including a null bundle, whose
            // getLong throws. The tile then shows "diagnosis required" instead of crashing.
            bundle = context.getContentResolver().call("com.samsung.android.voc.diagnosis.provider",
                    "getDiagnosedTime", null, null);
            lastDiagnosedTime = bundle.getLong("lastDiagnosedTime", 0);
            SemLog.d("DashBoard.CategoryLiveData", "getLastDiagnosedTime " + lastDiagnosedTime);
        } catch (Exception e) {
            Log.w("DashBoard.CategoryLiveData", "err", e);
            lastDiagnosedTime = 0;
        }
        diagnosedTime = lastDiagnosedTime;
        // updateSummary reads only diagnosedTime, so null is passed for the data.
        updateSummary((OptData) null);
    }


}
