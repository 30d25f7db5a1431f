// Stand-in for AndroidX NestedScrollView: the platform ScrollView (which takes part in nested scrolling), with a
// scroll listener typed on this class, fading edges in a chosen colour and filled side padding.
package androidx.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView implements SeslScrollable {
    private OnScrollChangeListener scrollListener;
    private boolean fillPadding;
    private final Paint paddingPaint = new Paint();
    private Integer fadingEdgeColor;

    public NestedScrollView(Context context) {
        this(context, null);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /** Go-to-top click: scrolls smoothly back to the top. */
    public static boolean f(NestedScrollView view) {
        view.smoothScrollTo(0, 0);
        return true;
    }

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

    public void seslSetFadingEdgeColor(int color) {
        fadingEdgeColor = color;
        invalidate();
    }

    @Override
    public int getSolidColor() {
        return fadingEdgeColor != null ? fadingEdgeColor : super.getSolidColor();
    }

    public void seslSetFillHorizontalPaddingEnabled(boolean enabled, int color) {
        fillPadding = enabled;
        paddingPaint.setColor(color);
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (fillPadding) {
            int x = getScrollX();
            int y = getScrollY();
            canvas.drawRect(x, y, x + getPaddingLeft(), y + getHeight(), paddingPaint);
            canvas.drawRect(x + getWidth() - getPaddingRight(), y, x + getWidth(), y + getHeight(), paddingPaint);
        }
    }
}
