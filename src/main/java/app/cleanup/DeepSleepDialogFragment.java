/*
 * Dialog that lets the user pick resident apps and put them into deep sleep. onCreate takes the
 * app list from a RamData argument. onCreateDialog builds an AlertDialog around a
 * SelectableAppAdapter and restores the selection, and onStart wires and enables the positive
 * button. onItemToggled keeps selectedUids and the adapter's selected list equal. showConfirm
 * opens a confirmation whose DeepSleepConfirm leads to confirmRestrictions. That method either
 * shows a restriction warning or calls applyDeepSleep, which refreshes the host
 * ResidentAppsActivity's lists, restricts the apps, logs the count and closes the dialog.
 */
package app.cleanup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.util.AppIconCache;
import app.deepsleep.CandidateListFilter;
import app.ebs.ui.ClickDispatcher;
import app.excepted.ui.LayoutChangeListener;
import analytics.SALogger;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.dialog.DeepSleepConfirmDialog;
import com.samsung.android.sm.common.dialog.RestrictionWarningDialog;
import com.samsung.android.sm.common.dialog.SecurityBaseDialog;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ram.data.RamData;
import com.samsung.android.sm.ram.ui.ResidentAppsActivity;
import com.samsung.android.util.SemLog;
import com.samsung.scsp.framework.core.CollectorFactory;
import jalrilor.DialogClickHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.stream.Collectors;

public class DeepSleepDialogFragment extends SecurityBaseDialog implements SelectionListener {
    /**
     * Stays null when the argument or its parcel is missing. onCreateDialog copies it with addAll,
     * so the argument must be present before the dialog is built.
     */
    public ArrayList cleanDatas;
    public SelectableAppAdapter adapter;
    /**
     * Set from the activity in onCreateDialog. applyDeepSleep casts it to ResidentAppsActivity, so
     * the dialog must be hosted by that activity.
     */
    public Marker host;
    public AppIconCache monitor;

    public LayoutChangeListener layoutListener;

    @Override
    public final void addOnLayoutChangeListener() {
        // Created once and reused, so removeOnLayoutChangeListener detaches the very instance that
        // was added.
        if (this.layoutListener == null) {
            this.layoutListener = new LayoutChangeListener(7, this);
        }
        if (this.mAnchor instanceof View) {
            ((View) this.mAnchor).addOnLayoutChangeListener(this.layoutListener);
        }
    }

    @Override
    public final void onItemToggled(int position, PkgUid id) {
        // Toggles membership: a PkgUid already present is removed, otherwise it is added. The
        // adapter's list is then rebuilt from the set so both hold the same keys.
        boolean contains = this.selectedUids.contains(id);
        HashSet uidSet = this.selectedUids;
        if (contains) {
            uidSet.remove(id);
        } else {
            uidSet.add(id);
        }
        ArrayList selectedData = this.adapter.selected;
        selectedData.clear();
        selectedData.addAll(uidSet);
        // -1 is the positive (deep sleep) button; it is enabled only while getSelectedApps returns
        // a non-empty list.
        View doneButton = this.mDialog.getButton(-1);
        if (doneButton != null) {
            doneButton.setEnabled(!this.adapter.getSelectedApps().isEmpty());
        }
    }

    /**
     * Selection keyed by PkgUid; being a set, toggling the same key twice leaves no duplicate, and
     * it outlives adapter rebuilds in onCreateDialog.
     */
    public final HashSet selectedUids = new HashSet();

    public static void showConfirm(DeepSleepDialogFragment dlgCtx) {
        ArrayList selectedApps = dlgCtx.adapter.getSelectedApps();
        // A null or empty selection shows nothing.
        if (selectedApps != null && !selectedApps.isEmpty()) {
            DeepSleepConfirmDialog.show(dlgCtx.mContext, dlgCtx.getParentFragmentManager(), new DeepSleepConfirm(dlgCtx, selectedApps));
        }
    }

    public static void confirmRestrictions(DeepSleepDialogFragment dlgCtx, ArrayList list) {
        RestrictionManager restrictionManager = new RestrictionManager(dlgCtx.mContext);
        // ORs the masked restriction reason of every chosen app. For example, reasons 0b01 and
        // 0b10 give 0b11, and only a total of 0 skips the warning.
        long flags = 0;
        for (AppData appData : (ArrayList<AppData>) list) {
            flags = restrictionManager.getMaskedRestrictReason(appData.userId, appData.packageName) | flags;
        }
        if (flags != 0) {
            RestrictionWarningDialog restrictionDialog = RestrictionWarningDialog.newInstance(flags);
            // The warning reports back through a DeepSleepConfirm, so proceeding calls
            // applyDeepSleep with the same list.
            restrictionDialog.listener = new DeepSleepConfirm(dlgCtx, list);
            restrictionDialog.show(dlgCtx.getParentFragmentManager());
            return;
        }
        dlgCtx.applyDeepSleep(list);
    }

    public static void onLayoutChanged(DeepSleepDialogFragment dlgCtx) {
        SemLog.d("DC.IssueFixDialogFragment", "onLayoutChange");
        // Layout changes while the dialog is unbuilt or hidden are ignored.
        if (dlgCtx.mDialog != null && dlgCtx.mDialog.isShowing()) {
            dlgCtx.updateAnchorView(dlgCtx.mDialog, dlgCtx.mAnchor);
        }
    }

    @Override
    public final void removeOnLayoutChangeListener() {
        // Does nothing when the anchor is not a View or no listener was ever added.
        if (this.mAnchor instanceof View && this.layoutListener != null) {
            ((View) this.mAnchor).removeOnLayoutChangeListener(this.layoutListener);
        }
    }

    public final void dismissDialog() {
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        SemLog.e("DC.IssueFixDialogFragment", "bundle : " + arg);
        if (arg != null) {
            RamData ramData = (RamData) arg.getParcelable("key_clean_datas");
            if (ramData != null) {
                this.cleanDatas = ramData.residentApps;
            }
        }
        // The cache is built here, but its loader thread only runs between onStart and onStop.
        this.monitor = new AppIconCache(this.mContext);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        FragmentActivity activity = getActivity();
        this.host = (Marker) getActivity();
        // Without an activity no dialog is built, and the current mDialog, possibly null, is
        // returned.
        if (activity != null && this.host != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            this.adapter = new SelectableAppAdapter(this.mContext, this.monitor, this, 0);
            View dialogLayout = View.inflate(this.mContext, R.layout.issue_fix_dialog, null);
            RecyclerView recyclerView = (RecyclerView) dialogLayout.findViewById(R.id.recycler_view);
            // Adapter and layout manager are attached only to a freshly inflated list that has
            // none yet.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(this.adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
            }
            SelectableAppAdapter selectableAppAdapter = this.adapter;
            ArrayList items = selectableAppAdapter.items;
            items.clear();
            items.addAll(this.cleanDatas);
            selectableAppAdapter.notifyDataSetChanged();
            // Restores the selection from selectedUids, so a rebuilt dialog keeps earlier choices.
            ArrayList selectedIds = this.adapter.selected;
            selectedIds.clear();
            selectedIds.addAll(this.selectedUids);
            this.adapter.notifyDataSetChanged();
            
            // The positive button gets no listener here. onStart sets one on the button itself,
            // replacing the builder's handling that would close the dialog on every press.
            builder.setTitle(this.mContext.getResources().getString(R.string.dashboard_put_apps_to_deep_sleep_dialog_title)).setView(dialogLayout).setNegativeButton(R.string.cancel, new DialogClickHandler(12, this)).setPositiveButton(R.string.sb_bottom_button_deep_sleep, null);
            this.mDialog = builder.create();
            this.mDialog.seslSetBackgroundBlurEnabled(true);
            updateAnchorView(this.mDialog, this.mAnchor);
        }
        return this.mDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.monitor.startLoaderThread();
        Dialog dialog1 = getDialog();
        // AlertDialog creates its buttons only once shown, which is why the wiring happens here
        // and not in onCreateDialog.
        if ((dialog1 instanceof AlertDialog) && this.adapter != null) {
            View doneButton = ((AlertDialog) dialog1).getButton(-1);
            if (doneButton != null) {
                doneButton.setOnClickListener(new ClickDispatcher(20, this));
                doneButton.setEnabled(!this.adapter.getSelectedApps().isEmpty());
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.monitor.stopLoaderThread();
    }

    public final void applyDeepSleep(ArrayList deepSleepAppList) {
        Marker marker = this.host;

        ResidentAppsActivity residentAppsActivity = (ResidentAppsActivity) marker;

        ArrayList items = residentAppsActivity.displayItems;
        // The list after deep sleep is displayItems filtered with a CandidateListFilter built over
        // the chosen apps.
        ArrayList displayItemsAfterAppDeepSleep = (ArrayList) items.stream()
                .filter(new CandidateListFilter(deepSleepAppList, 2))
                .collect(Collectors.toCollection(new CollectorFactory(6)));

        // Both host lists are rebuilt only when both are non-empty. Restriction, logging and
        // dismissal run either way.
        if (!items.isEmpty() && !residentAppsActivity.residentApps.isEmpty()) {
            items.clear();
            residentAppsActivity.residentApps.clear();
            Iterator it = displayItemsAfterAppDeepSleep.iterator();
            while (it.hasNext()) {
                AppData appData = (AppData) it.next();
                // residentApps is refilled only with entries of type 256, while displayItems
                // receives every filtered entry.
                if (appData.type == 256) {
                    residentAppsActivity.residentApps.add(appData);
                }
            }
            items.addAll(displayItemsAfterAppDeepSleep);
            residentAppsActivity.refreshAdapter();
            residentAppsActivity.updateViews();
        }

        AppRestrictUtil util = new AppRestrictUtil(this.mContext);
        util.restrictMultipleAppsWithWidgetQuickTile(deepSleepAppList);
        // The event detail is the count of apps as text, for example "3" for three apps.
        SALogger.sendEventWithDetailOnly(getString(R.string.screenID_Memory_ResidentApps), getString(R.string.eventID_MemoryResidentApps_DeepSleep_Apps), String.valueOf(deepSleepAppList.size()));
        dismissDialog();
    }
}
