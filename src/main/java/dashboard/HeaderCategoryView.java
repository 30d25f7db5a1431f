/*
 * A dashboard section header whose text comes from a string resource chosen by the item. It
 * ignores the host, view type and visibility calls, and the whole view is its click target.
 */
package dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.restrict.MultiDelegate;

import com.samsung.android.lool.R;

import dashboard.model.DashboardItem;

public final class HeaderCategoryView extends CategoryViewBase {

    public Context context;

    public HeaderCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bind(MultiDelegate multiDelegate, int resId) {
    }

    /**
     * itemData.type is used directly as a string resource id.
     */
    public final void bindData(DashboardItem itemData) {
        ((TextView) this.findViewById(R.id.header)).setText(context.getString(itemData.type));
    }

    @Override
    public View getClickView() {
        return this;
    }

    public final void updateVisibility(DashboardItem itemData, boolean visible, boolean isFirst) {
    }

}
