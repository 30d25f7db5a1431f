/*
 * Detail row around a generic layout whose bind ignores the item, so the row shows the layout
 * unchanged.
 */
package app.care.background;

import com.samsung.android.sm.score.data.DetailItem;

import app.ui.binding.GenericItemBinding;

public final class EmptyItemHolder extends DetailViewHolder {
    public EmptyItemHolder(GenericItemBinding genericItemBinding) {
        super(genericItemBinding.root);
    }

    @Override
    public final void bind(DetailItem detailItem) {
    }
}
