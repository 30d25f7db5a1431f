/*
 * Binds a description row's text and its two spacer views, found by id. Any view missing from the
 * layout is null and skipped.
 */
package app.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.u1_2;

import com.samsung.android.lool.R;

public final class DescriptionViewHolder extends u1_2 {
    public final TextView descriptionText;
    public final View topSpacer;
    public final View bottomSpacer;

    public DescriptionViewHolder(View view) {
        super(view);
        this.descriptionText = (TextView) view.findViewById(R.id.description);
        this.topSpacer = view.findViewById(R.id.description_top_spacer);
        this.bottomSpacer = view.findViewById(R.id.description_bottom_spacer);
    }

    /**
     * The spacers always take opposite states: z true hides the top spacer and shows the bottom
     * one, and z false does the reverse.
     */
    public final void bindDescription(CharSequence charSequence, boolean z) {
        int i = 0;
        if (this.descriptionText != null) {
            this.descriptionText.setText(charSequence);
        }
        if (this.topSpacer != null) {
            this.topSpacer.setVisibility(z ? View.GONE : View.VISIBLE);
        }
        if (this.bottomSpacer != null) {
            View view = this.bottomSpacer;
            if (!z) {
                // 8 is View.GONE, and the initial 0 is View.VISIBLE.
                i = 8;
            }
            view.setVisibility(i);
        }
    }
}
