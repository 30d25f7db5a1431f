/*
 * Holds the text view of a description row, which the adapter assigns after construction.
 */
package app.optimize;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DescriptionViewHolder extends RecyclerView.ViewHolder {
    public TextView descriptionView;

    public DescriptionViewHolder(View view) {
        super(view);
    }
}
