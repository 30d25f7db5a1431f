package app.testmenu;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder for app item rows
 */
public final class AppRowHolder {
    /**
     * Kept in the row's tag, so a recycled row skips findViewById.
     */
    public TextView title;
    public ImageView icon;
}
