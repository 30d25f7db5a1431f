/*
 * Caches a type row's checkbox and title and the LogLine that row shows.
 */
package app.testmenu;

import android.widget.CheckBox;
import android.widget.TextView;

public final class AnomalyTypeViewHolder {
    public CheckBox checkBox;
    public LogLine item;
    public TextView title;
}
