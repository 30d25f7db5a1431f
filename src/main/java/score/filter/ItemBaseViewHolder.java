/*
 * Holds an ItemBaseBinding and uses its root view as the row's item view.
 */
package score.filter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemBaseBinding;

public final class ItemBaseViewHolder extends RecyclerView.ViewHolder {
    public final ItemBaseBinding binding;

    public ItemBaseViewHolder(ItemBaseBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
