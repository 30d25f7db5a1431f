/*
 * Binds a category to a generic item row: the main text becomes the subtitle, and the first-bind
 * flag sets the item's visibility.
 */
package com.samsung.android.sm.score.ui.category;

import android.content.Context;
import android.util.AttributeSet;

import yc.BaseItemView;

import zf.CategoryData;

public class DashBoardAdditionalItemView extends BaseItemView {
    public DashBoardAdditionalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindItem(CategoryData data, boolean isFirstBind) {
        setSubTitle(data.mainText);
        setVisibilityItem(isFirstBind);
    }
}
