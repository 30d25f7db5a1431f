/*
 * BaseViewHolder subclass that adds nothing beyond passing its view up.
 */
package view.holder;

import android.view.View;

import widgets.BaseViewHolder;

public final class SimpleViewHolder
extends BaseViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
