/*
 * Binds a switch category row from a CategoryInfo: title, subtitle, divider, switch state, corner
 * shape, enabled opacity and a click listener on the menu container. Rows with a switch get a
 * listener that toggles it and forwards the change, and rows without one get a listener that opens
 * the item. The holder from bindHolder is kept for those listeners, while the mode argument is
 * ignored.
 */
package dashboard.category;

import android.content.Context;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import app.glance.TaggedHolder;
import model.CategoryInfo;

public final class SwitchCategoryItemView extends AbstractSwitchCategoryView {
    public TaggedHolder categoryHolder;

    public SwitchCategoryItemView(Context context) {
        super(context);
    }

    @Override
    public final void bindHolder(TaggedHolder viewHolder, int mode) {
        this.categoryHolder = viewHolder;
    }

    @Override
    public final void bindInfo(CategoryInfo info) {
        setTitle(info.titleRes);
        setSubTitle(info.mainInfoText);
        setSubTitleVisibility(info.subTitleVisible);
        setVisibilityItem(true);
        setDivider(info);
        setSwitchBarVisible(info.hasSwitch);
        setSwitchChecked(info.checked);
        RoundedCornerLinearLayout menuContainerLayout = findViewById(R.id.menu_container);

        // Corners are set only for ids below 100; cornerType 1, 2 and 3 map to 3, 12 and 15, and
        // any other value keeps the current corners.
        if (info.id < 100) {
            if (info.cornerType == 1) {
                menuContainerLayout.setRoundedCorners(3);
            } else if (info.cornerType == 2) {
                menuContainerLayout.setRoundedCorners(12);
            } else if (info.cornerType == 3) {
                menuContainerLayout.setRoundedCorners(15);
            }
        }

        setEnable(info);
        // Info id 6 without a switch gets a separate subtitle color; other rows keep whatever
        // color the subtitle already has.
        if (info.id == 6 && !info.hasSwitch) {
            setSubTitleColor(context.getColor(R.color.battery_protection_subtext_primary_high_color_theme));
        }

        if (info.hasSwitch) {
            getClickView().setOnClickListener(new CategoryClickListener(this, info, 0));
        } else {
            getClickView().setOnClickListener(new CategoryClickListener(this, info, 1));
        }
    }

    @Override
    public final void bindVisibility(CategoryInfo categoryInfo, boolean visible, boolean animate) {
        setVisibilityItem(true);
    }

    @Override
    public View getClickView() {
        return findViewById(R.id.menu_container);
    }

    private void setEnable(CategoryInfo info) {
        if (info.enabled) {
            setCategoryContentViewAlpha(1.0f);
            return;
        }
        // Disabled rows are dimmed to 40% opacity but still receive the click listener below.
        setCategoryContentViewAlpha(0.4f);
    }

    private void setDivider(CategoryInfo info) {
        setDivider(info.showDivider);
    }
}
