// Stand-in for AndroidX CardView: a FrameLayout for a card; a(card, l, t, r, b) sets its padding.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Content padding (c) and the shadow padding the card adds (d). */
    public final android.graphics.Rect c = new android.graphics.Rect();
    public final android.graphics.Rect d = new android.graphics.Rect();
    private boolean mUseCompatPadding;
    private boolean mPreventCornerOverlap = true;

    public boolean getUseCompatPadding() {
        return mUseCompatPadding;
    }

    public void setUseCompatPadding(boolean use) {
        mUseCompatPadding = use;
        requestLayout();
    }

    public boolean getPreventCornerOverlap() {
        return mPreventCornerOverlap;
    }

    public void setPreventCornerOverlap(boolean prevent) {
        mPreventCornerOverlap = prevent;
        requestLayout();
    }

    public static void a(CardView card, int left, int top, int right, int bottom) {
        card.setPadding(left, top, right, bottom);
    }
}
