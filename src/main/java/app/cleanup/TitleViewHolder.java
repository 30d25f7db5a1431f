/*
 * Holds a title TextView that callers assign; the constructor only passes the view to
 * BaseViewHolder.
 */
package app.cleanup;

import android.view.View;
import android.widget.TextView;

import widgets.BaseViewHolder;

public final class TitleViewHolder extends BaseViewHolder {
    public TextView title;

    public TitleViewHolder(View view) {
        super(view);
    }
}
