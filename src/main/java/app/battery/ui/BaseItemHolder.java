/*
 * Base view holder that keeps the bound Metrics and the optional title, icon, corner, container
 * and checkbox views the detail adapter reads; subclasses assign the views their layout has.
 */
package app.battery.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.u1_2;

import app.battery5.Metrics;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class BaseItemHolder extends u1_2 {
    public Metrics item;
    public TextView titleView;
    public ImageView iconView;
    public RoundedCornerRelativeLayout cornerLayout;
    public RelativeLayout container;
    public CheckBox checkBox;
    public void bindItem(Metrics item) {
        this.item = item;
    }

    public BaseItemHolder(View view) {
        super(view);
    }
}
