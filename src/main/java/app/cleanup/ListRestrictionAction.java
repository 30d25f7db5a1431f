/*
 * Confirmation callback that passes a list of apps to RamFragment.optimizeApps, inserting a
 * restriction warning first when any app is restricted. onConfirm merges each app's masked
 * restriction reason with OR; a non-zero result opens a RestrictionWarningDialog carrying those
 * flags and a new instance of this class as listener. onProceed, called back from that dialog,
 * goes straight to optimizeApps with the same list.
 */
package app.cleanup;

import com.samsung.android.sm.common.dialog.ConfirmListener;
import com.samsung.android.sm.common.dialog.ProceedListener;
import com.samsung.android.sm.common.dialog.RestrictionWarningDialog;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListRestrictionAction implements ConfirmListener, ProceedListener {
    public final ArrayList appList;
    public final RamFragment ramFragment;

    public ListRestrictionAction(RamFragment ramFragment, ArrayList appList) {
        this.ramFragment = ramFragment;
        this.appList = appList;
    }

    @Override
    public final void onConfirm() {
        RamFragment ramFragment = this.ramFragment;
        RestrictionManager restrictionManager = new RestrictionManager(ramFragment.context);
        ArrayList apps = this.appList;
        long flags = 0;
        Iterator it = apps.iterator();
        while (it.hasNext()) {
            AppData appData = (AppData) it.next();
            String packageName = appData.packageName;
            // E.g. one app with reason 0b100 and the rest 0 still yields 0b100, so a single
            // restricted app triggers the dialog.
            flags |= restrictionManager.getMaskedRestrictReason(appData.uid, packageName);
        }
        // Any restricted app needs the user's consent before the apps are handled
        if (flags != 0) {
            RestrictionWarningDialog dialog = RestrictionWarningDialog.newInstance(flags);
            dialog.listener = new ListRestrictionAction(ramFragment, apps);
            dialog.show(ramFragment.getParentFragmentManager());
            return;
        }
        ramFragment.optimizeApps(apps);
    }

    @Override
    public final void onProceed() {
        this.ramFragment.optimizeApps(this.appList);
    }
}
