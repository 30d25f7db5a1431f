/*
 * Base for detail-list rows: stores the row view's Context at construction for subclasses,
 * requires bind, and gives bindActions and updateState empty defaults, so a subclass overrides
 * only the ones it needs.
 */
package app.care.background;

import android.content.Context;
import android.view.View;

import app.listeners.ListenerDispatcher;
import app.ui.widget.PositionViewHolder;

import com.samsung.android.sm.score.data.DetailItem;

public abstract class DetailViewHolder extends PositionViewHolder {
    public final Context context;
    public DetailViewHolder(View view) {
        super(view);
        context = view.getContext();
    }

    public abstract void bind(DetailItem detailItem);

    public void bindActions(DetailItem detailItem, ListenerDispatcher listenerDispatcher) {
    }

    public void updateState(DetailItem detailItem, DetailItem detailItem2) {
    }
}
