/*
 * Holds the description header; bindItem leaves the item unset, because AppPowerDetailAdapter
 * writes the text through binding directly.
 */
package app.battery.ui;

import android.view.View;

import app.battery.model.ListItem;
import app.ui.binding.TextBinding;

public final class DescriptionViewHolder extends ItemViewHolder {
    public TextBinding binding;

    public DescriptionViewHolder(View view) {
        super(view);
    }

    @Override // app.battery.ui.ItemViewHolder
    public final void bindItem(ListItem listItem) {
    }
}
