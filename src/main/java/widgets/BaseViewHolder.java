package widgets;

import android.view.View;

import androidx.recyclerview.widget.t1_2;

/**
 * Base of the list row holders: the row view is the holder's item view; each subclass finds its
 * own child views.
 */
public abstract class BaseViewHolder extends t1_2 {
    /** The row's rounded corners as FooterAdapter sets them: 3 top, 12 bottom, 15 all, 0 none. */
    public int roundedCornerFlags;

    public BaseViewHolder(View view) {
        super(view);
    }
}
