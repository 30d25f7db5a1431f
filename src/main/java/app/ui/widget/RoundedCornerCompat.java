/*
 * Extends SeslRoundedCorner but passes corner flags through only when they are 15 or less. Larger
 * values are ignored and the current corners stay.
 */
package app.ui.widget;

import android.content.Context;

import androidx.appcompat.util.SeslRoundedCorner;

public final class RoundedCornerCompat extends SeslRoundedCorner {
    @Override
    public final void setRoundedCorners(int i) {
        if (i <= 15) {
            super.setRoundedCorners(i);
        }
    }

    public RoundedCornerCompat(Context context, boolean z) {
        super(context, z);
    }
}
