/*
 * Draws a two-dot page indicator: it inflates an icon row into itself, finds the two page icons
 * and marks the current page by opacity, starting with page 0.
 */
package com.samsung.android.sm.battery.ui.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

public class PagerIconView extends LinearLayout {
    private Context context;
    private RoundedCornerLinearLayout container;
    private ImageView[] pageIcons;

    public PagerIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews();
    }

    public void initViews() {
        View view = inflate(context, R.layout.pager_icon_layout, this);
        this.container = (RoundedCornerLinearLayout) view.findViewById(R.id.icon_container);
        this.container.setRoundedCorners(12);
        // The second icon is looked up at R.id.page_0 + 1, so the two ids must be consecutive in
        // the generated R class.
        this.pageIcons = new ImageView[2];
        int iconId = R.id.page_0;
        for (int page = 0; page < 2; page++) {
            this.pageIcons[page] = (ImageView) view.findViewById(iconId);
            iconId++;
        }
        setSelected(0);
    }

    /**
     * The chosen page gets full opacity and the other gets 0.3. An index outside 0..1, such as 5,
     * leaves both icons dimmed.
     */
    public void setSelected(int selectedPage) {
        for (int page = 0; page < 2; page++) {
            if (page == selectedPage) {
                this.pageIcons[page].setAlpha(1.0f);
            } else {
                this.pageIcons[page].setAlpha(0.3f);
            }
        }
    }
}
