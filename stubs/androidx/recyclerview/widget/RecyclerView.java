// Stand-in for AndroidX RecyclerView: a ViewGroup that shows one child view per adapter item,
// laid out by its layout manager (a plain vertical/horizontal list or a grid), and that rebinds
// its rows whenever the adapter notifies a change. No recycling: every item has its own view.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    Adapter mAdapter;
    LayoutManager mLayout;
    ItemAnimator mItemAnimator = new m_2();
    {
        f0 = mItemAnimator;
    }
    final List<ItemDecoration> mDecorations = new ArrayList<>();
    final x mState = new x();
    final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    final List<ViewHolder> mHolders = new ArrayList<>();
    int mScrollState;
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            rebindRange(start, count, payload);
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    // ---- adapter ----
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        mAdapter = adapter;
        B = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        C = layout instanceof c1_2 ? (c1_2) layout : null;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
        f0 = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mDecorations.add(decoration);
        requestLayout();
    }

    public final void a(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public final void j(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    public final void k(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    public final void w0(OnScrollListener listener) {
        removeOnScrollListener(listener);
    }

    public void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            g0 = state;
            for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
                l.onScrollStateChanged(this, state);
            }
        }
    }

    // ---- holders ----
    /** The holder of a direct child view, or null. */
    public static ViewHolder getHolder(View child) {
        if (child == null) {
            return null;
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    /** A child row leaves the list: its adapter is told the row's holder left the window. */
    @SuppressWarnings("unchecked")
    public final void x(View child) {
        ViewHolder holder = getHolder(child);
        if (mAdapter != null && holder != null) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    public ViewHolder getChildViewHolder(View child) {
        return getHolder(child);
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getHolder(child);
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> T findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? (T) mHolders.get(position) : null;
    }

    public <T extends ViewHolder> T findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    // ---- scrolling ----
    public void scrollToPosition(int position) {
        if (position >= 0 && position < getChildCount()) {
            View child = getChildAt(position);
            if (isVertical()) {
                scrollTo(0, clampScroll(child.getTop(), true));
            } else {
                scrollTo(clampScroll(child.getLeft(), false), 0);
            }
        }
    }

    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    public void smoothScrollBy(int dx, int dy) {
        scrollBy(dx, dy);
    }

    @Override
    public void scrollBy(int dx, int dy) {
        int x = clampScroll(getScrollX() + dx, false);
        int y = clampScroll(getScrollY() + dy, true);
        int ox = getScrollX();
        int oy = getScrollY();
        scrollTo(x, y);
        if (x != ox || y != oy) {
            for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
                l.onScrolled(this, x - ox, y - oy);
            }
        }
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    private float mLastTouch;

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent e) {
        float pos = isVertical() ? e.getY() : e.getX();
        if (e.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
            mLastTouch = pos;
            return false;
        }
        return e.getActionMasked() == android.view.MotionEvent.ACTION_MOVE
                && Math.abs(pos - mLastTouch) > 8 * getResources().getDisplayMetrics().density;
    }

    /** Drags scroll the list along its orientation. */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent e) {
        float pos = isVertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case android.view.MotionEvent.ACTION_DOWN:
                mLastTouch = pos;
                return true;
            case android.view.MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_DRAGGING);
                int delta = Math.round(mLastTouch - pos);
                if (isVertical()) {
                    scrollBy(0, delta);
                } else {
                    scrollBy(delta, 0);
                }
                mLastTouch = pos;
                return true;
            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    @Override
    public int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    public int computeVerticalScrollRange() {
        return Math.max(mContentHeight, getHeight());
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < mContentHeight - getHeight();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return direction < 0 ? getScrollX() > 0 : getScrollX() < mContentWidth - getWidth();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return Math.max(mContentWidth, getWidth());
    }

    private int clampScroll(int value, boolean vertical) {
        int max = vertical ? mContentHeight - getHeight() : mContentWidth - getWidth();
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    boolean isVertical() {
        return !(mLayout instanceof LinearLayoutManager) || ((LinearLayoutManager) mLayout).getOrientation() == VERTICAL;
    }

    // ---- rows ----
    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        mHolders.clear();
        if (mAdapter == null) {
            requestLayout();
            return;
        }
        int count = mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = mAdapter.onCreateViewHolder(this, type);
            holder.mItemViewType = type;
            if (holder instanceof u1_2) {
                ((u1_2) holder).f = type;
            }
            holder.mOwner = this;
            holder.r = mAdapter;
            holder.mItemId = mAdapter.hasStableIds() ? mAdapter.getItemId(i) : NO_ID;
            mHolders.add(holder);
            View view = holder.itemView;
            ViewGroup.LayoutParams given = view.getLayoutParams();
            LayoutParams lp = given == null ? generateDefaultLayoutParams() : generateLayoutParams(given);
            lp.mViewHolder = holder;
            addView(view, lp);
            bind(holder, i, null);
            mAdapter.onViewAttachedToWindow(holder);
        }
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder holder, int position, Object payload) {
        holder.mPosition = position;
        List<Object> payloads = new ArrayList<>();
        if (payload != null) {
            payloads.add(payload);
        }
        mAdapter.onBindViewHolder(holder, position, payloads);
    }

    void rebindRange(int start, int count, Object payload) {
        if (mAdapter == null || mHolders.size() != mAdapter.getItemCount()) {
            rebuild();
            return;
        }
        for (int i = start; i < start + count && i < mHolders.size(); i++) {
            ViewHolder holder = mHolders.get(i);
            if (mAdapter.getItemViewType(i) != holder.mItemViewType) {
                rebuild();
                return;
            }
            bind(holder, i, payload);
        }
        requestLayout();
    }

    // ---- layout ----
    int mContentHeight;
    int mContentWidth;

    private boolean mMeasured;

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // As in the real list, the first layout shows what the adapter holds then, notified or not.
        if (!mMeasured && mAdapter != null && mHolders.size() != mAdapter.getItemCount()) {
            rebuild();
        }
        mMeasured = true;
        int width = MeasureSpec.getSize(widthSpec);
        int span = mLayout instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) mLayout).getSpanCount()) : 1;
        boolean vertical = isVertical();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int innerWidth = Math.max(0, width - padH);
        int cell = span > 1 ? innerWidth / span : innerWidth;
        int total = 0;
        int rowHeight = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.mInsets.setEmpty();
            for (ItemDecoration d : mDecorations) {
                android.graphics.Rect r = new android.graphics.Rect();
                d.getItemOffsets(r, child, this, mState);
                lp.mInsets.left += r.left;
                lp.mInsets.top += r.top;
                lp.mInsets.right += r.right;
                lp.mInsets.bottom += r.bottom;
            }
            int hMargins = lp.leftMargin + lp.rightMargin + lp.mInsets.left + lp.mInsets.right;
            int vMargins = lp.topMargin + lp.bottomMargin + lp.mInsets.top + lp.mInsets.bottom;
            int cws;
            int chs;
            if (vertical) {
                cws = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(Math.max(0, cell - hMargins),
                                lp.width == LayoutParams.MATCH_PARENT || span > 1 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                chs = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                cws = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int h = MeasureSpec.getSize(heightSpec) - padV - vMargins;
                chs = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.AT_MOST);
            }
            child.measure(cws, chs);
            if (vertical) {
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + vMargins);
                if ((i + 1) % span == 0 || i == getChildCount() - 1) {
                    total += rowHeight;
                    rowHeight = 0;
                }
            } else {
                total += child.getMeasuredWidth() + hMargins;
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + vMargins);
            }
        }
        if (vertical) {
            mContentHeight = total + padV;
            mContentWidth = width;
            setMeasuredDimension(width, resolveSize(mContentHeight, heightSpec));
        } else {
            mContentWidth = total + padH;
            mContentHeight = maxHeight + padV;
            setMeasuredDimension(width, resolveSize(mContentHeight, heightSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mLayout).g0(new i1(), new p1_2(mAdapter == null ? 0 : mAdapter.getItemCount()));
        }
        if (mLayout instanceof c1_2) {
            ((c1_2) mLayout).C = r - l;
        }
        int span = mLayout instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) mLayout).getSpanCount()) : 1;
        boolean vertical = isVertical();
        int innerWidth = Math.max(0, (r - l) - getPaddingLeft() - getPaddingRight());
        int cell = span > 1 ? innerWidth / span : innerWidth;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cl = x + lp.leftMargin + lp.mInsets.left + (vertical ? column * cell : 0);
            int ct = y + lp.topMargin + lp.mInsets.top;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + lp.mInsets.left + lp.mInsets.right;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + lp.mInsets.top + lp.mInsets.bottom;
            if (vertical) {
                rowHeight = Math.max(rowHeight, h);
                column++;
                if (column == span) {
                    y += rowHeight;
                    rowHeight = 0;
                    column = 0;
                }
            } else {
                x += w;
            }
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mDecorations) {
            d.onDraw(c, this, mState);
        }
    }

    @Override
    public void dispatchDraw(Canvas c) {
        super.dispatchDraw(c);
        for (ItemDecoration d : mDecorations) {
            d.onDrawOver(c, this, mState);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        boolean vertical = isVertical();
        return new LayoutParams(vertical ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                vertical ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return (LayoutParams) p;
        }
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- short names as called ----
    /** SESL display options (fill the bottom, go-to-top button, last rounded corner, ...) kept for callers; the plain list draws none of them. */
    public boolean F1;
    boolean mOptionC0;
    boolean mOptionD0;
    boolean mOptionE0;
    boolean mOptionF0;
    boolean mOptionG;
    int mGoToTopBottomPadding;
    /** The SESL scroll-bar helper, if one is shown (none in the stand-in). */
    public z1_2 L0;
    /** Edge fading options of the list. */
    public final FadingEdge O1 = new FadingEdge(this);

    public final void C0(boolean enabled) {
        mOptionC0 = enabled;
    }

    /** The same SESL option as D0, under its readable name. */
    public final void setScrollingEnabled(boolean enabled) {
        D0(enabled);
    }

    /** The same SESL option as the F1 field, under its readable name. */
    public final boolean getScrollingAllowed() {
        return F1;
    }

    public final void setScrollingAllowed(boolean allowed) {
        F1 = allowed;
    }

    public final void D0(boolean enabled) {
        mOptionD0 = enabled;
    }

    public final void E0(boolean enabled) {
        mOptionE0 = enabled;
    }

    public final void F0(boolean enabled) {
        mOptionF0 = enabled;
    }

    public final void g(boolean enabled) {
        mOptionG = enabled;
    }

    public void seslSetGoToTopBottomPadding(int padding) {
        mGoToTopBottomPadding = padding;
    }

    /** Whether the list draws its outline stroke; this stand-in draws none, on or off. */
    private boolean seslOutlineStrokeEnabled = true;

    public void seslSetOutlineStrokeEnabled(boolean enabled) {
        seslOutlineStrokeEnabled = enabled;
    }

    private Integer seslFadingEdgeColor;

    /** The list's vertical fading edges on or off. */
    public void seslSetFadingEdgeEnabled(boolean enabled) {
        setVerticalFadingEdgeEnabled(enabled);
    }

    public void seslSetFadingEdgeEnabled(boolean enabled, boolean top, boolean bottom) {
        setVerticalFadingEdgeEnabled(enabled && (top || bottom));
    }

    public void seslSetFadingEdgeEnabled(boolean enabled, int start, int length) {
        setVerticalFadingEdgeEnabled(enabled);
        if (length > 0) {
            setFadingEdgeLength(length);
        }
    }

    /** The color the fading edges fade to. */
    public void seslSetFadingEdgeColor(int color) {
        seslFadingEdgeColor = color;
        invalidate();
    }

    @Override
    public int getSolidColor() {
        return seslFadingEdgeColor != null ? seslFadingEdgeColor : super.getSolidColor();
    }

    public final void A0(int position) {
        scrollToPosition(position);
    }

    public final void K0(int position) {
        smoothScrollToPosition(position);
    }

    public final void J0(int dx, int dy, android.view.animation.Interpolator interpolator, int duration, boolean withNestedScrolling) {
        smoothScrollBy(dx, dy);
    }

    public final void O0() {
        stopScroll();
    }

    /** Scroll distance per unit of a vertical (s0) and a horizontal (r0) scroll event. */
    public final float s0 = android.view.ViewConfiguration.get(getContext()).getScaledVerticalScrollFactor();
    public final float r0 = android.view.ViewConfiguration.get(getContext()).getScaledHorizontalScrollFactor();

    /** Flings with the velocities, each clamped to maxVelocity; false when both are 0. */
    public final boolean S(int velocityX, int velocityY, int minVelocity, int maxVelocity) {
        int vx = Math.max(-maxVelocity, Math.min(velocityX, maxVelocity));
        int vy = Math.max(-maxVelocity, Math.min(velocityY, maxVelocity));
        if (vx == 0 && vy == 0) {
            return false;
        }
        smoothScrollBy(vx, vy);
        return true;
    }

    public final <T extends ViewHolder> T R(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    /** The holder of child, as getHolder. */
    public static ViewHolder X(View child) {
        return getHolder(child);
    }

    /** Edge fading of a list: which edges fade and how far. */
    public static final class FadingEdge {
        private final RecyclerView mList;
        public boolean enabled;
        public int topLength;
        public int bottomLength;

        FadingEdge(RecyclerView list) {
            mList = list;
        }

        public void setFadingEdgeEnabled(boolean enabled, int topLength, int bottomLength, boolean invalidate) {
            this.enabled = enabled;
            this.topLength = topLength;
            this.bottomLength = bottomLength;
            mList.setVerticalFadingEdgeEnabled(enabled);
            mList.setFadingEdgeLength(Math.max(topLength, bottomLength));
            if (invalidate) {
                mList.invalidate();
            }
        }
    }

    // ---- hover scrolling state (short names as called by the hover-scroll handlers) ----
    /** Hover scroll step in dp. */
    public static float T2 = 25f;
    /** The adapter and the layout manager as the handlers read them. */
    public Adapter B;
    public c1_2 C;
    /** The list's context. */
    public final Context K0 = getContext();
    /** Scroll state as last set (0 idle, 1 dragging, 2 settling). */
    public int g0;
    /** Whether hover scrolling is on, and its timing: start (a2_3), elapsed seconds (Z1), last event (d2), delays (b2, c2). */
    public boolean S1;
    public boolean f1;
    public long a2_3;
    public long Z1;
    public long d2;
    public long b2;
    public long c2;
    /** Hover scroll step in pixels, direction (e2) and the direction last handled (s2). */
    public int X1;
    public int e2;
    public int s2;
    public boolean r2;
    public boolean g2;
    public boolean f2;
    public int h2;
    public int s1;
    public int w1;
    public Object q1;
    /** Pointer icons for hover scrolling: current (r1), towards the end (u2) and the start (t2). */
    public android.view.PointerIcon r1;
    public android.view.PointerIcon t2;
    public android.view.PointerIcon u2;
    /** The scroll listener told of hover scrolls. */
    public OnScrollListener y0;
    /** Padding area the rows should stay in. */
    public final android.graphics.Rect p2 = new android.graphics.Rect();
    /** Edge glows: left (b0), top (c0), right (d0), bottom (e0). */
    public android.widget.EdgeEffect b0;
    public android.widget.EdgeEffect c0;
    public android.widget.EdgeEffect d0;
    public android.widget.EdgeEffect e0;
    /** Posts the next hover-scroll step. */
    public final android.os.Handler z2 = new android.os.Handler(android.os.Looper.getMainLooper());
    /** The item animator as the handlers read it. */
    public ItemAnimator f0;

    public final void C() {
        if (e0 == null) {
            e0 = new android.widget.EdgeEffect(getContext());
        }
    }

    public final void D() {
        if (b0 == null) {
            b0 = new android.widget.EdgeEffect(getContext());
        }
    }

    public final void E() {
        if (d0 == null) {
            d0 = new android.widget.EdgeEffect(getContext());
        }
    }

    public final void F() {
        if (c0 == null) {
            c0 = new android.widget.EdgeEffect(getContext());
        }
    }

    /** Redraws the edge glows. */
    public final void H0() {
        postInvalidateOnAnimation();
    }

    /** Whether the list can still move towards its end (p) or its start (q). */
    public final boolean p() {
        return isVertical() ? canScrollVertically(1) : canScrollHorizontally(1);
    }

    public final boolean q() {
        return isVertical() ? canScrollVertically(-1) : canScrollHorizontally(-1);
    }

    /** A nested parent took this hover step; the list itself stays. */
    public final void m(int consumed) {
    }

    /** One scroll step of dx, dy. */
    public final boolean y0(int dx, int dy, int unconsumedX, int unconsumedY, int[] offsetInWindow, int type) {
        scrollBy(dx, dy);
        return true;
    }

    /** The recycler of this list (the stand-in keeps every row's view). */
    public final i1 c = new i1();

    /** Keeps a row's view while it animates away; the stand-in shows changes at once. */
    public final void i(ViewHolder holder) {
    }

    /** Asks for another layout pass and redraw. */
    public final void o0() {
        requestLayout();
        invalidate();
    }

    /** Describes the list for error messages. */
    public final String G() {
        return " " + super.toString() + ", adapter:" + mAdapter + ", layout:" + mLayout + ", context:" + getContext();
    }

    // ---- nested types ----

    /** Row layout parameters; carry the row's holder and the decoration insets. */
    public static class LayoutParams extends d1_2 {
        ViewHolder mViewHolder;
        final android.graphics.Rect mInsets = b;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Supplies the rows. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract int getItemCount();

        public int c() {
            return getItemCount();
        }

        /** The view type of the row at position, as getItemViewType. */
        public int e(int position) {
            return getItemViewType(position);
        }

        /** The position of holder in this adapter: its adapter position when this adapter bound it, else -1. */
        public int T(ViewHolder holder) {
            return holder != null && holder.r == this ? holder.getAdapterPosition() : NO_POSITION;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return d(position);
        }

        /** getItemId under its short name: the stable id of a position, none by default. */
        public long d(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            mHasStableIds = hasStableIds;
        }

        public boolean hasStableIds() {
            return mHasStableIds;
        }

        /** setHasStableIds under the short name the adapters call it by. */
        public void v(boolean hasStableIds) {
            setHasStableIds(hasStableIds);
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onViewRecycled(VH holder) {
        }

        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (!mObservers.contains(observer)) {
                mObservers.add(observer);
            }
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) {
                o.onChanged();
            }
        }

        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) {
                o.onItemRangeChanged(start, count, payload);
            }
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyItemRangeChanged(start, count, null);
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        /** The observers of this adapter, told of changes (short names as called: a, a_3). */
        public final AdapterDataObservable a = new AdapterDataObservable(this);
        public final AdapterDataObservable a_3 = a;

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            notifyDataSetChanged();
        }

        /** Short names as called: f all items changed, g one item changed, h/i/j items inserted, removed, moved. */
        public final void f() {
            notifyDataSetChanged();
        }

        public final void g(int position) {
            notifyItemChanged(position);
        }

        public final void h(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void i(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        public final void j(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }

        public final void notifyItemMoved(int from, int to) {
            notifyDataSetChanged();
        }
    }

    /** Hears changes of an adapter's data. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    /** Tells an adapter's observers of changed items: d(start, count, payload). */
    public static final class AdapterDataObservable {
        private final Adapter mAdapter;

        AdapterDataObservable(Adapter adapter) {
            mAdapter = adapter;
        }

        public void d(int positionStart, int itemCount, Object payload) {
            mAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        /** Stops telling this observer of the adapter's changes. */
        public void unregisterObserver(AdapterDataObserver observer) {
            mAdapter.unregisterAdapterDataObserver(observer);
        }
    }

    /** Holds one row's view. */
    public abstract static class ViewHolder implements A {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        long mItemId = NO_ID;
        RecyclerView mOwner;
        boolean mRecyclable = true;
        /** The adapter that bound this holder; null until it is bound. */
        public Adapter<? extends ViewHolder> r;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwner != null && mOwner.mHolders.contains(this) ? mPosition : NO_POSITION;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final long getItemId() {
            return mItemId;
        }
    }

    /** Places the rows; the RecyclerView lays out a plain list in the manager's orientation. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount();
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = mRecyclerView == null ? null : mRecyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public final View q(int position) {
            return findViewByPosition(position);
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(position);
            }
        }

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }
    }

    /** Animates row changes; the stand-in list shows changes at once. */
    public abstract static class ItemAnimator {
    }

    /** State of a layout or draw pass (short name x). */
    public static class x {
    }

    /** What a list's holders are, as one library build names it (short name A). */
    public interface A {
    }

    /** The holder of a direct child view (short name i). */
    public final A i(View child) {
        return getHolder(child);
    }

    /** Adds offsets and drawing around rows. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, x state) {
            outRect.setEmpty();
        }

        public void onDraw(Canvas c, RecyclerView parent, x state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, x state) {
        }
    }

    /** An item decoration as one library build names it (short name h): c draws over the rows. */
    public abstract static class h extends ItemDecoration {
        public void c(Canvas canvas, RecyclerView parent, x state) {
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, x state) {
            c(canvas, parent, state);
        }
    }

    /** Hears scroll state changes and scroll steps. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            a(recyclerView, newState);
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            b(recyclerView, dx, dy);
        }

        /** Short names of the two callbacks: a state change, b a scroll step. */
        public void a(RecyclerView recyclerView, int newState) {
        }

        public void b(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Moves the list to a target position. */
    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }
    }

    /** Starts a nested scroll along {@code axes}; the type (touch or not) is not kept apart here. */
    public boolean startNestedScroll(int axes, int type) {
        return startNestedScroll(axes);
    }

    /** Offers a pre-scroll to nested parents; the type (touch or not) is not kept apart here. */
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }
}
