/*
 * Shows an anchored dialog that lists resident apps with checkboxes and puts the checked ones into
 * deep sleep. The list arrives in the key_clean_datas argument, is copied into the
 * AppListController in onCreateDialog, and the selection lives in selectedUids, which is mirrored
 * into the controller's checkedUids after each toggle. The positive button leads to confirmFix,
 * then through FixDialogCallbacks to checkRestrictionsAndFix, which may ask for confirmation
 * before applyDeepSleep runs. applyDeepSleep updates the host's lists, applies deep sleep and
 * dismisses the dialog. The host activity is cast to ResidentAppsActivity there, so the fragment
 * must be hosted by one.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logging2.SALogger;
import app.util.AppIconCache;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.dialog.AnchoredDialogFragment;
import com.samsung.android.sm.common.dialog.DeepSleepConfirmDialog;
import com.samsung.android.sm.common.dialog.DeepSleepInfoDialog;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ram.data.RamData;
import com.samsung.android.sm.ram.ui.ResidentAppsActivity;
import com.samsung.android.util.SemLog;
import com.samsung.scsp.framework.core.CollectionSupplier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.stream.Collectors;

public class IssueFixDialogFragment extends AnchoredDialogFragment implements PackageSelectionListener {
    public ArrayList residentApps;
    public AppWidgetViewModelFactory host;
    public AppIconCache restrictionHelper;
    public AppListController adapter;
    public LayoutChangeListener layoutChangeListener;
    /**
     * Selected packages held by the fragment rather than the controller, so a rebuilt dialog
     * starts with the same checks. Because it is a set, a second toggle of the same package
     * removes it.
     */
    public final HashSet selectedUids = new HashSet();

    @Override
    public final void addOnLayoutChangeListener() {
        // The listener is created once and reused, so removeOnLayoutChangeListener detaches the
        // same instance that was added.
        if (this.layoutChangeListener == null) {
            this.layoutChangeListener = new LayoutChangeListener(0, this);
        }
        // Only an anchor that is a View gets a listener; any other anchor type is ignored.
        if (this.mAnchor instanceof View) {
            ((View) this.mAnchor).addOnLayoutChangeListener(this.layoutChangeListener);
        }
    }

    public static void confirmFix(IssueFixDialogFragment issueFixDialogFragment) {
        ArrayList checkedApps = issueFixDialogFragment.adapter.getCheckedApps();
        // Does nothing when no app is checked. FixDialogCallbacks passes the checked list on to
        // checkRestrictionsAndFix when the info dialog proceeds.
        if (checkedApps != null && !checkedApps.isEmpty()) {
            DeepSleepInfoDialog.showIfFirstTime(issueFixDialogFragment.mContext, issueFixDialogFragment.getParentFragmentManager(), new FixDialogCallbacks(issueFixDialogFragment, checkedApps));
        }
    }

    public static void onLayoutChange(IssueFixDialogFragment issueFixDialogFragment) {
        SemLog.d("DC.IssueFixDialogFragment", "onLayoutChange");
        Dialog dialog = issueFixDialogFragment.mDialog;
        // Repositions the dialog against its anchor only while it is showing, so layout changes
        // after dismissal are ignored.
        if (dialog != null && dialog.isShowing()) {
            issueFixDialogFragment.updateAnchorView(issueFixDialogFragment.mDialog, issueFixDialogFragment.mAnchor);
        }
    }

    @Override
    public final void removeOnLayoutChangeListener() {
        if (this.mAnchor instanceof View && this.layoutChangeListener != null) {
            ((View) this.mAnchor).removeOnLayoutChangeListener(this.layoutChangeListener);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        SemLog.e("DC.IssueFixDialogFragment", "bundle : " + arguments);
        if (arguments != null) {
            RamData ramData = (RamData) arguments.getParcelable("key_clean_datas");
            // If the argument or its RamData is missing, residentApps keeps its current value.
            if (ramData != null) {
                this.residentApps = ramData.residentApps;
            }
        }
        this.restrictionHelper = new AppIconCache(this.mContext);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        super.onCreateDialog(bundle);
        FragmentActivity activity = getActivity();
        this.host = (AppWidgetViewModelFactory) getActivity();
        // If there is no activity or host, no new dialog is built, and mDialog is returned
        // unchanged.
        if (!(activity == null || this.host == null)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            this.adapter = new AppListController(this.mContext, this.restrictionHelper, this, 0);
            View contentView = View.inflate(this.mContext, R.layout.issue_fix_dialog, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
            // The adapter and layout manager are set only on a RecyclerView that has none yet.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(this.adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
            }
            AppListController appListController = this.adapter;
            ArrayList apps = this.residentApps;
            ArrayList items = appListController.apps;
            // Replaces the controller's app list with residentApps and calls f() after each of the
            // two list updates.
            items.clear();
            items.addAll(apps);
            appListController.f();
            ArrayList checkedUids = this.adapter.checkedUids;
            checkedUids.clear();
            checkedUids.addAll(this.selectedUids);
            this.adapter.f();
            // The positive button gets no listener here. onStart sets one on the button itself, so
            // a click does not close the dialog on its own, and dismissal is left to
            // applyDeepSleep.
            builder.setTitle(this.mContext.getResources().getString(R.string.dashboard_put_apps_to_deep_sleep_dialog_title)).setView(contentView).setNegativeButton(R.string.cancel, new DispatchingClickListener(0, this)).setPositiveButton(R.string.sb_bottom_button_deep_sleep, null);
            AlertDialog dialog = builder.create();
            this.mDialog = dialog;
            dialog.seslSetBackgroundBlurEnabled(true);
            updateAnchorView(this.mDialog, this.mAnchor);
        }
        return this.mDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The icon cache thread runs only between onStart and onStop.
        this.restrictionHelper.startThread();
        Dialog dialog = getDialog();
        if ((dialog instanceof AlertDialog) && this.adapter != null) {
            View button = ((AlertDialog) dialog).getButton(-1);
            if (button != null) {
                // The positive button starts enabled only when at least one app is checked, and
                // onPackageToggled keeps that state up to date.
                button.setOnClickListener(new DispatchClickListener(0, this));
                button.setEnabled(!this.adapter.getCheckedApps().isEmpty());
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.restrictionHelper.stopThread();
    }

    public final void dismissDialog() {
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public final void onPackageToggled(int position, PkgUid pkgUid) {
        HashSet selected = this.selectedUids;
        // Each call flips the package's membership, and the whole set is then copied into the
        // controller's checkedUids.
        if (selected.contains(pkgUid)) {
            selected.remove(pkgUid);
        } else {
            selected.add(pkgUid);
        }
        ArrayList checkedUids = this.adapter.checkedUids;
        checkedUids.clear();
        checkedUids.addAll(selected);
        View button = this.mDialog.getButton(-1);
        if (button != null) {
            button.setEnabled(!this.adapter.getCheckedApps().isEmpty());
        }
    }

    public static void checkRestrictionsAndFix(IssueFixDialogFragment issueFixDialogFragment, ArrayList apps) {
        RestrictionManager restrictionManager = new RestrictionManager(issueFixDialogFragment.mContext);
        // Combines the restriction reasons of all apps with OR. For example, if one app returns 2
        // and another returns 4, the mask becomes 6. A result of 0 means no app needs
        // confirmation.
        long restrictionMask = 0;
        for (AppData appData : (ArrayList<AppData>) apps) {
            String packageName = appData.packageName;
            restrictionMask |= restrictionManager.getMaskedRestrictReason(appData.processCount, packageName);
        }
        if (restrictionMask != 0) {
            DeepSleepConfirmDialog newInstance = DeepSleepConfirmDialog.newInstance(restrictionMask);
            // Confirming the dialog reaches FixDialogCallbacks.onConfirmed, which calls
            // applyDeepSleep with the same list.
            newInstance.listener = new FixDialogCallbacks(issueFixDialogFragment, apps);
            newInstance.showDialog(issueFixDialogFragment.getParentFragmentManager());
            return;
        }
        issueFixDialogFragment.applyDeepSleep(apps);
    }

    public final void applyDeepSleep(ArrayList apps) {
        ResidentAppsActivity activity = (ResidentAppsActivity) this.host;
        ArrayList appList = activity.allApps;
        // Filters the host's full list with ListPredicate over the apps being fixed and collects
        // the result into a new list.
        ArrayList remainingApps = (ArrayList) appList.stream().filter(new ListPredicate(apps, 0))
                .collect(Collectors.toCollection(new CollectionSupplier(5)));
        // The host lists are rebuilt only when both were non-empty. residentApps gets only the
        // entries with category 256, and the full list gets every filtered entry, before the host
        // refreshes its adapter and buttons.
        if (!appList.isEmpty() && !activity.residentApps.isEmpty()) {
            appList.clear();
            activity.residentApps.clear();
            for (AppData data : (ArrayList<AppData>) remainingApps) {
                if (data.category == 256) {
                    activity.residentApps.add(data);
                }
            }
            appList.addAll(remainingApps);
            activity.syncAdapterData();
            activity.updateButtonState();
        }
        // Deep sleep is applied and the count is logged whether or not the host lists were
        // rebuilt.
        new AppRestrictUtil(mContext).setDeepSleep(apps);
        SALogger.insertEventLogWithDetail(getString(R.string.screenID_Memory_ResidentApps),
                getString(R.string.eventID_MemoryResidentApps_DeepSleep_Apps), String.valueOf(apps.size()));
        dismissDialog();
    }
}
