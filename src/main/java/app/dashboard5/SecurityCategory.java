/*
 * Dashboard tile for app security. updateSummary stores the app list for each malware error type,
 * rebuilds the tile's children from all stored lists, and sets the abnormal flag for that type.
 * refresh derives bits 1 and 2 itself from the threat database count and the anti-malware status.
 * Both finish in updateStatusTitle, which turns the flags, the status and a system property into
 * the description. When the security-removal property is on, updateSummary and refresh both return
 * without doing anything.
 */
package app.dashboard5;

import android.content.Context;
import android.content.Intent;
import android.os.SemSystemProperties;
import android.util.SparseArray;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.OptData;

import app.compat.DcFeatureConfig;
import app.dashboarditem.DashboardItemState;
import app.devicesecurity.ThreatDb;
import app.logging2.SALogger;
import app.malware.SecurityStatus;
import app.util.SmUtils;

import java.util.Collection;

public final class SecurityCategory extends DashboardItem {
    /**
     * Maps each error type to its latest app list, so results from different types add up instead
     * of overwriting each other.
     */
    public final SparseArray malwareResults = new SparseArray<>();
    public final SecurityStatus securityStatus;
    public final ThreatDb malwareScanner;

    public SecurityCategory(Context context) {
        super(context);
        securityStatus = new SecurityStatus(this.context);
        malwareScanner = new ThreatDb(this.context);
    }

    @Override
    public final void initState() {
        final DashboardItemState item = itemState;
        item.id = 4;
        item.state = R.string.title_security;
        item.level = R.drawable.ic_security;
        item.title = context.getString(R.string.key_dashboard_app_protection);
    }

    @Override
    public final void resetScore() {
        DashboardItemState item = itemState;
        // Mask 3 covers bits 1 and 2, the two flags that refresh maintains; updateStatusTitle
        // treats any of them as abnormal.
        item.minValue = 3;
    }

    @Override
    public final void updateSummary(OptData optData) {
        if (!canOpenDetail()) {
            return;
        }
        int security = optData.errorType;
        int security2 = optData.errorStatus;
        DashboardItemState item = itemState;
        if (security2 != 0) {
            item.setFlags(security);
        } else {
            item.clearFlags(security);
        }
        // A repeated errorType replaces its earlier list. The children are then rebuilt as the
        // union of all stored lists, and their count drives the plural summary.
        this.malwareResults.put(security, optData.apps);

        item.children.clear();
        for (int i = 0; i < this.malwareResults.size(); i++) {
            item.children.addAll((Collection) this.malwareResults.valueAt(i));
        }
        security = item.children.size();
        item.summary = this.context.getResources().getQuantityString(R.plurals.dashboard_malware_apps_plurals, security, new Object[]{Integer.valueOf(security)});
        updateStatusTitle(this.securityStatus.getAntiMalwareStatus());
        i(item);
    }

    @Override
    public final void refresh() {
        if (!canOpenDetail()) {
            return;
        }
        int security = this.securityStatus.getAntiMalwareStatus();
        // Bit 1 is set when the threat database has any entries, and bit 2 when the anti-malware
        // status is 6.
        boolean aasaStatus = this.malwareScanner.getAasaCount() > 0;
        boolean needUpdate = security == 6;

        DashboardItemState item = itemState;

        if (aasaStatus) {
            item.setFlags(1);
        } else {
            item.clearFlags(1);
        }

        if (needUpdate) {
            item.setFlags(2);
        } else {
            item.clearFlags(2);
        }
        updateStatusTitle(security);
        i(item);
    }

    public final void updateStatusTitle(int status) {
        boolean isAbnormalState;
        DashboardItemState item = itemState;
        // Abnormal means at least one flag falls inside the minValue mask.
        isAbnormalState = (item.flags & item.minValue) != 0;

        // Order matters: status 5 wins first, then abnormal flags, then status 2 or 3 for
        // deactivated; everything else reads as good.
        if (status == 5) {
            item.description = context.getString(R.string.security_status_title_at_risk);
        } else if (isAbnormalState) {
            item.description = context.getString(R.string.security_status_title_unsafe);
        } else if (status == 2 || status == 3) {
            item.description = context.getString(R.string.security_deactivated_string);
        } else {
            item.description = context.getString(R.string.security_status_title_good);
        }
        // Applied last, so when this property reads "false" the description becomes unsafe
        // whatever was chosen above.
        if ("false".equals(SemSystemProperties.get("security.tima.safe_mode", "NONE"))) {
            item.description = context.getString(R.string.security_status_title_unsafe);
        }
        item.maxValue = securityStatus.getSecurityStatus();
    }

    @Override
    public final boolean canOpenDetail() {
        return !DcFeatureConfig.isPropertyEnabled("security.remove");
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent();
        intent.setAction(SmUtils.getSecurityActionName());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        SALogger.insertEventLogWithDetail(context.getResources().getString(R.string.screenID_ScoreBoard), context.getString(R.string.eventID_ScoreBoardItem_Security), Integer.toString(new SecurityStatus(context).getSaLoggingStatus()));
        return intent;
    }
}
