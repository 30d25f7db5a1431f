package com.samsung.android.sm.view;

import android.content.Context;

import androidx.appcompat.util.SeslRoundedCorner;

/**
 * The rounded corner painter that a RoundedCornerView owns and draws over its children.
 */
public final class RoundedCornerHelper extends SeslRoundedCorner {
    public RoundedCornerHelper(Context context) {
        super(context);
    }
}
