package insets;

import android.view.View;

/** Small helpers that apply window insets to views as padding. */
public final class InsetsUtils {
    private InsetsUtils() {
    }

    /** Sets the view's bottom padding, keeping its other paddings. */
    public static void updateBottomPadding(View view, int bottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }
}
