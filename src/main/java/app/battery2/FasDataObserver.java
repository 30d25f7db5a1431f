/*
 * Copies each new FAS list from the repository into the view model's restrictionSource, skipping
 * null entries. A null list is passed on as null rather than empty, so filterRestrictions keeps
 * returning null.
 */
package app.battery2;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import app.data.ListItem;
import v3.c0_2;
import v3.y_2;

public final class FasDataObserver implements c0_2 {
    public final AppRestrictionViewModel viewModel;

    public FasDataObserver(AppRestrictionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void b(Object obj) {
        List<ListItem> fasData = (List<ListItem>) obj;
        SemLog.d(AppRestrictionViewModel.LOG_TAG, "Fas data has been changed!!! WE SHOULD apply this change to the UI");
        y_2 mediator = this.viewModel.restrictionSource;
        ArrayList<ListItem> listItems;
        if (fasData == null) {
            listItems = null;
        } else {
            // Sized to the input, so the copy holds fewer items when some entries were null.
            listItems = new ArrayList<>(fasData.size());
            for (ListItem item : fasData) {
                if (item != null) {
                    listItems.add(item);
                }
            }
        }
        mediator.k(listItems);
    }
}
