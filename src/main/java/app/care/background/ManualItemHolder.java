/*
 * Holds the inflated row binding so ManualFixAdapter can reach the title, icon, divider and layout
 * views when binding.
 */
package app.care.background;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemRowBaseBinding;

public final class ManualItemHolder extends RecyclerView.ViewHolder {
    public final ItemRowBaseBinding binding;
    public ManualItemHolder(ItemRowBaseBinding itemRowBaseBinding) {
        super(itemRowBaseBinding.root);
        this.binding = itemRowBaseBinding;
    }
}
