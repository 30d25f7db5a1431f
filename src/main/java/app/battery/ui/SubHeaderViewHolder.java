/*
 * Shows one of two sub-header labels and exposes the row to accessibility as a heading whose
 * spoken text is the visible label.
 */
package app.battery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.battery.model.ListItem;
import app.ui.binding.SubheaderBaseBinding;

public final class SubHeaderViewHolder extends ItemViewHolder {
    public SubheaderBaseBinding binding;

    public SubHeaderViewHolder(View view) {
        super(view);
    }

    @Override // app.battery.ui.ItemViewHolder
    public final void bindItem(ListItem listItem) {
        TextView textView;
        SubheaderBaseBinding subheaderBinding = this.binding;
        // Flag 1 shows the automatically-added label and takes precedence over flag 16, which
        // shows the user-added label; with neither flag, label visibility is left unchanged and
        // the description is null.
        if ((listItem.getFlags() & 1) != 0) {
            subheaderBinding.automaticallyAddedLabel.setVisibility(View.VISIBLE);
            subheaderBinding.userAddedLabel.setVisibility(View.GONE);
            textView = subheaderBinding.automaticallyAddedLabel;
        } else if ((listItem.getFlags() & 16) != 0) {
            subheaderBinding.automaticallyAddedLabel.setVisibility(View.GONE);
            subheaderBinding.userAddedLabel.setVisibility(View.VISIBLE);
            textView = subheaderBinding.userAddedLabel;
        } else {
            textView = null;
        }
        // bindItem is overridden without calling super, so the item field is never set for
        // sub-headers.
        View itemView = this.a;
        ViewCompat.setAccessibilityHeading(itemView, true);
        itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        itemView.setContentDescription(textView != null ? textView.getText() : null);
        ViewCompat.setAccessibilityDelegate(itemView, new com.google.android.material.datepicker.o_2(4));
    }
}
