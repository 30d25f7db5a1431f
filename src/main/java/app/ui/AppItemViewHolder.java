/*
 * Row holder with icon and title fields. The constructor only passes the view to the superclass,
 * so both fields stay null until assigned.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.u1_2;

public final class AppItemViewHolder extends u1_2 implements DispatchCommand {
    public ImageView icon;
    public TextView title;

    public AppItemViewHolder(View view) {
        super(view);
    }
}
