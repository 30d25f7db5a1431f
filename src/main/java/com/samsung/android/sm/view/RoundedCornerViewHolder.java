package com.samsung.android.sm.view;

/**
 * A list row that asks RoundedCornerRecyclerView for rounded corners: 0 none, 16 prepare only,
 * otherwise the corner bits to draw (1, 2, 4, 8).
 */
public interface RoundedCornerViewHolder {
    int getRoundedCorners();
}
