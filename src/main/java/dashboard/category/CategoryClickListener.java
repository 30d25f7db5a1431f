/*
 * Handles taps on a switch category row: mode 0 flips the row's switch and forwards the toggle to
 * the matching managed item, and any other mode opens that item. Both paths find the item by
 * looking up the category id in the view model of the CategoryView held as the bound holder's
 * target, so bindHolder must run before a click.
 */
package dashboard.category;

import android.view.View;

import scoreboard.CategoryView;
import model.CategoryInfo;
import ui.ManagedItem;
import launch.ContactSupportChecker;

import app.glance.TaggedHolder;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryInfo item;
    public final SwitchCategoryItemView owner;
    public final int mode;

    public CategoryClickListener(SwitchCategoryItemView owner, CategoryInfo item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SwitchCategoryItemView itemView = owner;
                // The switch is toggled in the view first, so its state changes even when the item
                // is missing or unavailable.
                itemView.careItemSwitch.toggle();
                CategoryClickListener.onClickHandler(itemView.categoryHolder, item);
                break;

            default:
                CategoryClickListener.onItemClick(owner.categoryHolder, item);
                break;
        }
    }

    private static void onClickHandler(TaggedHolder holder, CategoryInfo baseData) {
        CategoryView categoryView = (CategoryView) holder.target;
        int categoryId = baseData.id;
        ManagedItem item = (ManagedItem) categoryView.viewModel.items.get(categoryId);
        // The toggle reaches the item only when it exists and reports itself available.
        if (item != null && item.isAvailable()) {
            item.onSwitchToggled();
        }
    }

    public static void onItemClick(TaggedHolder holder, CategoryInfo baseData) {
        CategoryView categoryView = (CategoryView) holder.target;
        int categoryId = baseData.id;
        ManagedItem item = (ManagedItem) categoryView.viewModel.items.get(categoryId);
        if (item != null) {
            ContactSupportChecker.openItem(categoryView.context, item);
        }
    }
}
