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

    public View seslGetMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof android.widget.ActionMenuView) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
