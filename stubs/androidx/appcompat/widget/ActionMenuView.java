// Stand-in for AppCompat ActionMenuView: the platform ActionMenuView under its support name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ActionMenuView extends android.widget.ActionMenuView {
    public ActionMenuView(Context context) {
        super(context);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean seslIsShowOverflowButton() {
        return isOverflowReserved();
    }
}
