package com.samsung.android.sm.view;

/**
 * A view whose rounded corners are set and read as a mask of corner flags.
 */
public interface RoundedCornerView {
    int getRoundedCorners();

    void setRoundedCorners(int corners);
}
