/*
 * Caches the views of one issue row, looked up once by id when the holder is built so binding
 * needs no repeated findViewById calls.
 */
package app.welteno;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import widgets.BaseViewHolder;

public final class IssueViewHolder extends BaseViewHolder {

    public final RoundedCornerRelativeLayout container;
    public final CheckBox checkBox;
    public final ImageView icon;
    public final TextView title;
    public final View dividerLine;

    public IssueViewHolder(View itemView) {
        super(itemView);
        container = (RoundedCornerRelativeLayout) itemView.findViewById(R.id.container);
        // This id comes from the AppCompat resources, not the app's own R, so the row layout must
        // use that id.
        checkBox = (CheckBox) itemView.findViewById(androidx.appcompat.R.id.checkbox);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
        dividerLine = itemView.findViewById(R.id.divider_line);
    }
}
