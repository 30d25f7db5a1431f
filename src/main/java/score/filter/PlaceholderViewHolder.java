/*
 * A detail-list row that binds nothing. bindItem ignores its item and the class inherits the no-op
 * listener and change hooks, so the row shows only its placeholder layout.
 */
package score.filter;

import com.samsung.android.sm.score.data.DetailItem;

import app.ui.binding.PlaceholderBinding;

public final class PlaceholderViewHolder extends DetailViewHolder {
    public PlaceholderViewHolder(PlaceholderBinding placeholderBinding) {
        super(placeholderBinding.root);
    }

    @Override // score.filter.DetailViewHolder
    public final void bindItem(DetailItem detailItem) {
    }
}
