/*
 * Click handler for one app row. It keeps the holder, row type, app, context, callbacks, list and
 * index captured when the row was bound, and passes them all to AppViewHolder.handleClick on a
 * tap. The click therefore acts on the data as it was at bind time until the row is bound again.
 */
package app.valvaren;

import android.content.Context;
import android.view.View;

import com.samsung.android.sm.core.data.AppData;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    public final SelectedAppCallbacks listener;
    public final AppViewHolder holder;
    public final int type;
    public final AppData appData;
    public final Context context;
    public final List items;
    public final int position;

    public ItemClickListener(AppViewHolder viewHolder, int type, AppData appData, Context context, SelectedAppCallbacks listener, List items, int position) {
        this.holder = viewHolder;
        this.type = type;
        this.appData = appData;
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        List list = this.items;
        int position = this.position;
        AppViewHolder.handleClick(this.holder, this.type, this.appData, this.context, this.listener, list, position);
    }
}
