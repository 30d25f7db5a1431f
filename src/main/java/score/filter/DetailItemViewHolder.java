/*
 * A row holder for the score detail list that serves four row layouts with one class. Each
 * constructor stores its binding together with a viewType: 0 header, 1 category header, 2
 * checkable item, 3 progress row. bindItem, bindChanges and bindListener switch on that value and
 * cast the binding back to the matching class. Only checkable rows react to their neighbours and
 * to clicks. Progress rows also write back to the item to record that its completion animation has
 * played.
 */
package score.filter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.DetailItem;

import app.battery.deterioration.BatteryDeteriorationUtils;
import app.excepted.ui.CallbackDispatcher;
import app.ui.binding.CategoryHeaderBaseBinding;
import app.ui.binding.CheckableItemBaseBinding;
import app.ui.binding.HeaderBaseBinding;
import app.ui.binding.ProgressDoneBaseBinding;
import k2.ViewDataBinding;
import jalrilor.ActionClickListener;

public final class DetailItemViewHolder extends DetailViewHolder {
    /**
     * Its real class depends on viewType, and casting it to any other binding class throws
     * ClassCastException. Each constructor therefore sets both fields together.
     */
    public final ViewDataBinding binding;
    public final int viewType;

    public DetailItemViewHolder(CategoryHeaderBaseBinding categoryHeaderBaseBinding, boolean showDivider) {
        super(categoryHeaderBaseBinding.root);
        this.viewType = 1;
        this.binding = categoryHeaderBaseBinding;
        // The flag decides whether this category header draws its divider.
        categoryHeaderBaseBinding.dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    @Override // score.filter.DetailViewHolder
    public final void bindItem(DetailItem detailItem) {
        switch (this.viewType) {
            case 0:
                String headerLabel = detailItem.label;
                HeaderBaseBinding headerBaseBinding = (HeaderBaseBinding) this.binding;
                headerBaseBinding.headerText.setText(headerLabel);
                return;
            case 1:
                String categoryLabel = detailItem.label;
                CategoryHeaderBaseBinding categoryHeaderBaseBinding = (CategoryHeaderBaseBinding) this.binding;
                categoryHeaderBaseBinding.categoryText.setText(categoryLabel);
                // Marks the category text as a heading for accessibility, using the same label.
                BatteryDeteriorationUtils.setHeaderAccessibility(this.context, categoryHeaderBaseBinding.categoryText, categoryLabel);
                return;
            case 2:
                CheckableItemBaseBinding checkableItemBaseBinding = (CheckableItemBaseBinding) this.binding;
                // A null or empty label hides the label view instead of leaving a blank space.
                if (detailItem.label != null && !TextUtils.isEmpty(detailItem.label)) {
                    checkableItemBaseBinding.labelView.setText(detailItem.label);
                    checkableItemBaseBinding.labelView.setVisibility(View.VISIBLE);
                } else {
                    checkableItemBaseBinding.labelView.setVisibility(View.GONE);
                }
                checkableItemBaseBinding.iconView.setImageDrawable(detailItem.icon);
                // Only type 1 shows as checked; every other type leaves the box unchecked.
                checkableItemBaseBinding.checkBox.setChecked(detailItem.type == 1);
                return;
            default:
                ProgressDoneBaseBinding progressDoneBaseBinding = (ProgressDoneBaseBinding) this.binding;
                String rowLabel = detailItem.label;
                int itemType = detailItem.type;
                // Only a non-null empty label hides the view. A null label keeps the view visible
                // and sets null text.
                if (rowLabel != null && rowLabel.isEmpty()) {
                    progressDoneBaseBinding.labelView.setVisibility(View.GONE);
                } else {
                    progressDoneBaseBinding.labelView.setVisibility(View.VISIBLE);
                    progressDoneBaseBinding.labelView.setText(rowLabel);
                }
                progressDoneBaseBinding.iconView.setImageDrawable(detailItem.icon);
                // Tints whichever icon the item supplied; an item without an icon gets no tint.
                if (progressDoneBaseBinding.iconView.getDrawable() != null) {
                    Drawable drawable = progressDoneBaseBinding.iconView.getDrawable();
                    drawable.setTint(this.context.getColor(R.color.dashboard_category_icon_color_theme));
                }
                // Type 3 shows a red done mark drawn at once, and type 2 a green one drawn at
                // once. Type 1 shows a green one animated, and any other type shows the progress
                // bar.
                if (itemType == 3) {
                    progressDoneBaseBinding.progressBar.setVisibility(View.GONE);
                    progressDoneBaseBinding.doneView.setColor(this.context.getColor(R.color.red_check_icon_tint_color_on_content_bg_theme));
                    progressDoneBaseBinding.doneView.setVisibility(View.VISIBLE);
                    progressDoneBaseBinding.doneView.drawImmediately();
                    return;
                } else if (itemType == 2) {
                    progressDoneBaseBinding.doneView.setColor(this.context.getColor(R.color.green_check_icon_tint_color_on_content_bg_theme));
                    progressDoneBaseBinding.doneView.setVisibility(View.VISIBLE);
                    progressDoneBaseBinding.doneView.drawImmediately();
                    progressDoneBaseBinding.progressBar.setVisibility(View.GONE);
                    return;
                } else if (itemType == 1) {
                    progressDoneBaseBinding.doneView.setColor(this.context.getColor(R.color.green_check_icon_tint_color_on_content_bg_theme));
                    progressDoneBaseBinding.doneView.setVisibility(View.VISIBLE);
                    progressDoneBaseBinding.progressBar.setVisibility(View.GONE);
                    progressDoneBaseBinding.doneView.playAnimation();
                    // Drops the item to type 2 after the animation starts, so a later rebind of
                    // the same item draws the mark at once instead of replaying it.
                    detailItem.type = 2;
                    return;
                } else {
                    progressDoneBaseBinding.doneView.setVisibility(View.GONE);
                    progressDoneBaseBinding.progressBar.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }

    @Override // score.filter.DetailViewHolder
    public void bindChanges(DetailItem detailItem, DetailItem detailItem2) {
        switch (this.viewType) {
            case 2:
                CheckableItemBaseBinding checkableItemBaseBinding = (CheckableItemBaseBinding) this.binding;
                // The divider shows only when both items are non-null and their score fields pass
                // the == check; a null on either side hides it.
                if (detailItem != null && detailItem2 != null && detailItem.score == detailItem2.score) {
                    checkableItemBaseBinding.divider.setVisibility(View.VISIBLE);
                    return;
                } else {
                    checkableItemBaseBinding.divider.setVisibility(View.GONE);
                    return;
                }
            default:
                return;
        }
    }

    @Override // score.filter.DetailViewHolder
    public void bindListener(DetailItem detailItem, CallbackDispatcher callbackDispatcher) {
        switch (this.viewType) {
            case 2:
                ((CheckableItemBaseBinding) this.binding).itemLayout.setOnClickListener(new ActionClickListener(this, detailItem, callbackDispatcher, 1));
                return;
            default:
                return;
        }
    }

    public DetailItemViewHolder(HeaderBaseBinding headerBaseBinding) {
        super(headerBaseBinding.root);
        this.viewType = 0;
        this.binding = headerBaseBinding;
    }

    public DetailItemViewHolder(ProgressDoneBaseBinding progressDoneBaseBinding) {
        super(progressDoneBaseBinding.root);
        this.viewType = 3;
        this.binding = progressDoneBaseBinding;
    }

    public DetailItemViewHolder(CheckableItemBaseBinding checkableItemBaseBinding) {
        super(checkableItemBaseBinding.root);
        this.viewType = 2;
        this.binding = checkableItemBaseBinding;
    }

    /** The row's item changed: its binding binds all its views again. */
    public void notifyChanged() {
        binding.invalidateAll();
    }
}
