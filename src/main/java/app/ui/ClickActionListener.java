/*
 * Routes a click to one of eleven actions chosen by kind, with owner, item and holder cast to
 * whatever that kind needs. Kinds 0 to 4 flip a row's checkbox and then report the row's package
 * and uid to a listener with a kind-specific code, so the listener is called after the box
 * changes. Kinds 5 and 9 and the default hand all three objects to a static helper. Kinds 6, 7 and
 * 8 update a dialog selection, a list of unchecked packages, and an animation's play state.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ram.ui.ResidentAppsActivity;
import com.samsung.android.sm.score.data.DetailItem;
import com.samsung.android.sm.security.ui.ThreatCheckBoxListView;

import java.util.ArrayList;

import app.battery.ui.AppPowerManagementDetailAdapter;
import app.battery.ui.BaseItemHolder;
import app.battery5.Metrics;
import app.care.background.DetailItemHolder;
import app.care.background.OptDataHandler;
import app.listeners.ListenerDispatcher;
import app.powermode5.ModeViewHolder;
import app.powermode5.PowerModeAdapter;
import app.powermode5.PowerModeItem;
import app.ui.binding.CheckableItemBaseBinding;
import app.ui.binding.LinearContainerBaseBinding;
import jalrilor.JalriLorItemView;
import jalrilor.JalriLorOptionDialog;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final Object holder;

    /**
     * Argument order differs from field order: kind comes last.
     */
    public ClickActionListener(Object owner, Object item, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventBus eventBus = (EventBus) owner;
                AppData appData = (AppData) item;
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                // Key built from the row's package name and uid; the listener receives this, not
                // the AppData.
                PkgUid pkgUid = new PkgUid(appData.packageName, appData.uid);
                CompoundButton compoundButton = contentViewHolder.checkBox;
                compoundButton.setChecked(!compoundButton.isChecked());
                // Code 1 for this kind; kinds 1 to 3 report 0 and kind 4 reports 17.
                eventBus.packageToggleListener.onPackageToggled(1, pkgUid);
                return;
            case 1:
                AppListController appListController = (AppListController) owner;
                AppData appData2 = (AppData) item;
                ContentViewHolder contentViewHolder2 = (ContentViewHolder) holder;
                PkgUid pkgUid2 = new PkgUid(appData2.packageName, appData2.uid);
                CompoundButton compoundButton2 = contentViewHolder2.checkBox;
                compoundButton2.setChecked(!compoundButton2.isChecked());
                ((PackageSelectionListener) appListController.toggleHandler).onPackageToggled(0, pkgUid2);
                return;
            case 2:
                AppListController appListController2 = (AppListController) owner;
                AppData appData3 = (AppData) item;
                ContentViewHolder contentViewHolder3 = (ContentViewHolder) holder;
                PkgUid pkgUid3 = new PkgUid(appData3.packageName, appData3.uid);
                CompoundButton compoundButton3 = contentViewHolder3.checkBox;
                compoundButton3.setChecked(!compoundButton3.isChecked());
                ((PackageSelectionListener) appListController2.toggleHandler).onPackageToggled(0, pkgUid3);
                return;
            case 3:
                ManualFixAdapter manualFixAdapter = (ManualFixAdapter) owner;
                AppData appData4 = (AppData) item;
                ContentViewHolder contentViewHolder4 = (ContentViewHolder) holder;
                PkgUid pkgUid4 = new PkgUid(appData4.packageName, appData4.uid);
                CompoundButton compoundButton4 = contentViewHolder4.checkBox;
                compoundButton4.setChecked(!compoundButton4.isChecked());
                manualFixAdapter.listener.onItemToggled(0, pkgUid4);
                return;
            case 4:
                AppListAdapter appListAdapter = (AppListAdapter) owner;
                AppData appData5 = (AppData) item;
                ContentViewHolder contentViewHolder5 = (ContentViewHolder) holder;
                PkgUid pkgUid5 = new PkgUid(appData5.packageName, appData5.uid);
                CompoundButton compoundButton5 = contentViewHolder5.checkBox;
                compoundButton5.setChecked(!compoundButton5.isChecked());
                ((ResidentAppsActivity) appListAdapter.restrictUtil).onPackageToggled(17, pkgUid5);
                return;
            case 5:
                ThreatCheckBoxListView.toggleCheck((ThreatCheckBoxListView) this.owner, (CheckBox) this.item, (PkgUid) this.holder);
                return;
            case 6:
                JalriLorOptionDialog jalriLorOptionDialog = (JalriLorOptionDialog) owner;
                JalriLorItemView jalriLorItemView = (JalriLorItemView) item;
                LinearContainerBaseBinding linearContainerBaseBinding = (LinearContainerBaseBinding) holder;
                // The item's size is stored on the dialog as previousExpandSize, and the same
                // value is passed on to updateItemsSelection.
                JalriLorOptionDialog.updateItemsSelection(linearContainerBaseBinding, jalriLorOptionDialog.previousExpandSize = jalriLorItemView.getItemSize());
                return;
            case 7:
                DetailItemHolder detailItemHolder = (DetailItemHolder) this.owner;
                DetailItem detailItem = (DetailItem) this.item;
                ListenerDispatcher listenerDispatcher = (ListenerDispatcher) this.holder;
                CheckableItemBaseBinding checkableItemBaseBinding2 = (CheckableItemBaseBinding) detailItemHolder.binding;
                boolean isChecked = checkableItemBaseBinding2.checkBox.isChecked();
                // Example: a box that was checked becomes unchecked, status becomes 0 and the
                // pkgUid is added to uncheckedPackages; a box that was unchecked becomes checked,
                // status 1, and the pkgUid is removed.
                boolean nowChecked = !isChecked;
                checkableItemBaseBinding2.checkBox.setChecked(nowChecked);
                detailItem.status = nowChecked ? 1 : 0;
                detailItemHolder.refreshState();
                OptDataHandler optDataHandler = (OptDataHandler) listenerDispatcher.target;
                ArrayList arrayList = optDataHandler.uncheckedPackages;
                if (!isChecked) {
                    arrayList.remove(detailItem.pkgUid);
                } else {
                    arrayList.add(detailItem.pkgUid);
                }
                // Called only after the list matches the new checkbox state.
                optDataHandler.onSelectionChanged();
                return;
            case 8:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.owner;
                Context context = (Context) this.item;
                View view2 = (View) this.holder;
                String string;
                // The branch depends on t.j(), and either way one of two string resources is
                // announced through the holder view once the branch has run.
                if (lottieAnimationView.t.j()) {
                    lottieAnimationView.x = false;
                    lottieAnimationView.t.k();
                    string = context.getString(R.string.tts_double_tap_stopped_animation);
                } else {
                    lottieAnimationView.z.add(com.airbnb.lottie.i_2.PLAY_OPTION);
                    lottieAnimationView.t.n();
                    string = context.getString(R.string.tts_double_tap_playing_animation);
                }
                view2.announceForAccessibility(string);
                return;
            case 9:
                PowerModeAdapter.onItemSelected((PowerModeAdapter) this.owner, (ModeViewHolder) this.item, (PowerModeItem) this.holder);
                return;
            default:
                // Every kind not listed above, including any value above 9, ends here.
                AppPowerManagementDetailAdapter.onItemClicked((AppPowerManagementDetailAdapter) this.owner, (Metrics) this.item, (BaseItemHolder) this.holder);
                return;
        }
    }
}
