/*
 * Long-press handler for one row of the app power management detail list. Only when the adapter's
 * listType is 2000 does it act: it puts the app restriction screen into delete selection mode with
 * just the pressed app checked, then posts a ShowKeyboardTask on the list view. Before the mode
 * switch it records the pressed package key and the row's top offset on the adapter. For every
 * other list type it returns false, so the press is not consumed.
 */
package app.battery.ui;

import android.view.View;

import app.glance.TaggedHolder;
import app.battery5.Metrics;
import app.battery.model.ListItem;
import app.selectlist.SearchMode;
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;

public final class AppRestrictionLongClickListener implements View.OnLongClickListener {
    public final AppPowerManagementDetailAdapter owner;
    public final PkgUid pkgUid;
    public final Metrics item;

    public AppRestrictionLongClickListener(AppPowerManagementDetailAdapter owner, PkgUid pkgUid, Metrics item) {
        this.owner = owner;
        this.pkgUid = pkgUid;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (owner.listType == 2000) {
            if (owner.delegate != null) {
                // The item's key and the row view's top coordinate are stored on the adapter
                // before the host changes mode.
                owner.filter = pkgUid.key;
                owner.selectedCount = view.getTop();
                // Switch the host screen into delete mode with only this item checked
                TaggedHolder hostHolder = ((AppRestrictionView) owner.delegate.delegate).hostHolder;
                hostHolder.onSelectionModeChanged(SearchMode.DELETE);
                AppRestrictionActivity activity = (AppRestrictionActivity) hostHolder.target;
                AppRestrictionView presenter = activity.presenter;
                // The selection adapter is reset to an empty copy and refreshed before the pressed
                // item is checked, so the selection starts with only this app.
                ArrayList list = new ArrayList<>();
                SelectedAppAdapter adapter = presenter.selectionAdapter;
                adapter.items = new ArrayList<>(list);
                adapter.fillEmptySpaces();
                adapter.refreshItems();
                activity.presenter.setChecked((ListItem) item);
                AppRestrictionView listPresenter = activity.presenter;
                // Posted to the list view's queue, so it runs after the current work on the UI
                // thread instead of right away.
                listPresenter.binding.appListView.post(new ShowKeyboardTask(listPresenter, 1));
            }
            // The press is consumed for list type 2000 even when no delegate is set and nothing
            // else happens.
            return true;
        }
        return false;
    }
}
