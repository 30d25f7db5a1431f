// Stand-in for AppCompat Toolbar: the platform Toolbar under its support name (through the older support-library
// Toolbar).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Toolbar extends android.support.v7.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getNavButtonView() {
        return getNavigationView();
    }

    /** The view the app placed in the toolbar itself (not its navigation button, title, logo or menu). */
    public View seslGetCustomView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == getNavigationView() || child instanceof android.widget.ActionMenuView) {
                continue;
            }
            if (child instanceof android.widget.TextView
                    && (android.text.TextUtils.equals(((android.widget.TextView) child).getText(), getTitle())
                    || android.text.TextUtils.equals(((android.widget.TextView) child).getText(), getSubtitle()))) {
                continue;
            }
            if (child instanceof android.widget.ImageView && ((android.widget.ImageView) child).getDrawable() == getLogo()
                    && getLogo() != null) {
                continue;
            }
            return child;
        }
        return null;
    }

    public ActionMenuView seslGetMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ActionMenuView) {
                return (ActionMenuView) getChildAt(i);
            }
        }
        return null;
    }
}
