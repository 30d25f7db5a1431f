package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.t1_2;

import com.samsung.android.lool.R;

/**
 * Holder of a list's description row (layout description_item_view): the text and the spacers
 * above and below it.
 */
public final class DescriptionViewHolder extends t1_2 {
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
     * Shows the text; a row at the top of the list (atTop) drops its top spacer and keeps the
     * bottom one, any other row the reverse.
     */
    public final void setDescription(CharSequence text, boolean atTop) {
        if (this.descriptionText != null) {
            this.descriptionText.setText(text);
        }
        if (this.topSpacer != null) {
            this.topSpacer.setVisibility(atTop ? View.GONE : View.VISIBLE);
        }
        if (this.bottomSpacer != null) {
            this.bottomSpacer.setVisibility(atTop ? View.VISIBLE : View.GONE);
        }
    }
}
