/*
 * Holds the four text views that EntryAdapter looks up once and fills on every bind.
 */
package app.privoro.analysis;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EntryHolder extends RecyclerView.ViewHolder {
    public TextView qValuesView, stateDescView, stateIndexView, visitCountView;

    public EntryHolder(View view) {
        super(view);
    }
}
