/*
 * Declares the contract for a scrolling view that takes ScrollCallback listeners and can be
 * disposed. Its defaults refuse drags and report no SeslScrollable, and a static helper decides
 * whether a view shows any content.
 */
package app.powermode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;
import androidx.core.widget.SeslScrollable;

import java.util.Iterator;

import oneui.floatingtoolbar.ScrollCallback;

public interface ScrollableView {
    void addListener(ScrollCallback scrollCallback);

    default boolean canHandleDrag(int x, int y, int mode) {
        return false;
    }

    void dispose();

    default SeslScrollable getScrollable() {
        return null;
    }

    void removeListener(ScrollCallback scrollCallback);

    // True for a group without visible children, a text view without text, or a plain View
    static boolean isViewEmpty(View view) {
        if (view instanceof ViewGroup) {
            Iterator<View> it = ViewGroupKt.getChildren((ViewGroup) view).iterator();
            while (it.hasNext()) {
                // Only VISIBLE children count, so a group whose children are all INVISIBLE or
                // GONE, or that has no children, is empty.
                if (it.next().getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return true;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null || text.length() == 0;
        }
        // Only an instance of exactly View is empty; any subclass, such as an ImageView, returns
        // false.
        return view.getClass() == View.class;
    }
}
