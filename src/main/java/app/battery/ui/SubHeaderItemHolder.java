/*
 * Binds a subheader row: flag 1 shows the automatically-added label and flag 16 the user-added
 * label, hiding the other. The row becomes an accessibility heading whose content description is
 * the text of the shown label. It also gets an accessibility delegate built with the talkback
 * header string.
 */
package app.battery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.samsung.android.lool.R;

import app.battery5.Metrics;
import app.ui.binding.SubheaderBaseBinding;

public final class SubHeaderItemHolder extends BaseItemHolder {
    public SubheaderBaseBinding binding;

    @Override
    public final void bindItem(Metrics metrics) {
        SubheaderBaseBinding b = binding;
        CharSequence headerText = null;
        TextView visibleTitle = null;
        // Flag 1 is tested first, so a row with both flags shows the automatic label. With neither
        // flag, both labels keep their previous visibility.
        if ((metrics.getCapacity() & 1) != 0) {
            b.automaticallyAddedLabel.setVisibility(View.VISIBLE);
            b.userAddedLabel.setVisibility(View.GONE);
            visibleTitle = b.automaticallyAddedLabel;
        } else if ((metrics.getCapacity() & 16) != 0) {
            b.automaticallyAddedLabel.setVisibility(View.GONE);
            b.userAddedLabel.setVisibility(View.VISIBLE);
            visibleTitle = b.userAddedLabel;
        }

        View itemView = this.a_3;
        ViewCompat.setAccessibilityHeading(itemView, true);
        itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        if (visibleTitle != null) {
            headerText = visibleTitle.getText();
        }

        // With neither flag, the description is set to null instead of either label's text.
        itemView.setContentDescription(headerText);
        String roleDescription = itemView.getContext().getString(R.string.talkback_header);
        ViewCompat.setAccessibilityDelegate(itemView, new androidx.preference.d0_2(7, roleDescription));
    }

    public SubHeaderItemHolder(View view) {
        super(view);
    }
}
