/*
 * Binds a dashboard menu row, built on MenuCategoryBaseView, from a DashboardItem and wires up its
 * tap handling. bind stores the host delegate that CategoryClickListener later reads, so it must
 * run before any click. bindData fills the title, subtitle, divider and switch state, shapes the
 * container's corners by item position, dims disabled rows and attaches the listener.
 * updateVisibility ignores its arguments and keeps the row visible.
 */
package dashboard;

import android.content.Context;
import android.view.View;

import app.restrict.MultiDelegate;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import dashboard.model.DashboardItem;

public final class MenuCategoryView extends MenuCategoryBaseView {
    public MultiDelegate host;

    public MenuCategoryView(Context context) {
        super(context);
    }


    @Override
    public final void bind(MultiDelegate multiDelegate, int resId) {
        this.host = multiDelegate;
    }

    @Override
    public final void bindData(DashboardItem itemData) {
        setTitle(itemData.title);
        setSubTitle(itemData.description);
        setSubTitleVisibility(itemData.active);
        setVisibilityItem(true);
        setDivider(itemData);
        // The item's hidden flag decides whether the switch bar shows, and the same flag picks the
        // click kind below.
        setSwitchBarVisible(itemData.hidden);
        setSwitchChecked(itemData.visible);
        RoundedCornerLinearLayout rcMenuDiv = (RoundedCornerLinearLayout) this.findViewById(R.id.menu_container);
        // Ids below 100 take corner values 3, 12 or 15 for positions 1, 2 and 3; other ids and
        // positions keep the container's existing corners.
        if (itemData.id < 100) {
            if (itemData.position == 1) {
                rcMenuDiv.setRoundedCorners(3);
            } else if (itemData.position == 2) {
                rcMenuDiv.setRoundedCorners(12);
            } else if (itemData.position == 3) {
                rcMenuDiv.setRoundedCorners(15);
            }
        }
        setEnable(itemData);
        // Item 6 gets the high-emphasis subtitle color only when its switch bar is not shown.
        if ((itemData.id == 6) && (!itemData.hidden)) {
            setSubTitleColor(context.getColor(R.color.battery_protection_subtext_primary_high_color_theme));
        }

        // A row showing its switch gets kind 0, so a tap toggles the switch and runs the entry's
        // action; otherwise it gets kind 1, and a tap only shows a suggestion.
        if(itemData.hidden) {
            this.getClickView().setOnClickListener(new CategoryClickListener(this, itemData, 0));
        } else {
            this.getClickView().setOnClickListener(new CategoryClickListener(this, itemData, 1));
        }
    }


    private void setDivider(DashboardItem itemData) {setDivider(itemData.checked);}
    private void setEnable(DashboardItem itemData) {
        if (itemData.enabled) {
            setCategoryContentViewAlpha(1.0f);
        } else {
            // Disabled rows keep their click listener but are drawn at 40% opacity.
            setCategoryContentViewAlpha(0.4f);
        }
    }


    @Override
    public final void updateVisibility(DashboardItem itemData, boolean visible, boolean isFirst) {
        setVisibilityItem(true);
    }

    @Override
    public View getClickView() {
        return findViewById(R.id.menu_container);
    }
}
