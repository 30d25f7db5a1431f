// Stand-in for the SESL text helper: caps a text's size at the given maximum font scale.
package androidx.appcompat.oneui.common.internal.util;

import android.util.TypedValue;
import android.widget.TextView;

public final class TextViewHelperKt {
    private TextViewHelperKt() {
    }

    public static void checkMaxFontScale(TextView textView, int textSizeResId, MaxFontScaleRatio ratio) {
        float fontScale = textView.getResources().getConfiguration().fontScale;
        float size = textView.getResources().getDimensionPixelSize(textSizeResId);
        if (fontScale > ratio.ratio) {
            size = size / fontScale * ratio.ratio;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
