/*
 * Declares the contract for dashboard row views. bind attaches the host delegate and view type,
 * bindData fills the row from an item, getClickView names the tap target, and updateVisibility
 * handles show and hide requests.
 */
package dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.restrict.MultiDelegate;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import dashboard.model.DashboardItem;

public abstract class CategoryViewBase extends RoundedCornerLinearLayout {

    public CategoryViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void bind(MultiDelegate multiDelegate, int viewType);

    public abstract void bindData(DashboardItem itemData);

    public abstract View getClickView();

    public abstract void updateVisibility(DashboardItem itemData, boolean visible, boolean isFirst);

}
