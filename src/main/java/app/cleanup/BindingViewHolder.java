/*
 * Wraps a CheckableItemBindingBase so RecyclerView recycles its root view while the adapter
 * reaches the bound child views.
 */
package app.cleanup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CheckableItemBindingBase;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final CheckableItemBindingBase binding;

    public BindingViewHolder(CheckableItemBindingBase binding) {
        super(binding.root);
        this.binding = binding;
    }
}
