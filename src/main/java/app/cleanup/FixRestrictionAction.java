/*
 * Confirmation callback that fixes a chosen list of apps in CacheFragment, stepping through a
 * restriction warning when needed. onConfirm ORs together each app's masked restriction reason; if
 * any bit is set it shows a RestrictionWarningDialog for those flags with a fresh instance as
 * listener, otherwise it calls fixSelectedApps at once. onProceed, reached from the dialog, calls
 * fixSelectedApps without checking again.
 */
package app.cleanup;

import com.samsung.android.sm.common.dialog.ConfirmListener;
import com.samsung.android.sm.common.dialog.ProceedListener;
import com.samsung.android.sm.common.dialog.RestrictionWarningDialog;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.Iterator;

public final class FixRestrictionAction implements ConfirmListener, ProceedListener {
    public final ArrayList appList;
    public final CacheFragment fragment;

    public FixRestrictionAction(CacheFragment cacheFragment, ArrayList apps) {
        this.fragment = cacheFragment;
        this.appList = apps;
    }

    @Override
    public final void onConfirm() {
        CacheFragment cacheFragment = this.fragment;
        RestrictionManager restrictionManager = new RestrictionManager(cacheFragment.context);
        ArrayList apps = this.appList;
        long flags = 0;
        Iterator it = apps.iterator();
        while (it.hasNext()) {
            AppData appData = (AppData) it.next();
            String packageName = appData.packageName;
            // Bits from all apps are merged, e.g. reasons 0b01 and 0b10 give 0b11 for the dialog.
            flags |= restrictionManager.getMaskedRestrictReason(appData.uid, packageName);
        }
        // Any restricted app needs the user's consent before the fix runs
        if (flags != 0) {
            RestrictionWarningDialog dialog = RestrictionWarningDialog.newInstance(flags);
            dialog.listener = new FixRestrictionAction(cacheFragment, apps);
            dialog.show(cacheFragment.getParentFragmentManager());
            return;
        }
        cacheFragment.fixSelectedApps(apps);
    }

    @Override
    public final void onProceed() {
        this.fragment.fixSelectedApps(this.appList);
    }
}
