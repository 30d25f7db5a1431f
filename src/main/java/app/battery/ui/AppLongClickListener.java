/*
 * Long-press handler for an app row that switches the restriction screen into DELETE selection
 * with the pressed app preselected. It acts only when the adapter's listType is 2000; for any
 * other list type it returns false, so the long click is not consumed. When the adapter has a
 * sortHolder, it records the pressed package and the row's top offset on the adapter and moves the
 * host into DELETE mode. It then empties the selection strip, checks the pressed item and posts a
 * ShowKeyboardTask on the app list view.
 */
package app.battery.ui;

import android.view.View;

import app.glance.TaggedHolder;
import app.battery.model.ListItem;
import app.selectlist.SearchMode;

import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;

public final class AppLongClickListener implements View.OnLongClickListener {

    public final AppPowerDetailAdapter host;
    public final PkgUid appInfo;
    public final ListItem pending;

    public AppLongClickListener(AppPowerDetailAdapter host, PkgUid appInfo, ListItem pending) {
        this.host = host;
        this.appInfo = appInfo;
        this.pending = pending;
    }

    @Override
    public final boolean onLongClick(View view) {
        AppPowerDetailAdapter host = this.host;

        boolean canEnterSelectionMode = host.listType == 2000;
        if (canEnterSelectionMode) {
            if (host.sortHolder != null) {

                String packageName = this.appInfo.packageName;
                host.lastQuery = packageName;

                int top = view.getTop();
                host.headerCount = top;

                AppRestrictionView hostHolder = (AppRestrictionView) host.sortHolder.getTarget();
                TaggedHolder taggedHolder = hostHolder.hostHolder;
                taggedHolder.onSelectionModeChanged(SearchMode.DELETE);
                AppRestrictionActivity activity = (AppRestrictionActivity) taggedHolder.target;

                AppRestrictionView presenter = activity.presenter;
                ArrayList emptyList = new ArrayList<>();
                SelectedAppAdapter adapter = presenter.selectionAdapter;
                // The selection strip is reset to empty before the pressed item is checked, so no
                // earlier selection carries into the new mode.
                adapter.items = new ArrayList(emptyList);
                adapter.fillEmptySpaces();
                adapter.refreshItems();

                presenter.setChecked(this.pending);
                View list = presenter.binding.appListView;
                // The task is posted to the list view's queue, so it runs after the current event
                // has been handled.
                list.post(new ShowKeyboardTask(presenter, 1));
            }
            // True is returned for listType 2000 even when sortHolder is null; the long click is
            // then consumed with no effect.
            return true;
        }
        return false;
    }
}
