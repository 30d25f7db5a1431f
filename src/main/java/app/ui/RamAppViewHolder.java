package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.u1_2;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

/**
 * One running-app row of the resident apps list (ram_list_item): its rounded row layout, check
 * box, icon, and the label and summary texts, taken from the row's children in layout order.
 */
public final class RamAppViewHolder extends u1_2 {
    public final RoundedCornerRelativeLayout roundedLayout;
    public CheckBox checkBox;
    public ImageView iconView;
    public TextView labelView;
    public TextView summaryView;

    public RamAppViewHolder(View view) {
        super(view);
        this.roundedLayout = (RoundedCornerRelativeLayout) view;
        ViewGroup row = (ViewGroup) view;
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof CheckBox) {
                if (checkBox == null) {
                    checkBox = (CheckBox) child;
                }
            } else if (child instanceof ImageView) {
                if (iconView == null) {
                    iconView = (ImageView) child;
                }
            } else if (child instanceof TextView) {
                if (labelView == null) {
                    labelView = (TextView) child;
                } else if (summaryView == null) {
                    summaryView = (TextView) child;
                }
            }
        }
    }
}
