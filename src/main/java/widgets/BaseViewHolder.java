package widgets;

import android.view.View;

import androidx.recyclerview.widget.t1_2;

/**
 * Base of the list row holders: the row view is the holder's item view; each subclass finds its
 * own child views.
 */
public abstract class BaseViewHolder extends t1_2 {
    public BaseViewHolder(View view) {
        super(view);
    }
}
