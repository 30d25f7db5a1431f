/*
 * Holds the checkbox, title and subtitle views of one header row.
 */
package app.testmenu;

import android.widget.CheckBox;
import android.widget.TextView;

public final class AnomalyHeaderViewHolder {
    public CheckBox checkBox;
    public TextView title;
    public TextView subtitle;
}
