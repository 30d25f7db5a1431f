/*
 * Looks up the name, icon, detail, checkbox, divider and rounded container views of one app row
 * once, at construction, so binding code reuses them instead of searching the view tree on each
 * bind. The checkbox id comes from the AppCompat library's resources, not the app's own.
 */
package app.cleanup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import widgets.BaseViewHolder;

public final class AppItemViewHolder extends BaseViewHolder {
    public final CheckBox checkBox;
    public final View divider;
    public final TextView detail;
    public final ImageView icon;
    public final RoundedCornerRelativeLayout layout;
    public final TextView name;

    public AppItemViewHolder(View view) {
        super(view);
        this.name = (TextView) view.findViewById(R.id.app_name);
        this.icon = (ImageView) view.findViewById(R.id.app_icon);
        this.detail = (TextView) view.findViewById(R.id.app_detail);
        this.checkBox = (CheckBox) view.findViewById(androidx.appcompat.R.id.checkbox);
        this.divider = view.findViewById(R.id.divider_line);
        this.layout = (RoundedCornerRelativeLayout) view.findViewById(R.id.app_layout);
    }
}
