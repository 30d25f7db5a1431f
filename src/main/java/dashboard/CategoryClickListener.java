/*
 * Handles a tap on a dashboard menu row and picks its behaviour from the kind given at
 * construction. Kind 0 toggles the owner's switch and then runs the matching category entry's
 * action. Every other kind shows a suggestion snackbar for the matching item. Both paths cast the
 * owner's host delegate to ScoreCategoryView and look the item up by id in its view model, so the
 * owner must be bound to a host before a click arrives.
 */
package dashboard;

import android.view.View;

import app.dashboard.ScoreCategoryView;
import category.CategoryEntry;
import app.dashboard3.DashboardUtils;
import app.restrict.MultiDelegate;

import dashboard.model.DashboardItem;

public final class CategoryClickListener implements View.OnClickListener {
    public final MenuCategoryView owner;
    public final DashboardItem item;
    public final int kind;


    public CategoryClickListener(MenuCategoryView owner, DashboardItem item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // MenuCategoryView passes 0 when the row shows its switch bar and 1 otherwise.
        switch (this.kind) {
            case 0:
                {
                    MenuCategoryView o = owner;
                    o.switchView.toggle();

                    MultiDelegate multiDelegate = o.host;
                    {
                        int id2 = item.id;
                        Object obj = multiDelegate.delegate;
                        ScoreCategoryView scoreCategoryView = (ScoreCategoryView) obj;

                        // This local shadows the item field, which is why the id is read from the
                        // field one line earlier.
                        CategoryEntry item = (CategoryEntry) scoreCategoryView.viewModel.items.get(id2);
                        if (item != null && item.isActionable()) {
                            item.performAction();
                        }
                    }
                    return;
                }

            default:
                {
                    MultiDelegate multiDelegate = owner.host;
                    {
                        int id3 = item.id;
                        Object obj = multiDelegate.delegate;
                        ScoreCategoryView scoreCategoryView = (ScoreCategoryView)obj;

                        app.dashboard5.DashboardItem itemData = scoreCategoryView.viewModel.items.get(id3);
                        // A missing entry for the id silently skips the snackbar.
                        if (itemData != null) {
                            DashboardUtils.showSuggestionSnackbar(scoreCategoryView.context, itemData);
                        }

                    }
                    return;
                }
        }
    }
}
