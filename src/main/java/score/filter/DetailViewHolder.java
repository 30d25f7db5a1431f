/*
 * Base holder for detail list rows. It keeps the item view's Context for subclasses and requires
 * bindItem, while bindListener and bindChanges are no-ops that subclasses override only when their
 * rows need them.
 */
package score.filter;

import android.content.Context;
import android.view.View;

import app.excepted.ui.CallbackDispatcher;
import com.samsung.android.sm.score.data.DetailItem;

import widgets.BaseViewHolder;

public abstract class DetailViewHolder extends BaseViewHolder {
    public final Context context;

    public DetailViewHolder(View view) {
        super(view);
        this.context = view.getContext();
    }

    public abstract void bindItem(DetailItem detailItem);

    public void bindListener(DetailItem detailItem, CallbackDispatcher callbackDispatcher) {
    }

    public void bindChanges(DetailItem detailItem, DetailItem detailItem2) {
    }
}
