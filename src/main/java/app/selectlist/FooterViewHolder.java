/*
 * Holder for footer rows built in FooterAdapter; adds nothing to t1_2.
 */
package app.selectlist;

import android.view.View;

import androidx.recyclerview.widget.t1_2;

public final class FooterViewHolder extends t1_2 {
    public FooterViewHolder(View view) {
        super(view);
    }
}
