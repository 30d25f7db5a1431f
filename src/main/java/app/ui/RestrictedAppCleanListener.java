/*
 * Gates restricted-app cleaning. onProceed ORs together each app's masked restrict reason. When
 * any bit is set, it shows a DeepSleepConfirmDialog whose listener is a new instance of this class
 * for the same apps; otherwise it starts the clean at once. onConfirmed starts the clean directly.
 */
package app.ui;

import com.samsung.android.sm.common.dialog.ActionCallback;
import com.samsung.android.sm.common.dialog.DeepSleepCallback;
import com.samsung.android.sm.common.dialog.DeepSleepConfirmDialog;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;

public final class RestrictedAppCleanListener implements DeepSleepCallback, ActionCallback {
    public final MemoryMainFragment fragment;
    public final ArrayList<AppData> apps;

    public RestrictedAppCleanListener(MemoryMainFragment frag,ArrayList<AppData> lapp){
        fragment=frag;
        apps=lapp;
    }

    @Override
    public void onProceed(){
        MemoryMainFragment frag = fragment;
        RestrictionManager rman = new RestrictionManager(frag.context);
        long l=0;
        for(AppData adat : apps){
            String str = adat.packageName;
            int pcnt = adat.processCount;
            // Reasons combine by bitwise OR; for example, 1 and 4 give 5, and the dialog receives
            // the union for all apps. An empty list leaves 0 and goes straight to cleaning.
            l |= rman.getMaskedRestrictReason(pcnt,str);
        }
        // any restriction reason needs a confirmation before cleaning
        if(l != 0){
            DeepSleepConfirmDialog dial = DeepSleepConfirmDialog.newInstance(l);
            dial.listener = new RestrictedAppCleanListener(frag,apps);
            dial.showDialog(frag.getParentFragmentManager());
        } else {
            frag.startRestrictedAppClean(apps);
        }
    }

    @Override
    public void onConfirmed(){
        fragment.startRestrictedAppClean(apps);
    }

}
