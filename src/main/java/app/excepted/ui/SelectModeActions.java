/*
 * Implements ExceptedCallbacks for one ValvaRenListElement, forwarding mode, refresh, count and
 * selection calls to it. onAttach brings the screen back in step with the mode. In search or add
 * mode it also syncs the header checkbox with the adapter's all-selected state.
 */
package app.excepted.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.samsung.android.sm.core.data.AppData;

import app.selectlist.SearchMode;
import app.selectlist.SelectionHeader;

public final class SelectModeActions implements ExceptedCallbacks {
    public final ValvaRenListElement owner;

    public SelectModeActions(ValvaRenListElement instance) {
        this.owner = instance;
    }

    @Override
    public final void setMode(int value) {
        this.owner.setFilterType(value);
    }

    @Override
    public final void refresh() {
        this.owner.refreshList();
    }

    @Override
    public final SearchMode getPresenter() {
        return this.owner.getMode();
    }

    @Override
    public final void onAttach() {
        ValvaRenListElement target = this.owner;
        if (target.isSearchOrAddMode()) {
            // 0 is View.VISIBLE: the list is rebuilt only while the progress view is showing;
            // otherwise only the footer and the no-result view are refreshed.
            if (target.binding.sideContainer.getVisibility() == View.VISIBLE) {
                target.refreshList();
            } else {
                target.updateFooterVisibility();
            }
            SelectionHeader header = target.header;
            boolean allSelected = target.getAdapter().isAllSelected();
            CompoundButton button = header.checkBox;
            // A header without a checkbox is left untouched.
            if (button != null) {
                button.setChecked(allSelected);
                // Jumping the drawables shows the new checked state at once instead of animating
                // it on attach.
                header.checkBox.jumpDrawablesToCurrentState();
            }
        } else {
            target.updateFooterVisibility();
        }
    }

    @Override
    public final int getItemCount() {
        return this.owner.getFilterType();
    }


    @Override
    public final ExceptedSelectedAdapter getAdapter() {
        return this.owner.selectionAdapter;
    }

    @Override
    public final void onItemChecked(AppData data, int position) {
        // Uses the same static updateSelection path as ModeActions.
        ValvaRenListElement.updateSelection(this.owner, data, position);
    }

}
