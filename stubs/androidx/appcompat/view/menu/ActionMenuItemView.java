// Stand-in for AppCompat ActionMenuItemView: the text/icon view of one action menu item.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ActionMenuItemView extends AppCompatTextView {
    public ActionMenuItemView(Context context) {
        super(context);
    }

    public ActionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** True when the item shows as text rather than as an icon. */
    public boolean seslIsTextButtonVisible() {
        CharSequence text = getText();
        return text != null && text.length() > 0;
    }
}
