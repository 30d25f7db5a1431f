/*
 * Makes the clicked row the only selected entry of a TestListAdapter: every entry's flag is
 * cleared, the entry at the stored position is set, and the adapter is told to redraw. Nothing
 * happens if the row's holder has no checkbox.
 */
package app.zalbemex;

import android.view.View;
import android.widget.CheckBox;

public final class ItemSelectListener implements View.OnClickListener {
    public final TestListAdapter adapter;
    public final ItemViewHolder holder;
    public final int position;

    public ItemSelectListener(TestListAdapter testListAdapter, ItemViewHolder itemViewHolder, int i) {
        this.adapter = testListAdapter;
        this.holder = itemViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkBox = this.holder.checkBox;
        if (checkBox != null) {
            // single selection: clear all, then mark the clicked entry
            for (int i = 0; i < adapter.getItems().size(); i++) {
                ((TestMenuEntry) adapter.getItems().get(i)).selected = Boolean.FALSE;
            }
            ((TestMenuEntry) adapter.getItems().get(position)).selected = Boolean.TRUE;
            // The stored position must be a valid index into the adapter's items; the redraw makes
            // the list reflect the new flags.
            adapter.notifyDataSetChanged();
        }
    }
}
