/*
 * Concrete u1_2 that only wraps the given view and binds nothing itself.
 */
package app.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.u1_2;

public final class SimpleViewHolder extends u1_2 {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
