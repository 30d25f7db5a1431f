// Stand-in for the list inside ViewPager2 (short name q_2): every page is as large as the pager,
// and only the current page shows.
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class q_2 extends RecyclerView {
    private final ViewPager2 mPager;

    public q_2(Context context, ViewPager2 pager) {
        super(context);
        mPager = pager;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int current = mPager == null ? 0 : mPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(i == current ? VISIBLE : GONE);
            child.layout(0, 0, r - l, b - t);
        }
    }
}
