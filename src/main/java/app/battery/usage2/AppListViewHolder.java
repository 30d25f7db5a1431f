/*
 * Holds the views of one app row in the usage list. Each view is looked up once by id when the
 * holder is built, so binding code reuses them without searching the row layout again.
 */
package app.battery.usage2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;

public class AppListViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView infoView;
    public final ImageView iconView;
    public final View dividerView;
    public final TextView subTitleView;

    public AppListViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.title);
        this.infoView = view.findViewById(R.id.info);
        this.iconView = view.findViewById(R.id.icon);
        this.dividerView = view.findViewById(R.id.divider_line);
        // findViewById returns null when the inflated row has no view with this id, so code
        // binding these fields should allow for null.
        this.subTitleView = view.findViewById(R.id.sub_title_anomaly);
    }
}
