/*
 * Click listener that, at bind time, captures the holder, view mode, item, context, listener, list
 * and index. On each click it forwards them unchanged to ExceptedAppHolder.handleClick.
 */
package app.excepted.ui;

import android.content.Context;
import android.view.View;

import com.samsung.android.sm.core.data.AppData;

import java.util.List;

public final class ExceptedItemClickListener implements View.OnClickListener {
    public final ExceptedAppHolder holder;
    public final int position;
    public final AppData item;
    public final Context context;
    public final AppListItem listener;
    public final List items;
    public final int index;

    public ExceptedItemClickListener(ExceptedAppHolder holder, int position, AppData item,
                             Context context, AppListItem listener, List items, int index) {
        this.holder = holder;
        // bind passes the view mode here, and handleClick switches on it as the click type.
        this.position = position;
        this.item = item;
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ExceptedAppHolder.handleClick(holder, position, item, context, listener, items, index);
    }
}
