/*
 * Binds one row of a detail list from a DetailItem, using one of four layouts: a description
 * header, a category header, a checkable item, or a progress row with a done mark. The constructor
 * used fixes type, and every cast of binding is chosen by type. For progress rows, bind also
 * writes to the item: a status of 1 becomes 2 once its animation starts, so the next bind of that
 * item draws the mark without replaying it. Only checkable rows react in updateState and
 * bindActions.
 */
package app.care.background;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.DetailItem;

import analytics.events.AppUtils;
import app.listeners.ListenerDispatcher;
import app.ui.ClickActionListener;
import app.ui.binding.CategoryHeaderBaseBinding;
import app.ui.binding.CheckableItemBaseBinding;
import app.ui.binding.HeaderDescriptionBaseBinding;
import app.ui.binding.ProgressDoneBaseBinding;
import databinding.BindingLayout;

public final class DetailItemHolder extends DetailViewHolder {
    // Which of the bindings below this holder was built from
    public final int type;
    /**
     * Stored as the common BindingLayout so refreshState can run pending bindings for any row; the
     * casts elsewhere rely on type matching the binding class each constructor stores here.
     */
    public final BindingLayout binding;

    public DetailItemHolder(HeaderDescriptionBaseBinding binding2) {
        super(binding2.root);
        this.type = 0;
        this.binding = binding2;
    }

    /**
     * z shows the category's divider when true and removes it from layout when false; it is set
     * only here, so a recycled holder keeps the choice it was built with.
     */
    public DetailItemHolder(CategoryHeaderBaseBinding binding2, boolean z) {
        super(binding2.root);
        this.type = 1;
        this.binding = binding2;
        binding2.dividerView.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public DetailItemHolder(CheckableItemBaseBinding checkableItemBaseBinding) {
        super(checkableItemBaseBinding.root);
        this.type = 2;
        this.binding = checkableItemBaseBinding;
    }

    public DetailItemHolder(ProgressDoneBaseBinding progressDoneBaseBinding) {
        super(progressDoneBaseBinding.root);
        this.type = 3;
        this.binding = progressDoneBaseBinding;
    }

    @Override
    public final void bind(DetailItem detailItem) {
        BindingLayout bindingLayout = this.binding;
        switch (this.type) {
            case 0:
                String label = detailItem.label;
                HeaderDescriptionBaseBinding headerDescriptionBaseBinding = (HeaderDescriptionBaseBinding)bindingLayout;
                headerDescriptionBaseBinding.descriptionText.setText(label);
                return;
            case 1:
                String categoryLabel = detailItem.label;
                CategoryHeaderBaseBinding categoryHeaderBaseBinding = (CategoryHeaderBaseBinding)bindingLayout;
                categoryHeaderBaseBinding.categoryText.setText(categoryLabel);
                AppUtils.setHeaderDescription(this.context, categoryHeaderBaseBinding.categoryText, categoryLabel);
                return;
            case 2:
                CheckableItemBaseBinding checkableItemBaseBinding = (CheckableItemBaseBinding)bindingLayout;
                // The check box ends up checked only when status is 1; any other status, such as 0
                // or 2, leaves it unchecked.
                boolean checked = true;
                // A null or empty label removes the text view from layout instead of leaving a
                // blank line; the if branch makes it visible again for a recycled row that had
                // hidden it.
                if (detailItem.label != null && !TextUtils.isEmpty(detailItem.label)) {
                    checkableItemBaseBinding.labelView.setText(detailItem.label);
                    checkableItemBaseBinding.labelView.setVisibility(View.VISIBLE);
                } else {
                    checkableItemBaseBinding.labelView.setVisibility(View.GONE);
                }
                checkableItemBaseBinding.iconView.setImageDrawable(detailItem.icon);
                if (detailItem.status != 1) {
                    checked = false;
                }
                checkableItemBaseBinding.checkBox.setChecked(checked);
                return;
            default:
                ProgressDoneBaseBinding progressDoneBaseBinding = (ProgressDoneBaseBinding)bindingLayout;
                String statusLabel = detailItem.label;
                int status = detailItem.status;
                // Only an empty, non-null label hides the label view; a null label takes the else
                // branch and is shown with setText(null).
                if (statusLabel != null && statusLabel.isEmpty()) {
                    progressDoneBaseBinding.labelView.setVisibility(View.GONE);
                    progressDoneBaseBinding.iconView.setImageDrawable(detailItem.icon);
                } else {
                    progressDoneBaseBinding.labelView.setVisibility(View.VISIBLE);
                    progressDoneBaseBinding.labelView.setText(statusLabel);
                    progressDoneBaseBinding.iconView.setImageDrawable(detailItem.icon);
                }
                // The tint goes on the drawable just set in either branch, so an item with no icon
                // skips it.
                Drawable drawable = progressDoneBaseBinding.iconView.getDrawable();
                Context context = this.context;
                if (drawable != null) {
                    progressDoneBaseBinding.iconView.getDrawable().setTint(context.getColor(R.color.dashboard_category_icon_color_theme));
                }
                // Status picks the indicator: 3 shows a red mark at once, 2 a green mark at once,
                // 1 a green mark with its animation, and any other value hides the mark and shows
                // the progress bar.
                if (status == 3) {
                    progressDoneBaseBinding.progressBar.setVisibility(View.GONE);
                    progressDoneBaseBinding.doneView.setColor(context.getColor(R.color.red_check_icon_tint_color_on_content_bg_theme));
                    progressDoneBaseBinding.doneView.setVisibility(View.VISIBLE);
                    progressDoneBaseBinding.doneView.drawImmediately();
                    return;
                } else if (status == 2) {
                    progressDoneBaseBinding.doneView.setColor(context.getColor(R.color.green_check_icon_tint_color_on_content_bg_theme));
                    progressDoneBaseBinding.doneView.setVisibility(View.VISIBLE);
                    progressDoneBaseBinding.doneView.drawImmediately();
                    progressDoneBaseBinding.progressBar.setVisibility(View.GONE);
                    return;
                } else if (status == 1) {
                    progressDoneBaseBinding.doneView.setColor(context.getColor(R.color.green_check_icon_tint_color_on_content_bg_theme));
                    progressDoneBaseBinding.doneView.setVisibility(View.VISIBLE);
                    progressDoneBaseBinding.progressBar.setVisibility(View.GONE);
                    progressDoneBaseBinding.doneView.playAnimation();
                    // Moving status to 2 sends later binds of this item to the status 2 branch,
                    // which draws the mark at once, so scrolling the row back into view does not
                    // replay the animation.
                    detailItem.status = 2;
                    return;
                } else {
                    progressDoneBaseBinding.doneView.setVisibility(View.GONE);
                    progressDoneBaseBinding.progressBar.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }

    @Override
    public void updateState(DetailItem detailItem, DetailItem detailItem2) {
        if (this.type == 2) {
            CheckableItemBaseBinding checkableItemBaseBinding = (CheckableItemBaseBinding)this.binding;
            // The divider shows only when both given items are non-null and their ranks are equal;
            // a null on either side hides it.
            if (detailItem != null && detailItem2 != null && detailItem.rank == detailItem2.rank) {
                checkableItemBaseBinding.divider.setVisibility(View.VISIBLE);
            } else {
                checkableItemBaseBinding.divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindActions(DetailItem detailItem, ListenerDispatcher listenerDispatcher) {
        // Rows of the other three types get no click listener here.
        if (this.type != 2) {
            return;
        }
        ((CheckableItemBaseBinding)this.binding).itemLayout.setOnClickListener(new ClickActionListener(this, detailItem, listenerDispatcher, 7));
    }

    /** Runs the row's pending bindings, so a state just changed shows at once. */
    public final void refreshState() {
        this.binding.executePendingBindings();
    }
}
