package ui.dialog.listener;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for the Adapter. Has references to the View widgets.
 */
public final class AppItemViewHolder {
    /**
     * Fields are filled once at inflation and reused through the view's tag.
     */
    public ImageView iconView;
    public TextView descView;
    public TextView nameView;
}
