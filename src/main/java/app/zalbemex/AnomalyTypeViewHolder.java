/*
 * Holds a type row's checkbox, title and the TestMenuItem it shows.
 */
package app.zalbemex;

import android.widget.CheckBox;
import android.widget.TextView;

public final class AnomalyTypeViewHolder {
    public CheckBox checkBox;
    public TextView title;
    public TestMenuItem item;
}
