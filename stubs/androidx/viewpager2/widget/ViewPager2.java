// Stand-in for AndroidX ViewPager2: pages from a RecyclerView adapter, one page shown at a time,
// full size; page changes reach the registered callbacks (kept in c.b).
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends ViewGroup {
    /** Hears page changes. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /** The registered callbacks (b), told of each change in turn. */
    public static final class Callbacks extends OnPageChangeCallback {
        public final List<OnPageChangeCallback> b = new ArrayList<>();

        @Override
        public void onPageSelected(int position) {
            for (OnPageChangeCallback callback : new ArrayList<>(b)) {
                callback.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (OnPageChangeCallback callback : new ArrayList<>(b)) {
                callback.onPageScrollStateChanged(state);
            }
        }
    }

    public final Callbacks c = new Callbacks();
    private final RecyclerView mList;
    private int mCurrentItem;
    private boolean mUserInputEnabled = true;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new q_2(context, this);
        mList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mList.setAdapter(adapter);
        mCurrentItem = 0;
        requestLayout();
    }

    public RecyclerView.Adapter getAdapter() {
        return mList.getAdapter();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (target != mCurrentItem) {
            mCurrentItem = target;
            mList.requestLayout();
            c.onPageSelected(target);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        c.b.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        c.b.remove(callback);
    }

    public void setUserInputEnabled(boolean enabled) {
        mUserInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return mUserInputEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mList.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mList.layout(0, 0, r - l, b - t);
    }
}
