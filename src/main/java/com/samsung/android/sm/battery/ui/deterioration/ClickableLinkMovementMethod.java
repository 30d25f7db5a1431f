/*
 * Routes taps on a TextView's text to ClickableSpans. The touch point is turned into a character
 * offset; a press highlights the span's range, and a release clears the highlight and fires the
 * span's onClick. One shared instance lives in sInstance and is created on first use by
 * BatteryDeteriorationDialog.
 */
package com.samsung.android.sm.battery.ui.deterioration;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClickableLinkMovementMethod extends LinkMovementMethod {
    public static ClickableLinkMovementMethod sInstance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Touch coordinates are relative to the view, so padding is subtracted and scroll is
            // added to get layout coordinates. For example, x 120 with left padding 16 and scrollX
            // 0 gives 104.
            int x2 = x - widget.getTotalPaddingLeft();
            int y2 = y - widget.getTotalPaddingTop();
            int x3 = x2 + widget.getScrollX();
            int y3 = y2 + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y3);
            int off = layout.getOffsetForHorizontal(line, x3);
            // A zero-width query at the offset returns the spans that cover it; if several
            // overlap, only the first one is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    Selection.removeSelection(buffer);
                    links[0].onClick(widget);
                } else {
                    ClickableSpan[] spans2 = links;
                    Selection.setSelection(buffer, buffer.getSpanStart(spans2[0]), buffer.getSpanEnd(spans2[0]));
                }
                return true;
            }
            // A tap away from any link clears a leftover highlight, and every other action, such
            // as a move, falls through to LinkMovementMethod.
            Selection.removeSelection(buffer);
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
