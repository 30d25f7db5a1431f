// Stand-in for the SESL LinearLayoutCompat: the platform LinearLayout, with optional rounded corners drawn over it.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Canvas;
import android.widget.LinearLayout;

import androidx.appcompat.util.SeslRoundedCorner;

public class SeslLinearLayoutCompat extends LinearLayout {
    public SeslLinearLayoutCompat(Context context) {
        this(context, null);
    }

    public SeslLinearLayoutCompat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeslLinearLayoutCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundedCorner = new SeslRoundedCorner(context);
        roundedCorner.setRoundedCorners(SeslRoundedCorner.ROUNDED_CORNER_NONE);
    }

    private final SeslRoundedCorner roundedCorner;

    public SeslRoundedCorner getRoundedCorner() {
        return roundedCorner;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (roundedCorner.getRoundedCorners() != SeslRoundedCorner.ROUNDED_CORNER_NONE) {
            roundedCorner.drawRoundedCorner(canvas);
        }
    }
}
