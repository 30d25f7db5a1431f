/*
 * Holds the views of one checkable app row. The constructor leaves all four fields null;
 * SuspiciousListAdapter.createContentViewHolder assigns them right after inflating
 * checkable_list_item.
 */
package suspicious.apps;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class CheckableItemViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public ImageView icon;
    public TextView title;
    public RoundedCornerRelativeLayout container;

    public CheckableItemViewHolder(View view) {
        super(view);
    }
}
