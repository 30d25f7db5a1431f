/*
 * Holds the title, summary and checkbox views of one list row; ItemSelectListener reads the
 * checkbox.
 */
package app.zalbemex;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ItemViewHolder {
    public TextView title;
    public TextView summary;
    public CheckBox checkBox;
}
