package app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;

import app.ui.widget.PositionViewHolder;

/** A checkable app row of the manual fix list: icon, title, summary, check box and divider. */
public final class ContentViewHolder extends PositionViewHolder {
    public final View container;
    public final ImageView icon;
    public final TextView title;
    public final TextView summary;
    public final CheckBox checkBox;
    public final View divider;

    public ContentViewHolder(View view) {
        super(view);
        this.container = view.findViewById(R.id.manual_fix_item_container);
        this.icon = view.findViewById(R.id.manual_fix_item_icon);
        this.title = view.findViewById(R.id.manual_fix_item_title);
        this.summary = view.findViewById(R.id.manual_fix_item_summary);
        this.checkBox = view.findViewById(R.id.manual_fix_item_checkbox);
        this.divider = view.findViewById(R.id.manual_fix_item_divider);
    }
}
