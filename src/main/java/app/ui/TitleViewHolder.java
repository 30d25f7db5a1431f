/*
 * Row holder with a title; the constructor does not set it, so it stays null until assigned.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import app.ui.widget.PositionViewHolder;

public final class TitleViewHolder extends PositionViewHolder {
    public TextView title;

    public TitleViewHolder(View view) {
        super(view);
    }
}
