package com.samsung.android.sm.view;

/**
 * A view of this package that draws rounded corners over its content.
 */
public interface RoundedCornerView {
    void setRoundedCorners(int roundedCorners);
}
