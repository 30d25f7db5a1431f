package app.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The view that shows a suggestion; it slides in and out under its animation tag. */
public class SuggestionView extends LinearLayout {
    public SuggestionView(Context context) {
        super(context);
    }

    public SuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
