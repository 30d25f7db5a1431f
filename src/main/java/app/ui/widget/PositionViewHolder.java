/*
 * Abstract u1_2 subclass that wraps a view and carries a mutable position, starting at 0.
 */
package app.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.u1_2;

public abstract class PositionViewHolder extends u1_2 {
    public int position;

    public PositionViewHolder(View view) {
        super(view);
        this.position = 0;
    }
}
