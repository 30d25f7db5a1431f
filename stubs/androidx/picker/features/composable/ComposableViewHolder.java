// Stand-in for the SESL app picker's row holder: the row view of one picker item.
package androidx.picker.features.composable;

import android.view.View;

public class ComposableViewHolder {
    public final View itemView;

    public ComposableViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
