/*
 * Extends RoleDeepSleepManager with a third list: restricted apps whose package appears in the
 * policy list from RestrictionPolicyStore. The super call passes skipLoad false, so on legacy
 * devices mCandidateApps is filled before getScpmExcludedCandidates reads it. On non-legacy
 * devices neither load runs. A failure here empties only the new list and leaves the inherited
 * lists as loaded.
 */
package app.deepsleep;

import android.util.Log;

import app.analytics.util.NamedContext;
import app.data.AppItem;
import app.data.ListItem;
import app.policy.RestrictionPolicyStore;

import com.samsung.android.util.SemLog;
import com.samsung.scsp.common.PredicateDispatch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public final class ScpmExclusionManager extends RoleDeepSleepManager {
    private static final String TAG = "ScpmExclusionDeepSleepManager";
    public List mScpmExcludedCandidates;

    public ScpmExclusionManager(NamedContext namedContext) {
        super(namedContext, false);
        this.mScpmExcludedCandidates = new ArrayList();
        if (this.mIsLegacy) {
            try {
                this.mScpmExcludedCandidates = getScpmExcludedCandidates();
                Iterator it = this.mScpmExcludedCandidates.iterator();
                while (it.hasNext()) {
                    ListItem listItem = (ListItem) it.next();
                    AppItem appItem = (AppItem) listItem;
                    SemLog.i(TAG, "mScpmExcludedCandidateApps pkg:" + appItem.packageName + ", " + appItem.uid);
                }
            } catch (Exception e) {
                this.mScpmExcludedCandidates = new ArrayList();
                Log.w(TAG, "error", e);
            }
        }
    }

    public final List getScpmExcludedCandidates() {
        ArrayList packages = new RestrictionPolicyStore(this.mContext).getPackageList();
        // An empty policy list returns a new mutable list at once. Otherwise candidates are kept
        // by package name through CandidateListFilter mode 1, then passed through
        // PredicateDispatch(8, this).
        return packages.isEmpty() ? new ArrayList() : (List) this.mCandidateApps.stream().filter(new CandidateListFilter(packages, 1)).filter(new PredicateDispatch(8, this)).collect(Collectors.toList());
    }
}
