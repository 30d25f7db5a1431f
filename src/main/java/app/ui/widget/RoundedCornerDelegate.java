/*
 * Creates RoundedCornerCompat instances from the DcRoundedCorner styleable and lets implementers
 * forward corner changes to their own instance.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.samsung.android.lool.R;

public interface RoundedCornerDelegate {
    /**
     * Reads the first styled attribute as the corner flag (default 0), sets the theme's corner
     * color for mask 0xF, and then applies the flag.
     */
    static RoundedCornerCompat createRoundedCorner(Context context, AttributeSet attrs) {
        RoundedCornerCompat roundedCorner = new RoundedCornerCompat(context, false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DcRoundedCorner);
        int roundedCornerFlag = a.getInteger(0, 0);
        // The flag is already copied into a local, so the array can be recycled before it is used.
        a.recycle();
        roundedCorner.setRoundedCornerColor(0xF, RoundedCornerUtils.getRoundedCornerColor(context));
        roundedCorner.setRoundedCorners(roundedCornerFlag);

        return roundedCorner;
    }

    default void setRoundedCorners(int roundedCornerFlag) {
        getSeslInstance().setRoundedCorners(roundedCornerFlag);
    }

    RoundedCornerCompat getSeslInstance();
}
