/*
 * Holds the one text view of a top or bottom description row, which the adapter assigns after
 * construction.
 */
package app.melvotia.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.t1_2;

public final class DescriptionViewHolder extends t1_2 {
    public TextView descriptionText;

    public DescriptionViewHolder(View view) {
        super(view);
    }
}
