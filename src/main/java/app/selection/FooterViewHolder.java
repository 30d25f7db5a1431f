/*
 * Holds an inflated footer row view that carries no bound data. Binding only adjusts its minimum
 * height.
 */
package app.selection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View view) {
        super(view);
    }
}
