/*
 * Base holder for every row type of the app restriction list; subclasses or the factory fill
 * whichever view fields their layout has and leave the rest null.
 */
package app.battery.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.t1_2;

import app.battery.model.ListItem;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class ItemViewHolder extends t1_2 {
    public CheckBox checkBox;
    public ImageView icon;
    public RelativeLayout infoLayout;
    public ListItem item;
    public RoundedCornerRelativeLayout roundedContainer;
    public TextView titleText;

    /**
     * Records the bound item, which click handling reads back; overrides that skip super leave it
     * null.
     */
    public void bindItem(ListItem item) {
        this.item = item;
    }

    public ItemViewHolder(View view) {
        super(view);
    }
}
