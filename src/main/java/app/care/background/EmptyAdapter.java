/*
 * Footer adapter whose content is always a single placeholder row. The row is built fresh on each
 * bind from an empty DetailItem and shown through a holder that VelmelinUtils creates for view
 * type 10. If textResId is set to a nonzero string resource before the row binds, that string
 * becomes the item's label; left at 0, the label stays empty.
 */
package app.care.background;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sm.score.data.DetailItem;

import app.selection.FooterAdapter;
import app.ui.widget.RoundedCornerUtils;
import app.velmelin.utils.VelmelinUtils;

public final class EmptyAdapter extends FooterAdapter {
    public final Context context;
    public int textResId = 0;

    public EmptyAdapter(FragmentActivity activity) {
        this.context = activity;
        setHasStableIds(true);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DetailViewHolder detailViewHolder = (DetailViewHolder) viewHolder;
        // Placeholder item that only carries the optional message text
        DetailItem detailItem = new DetailItem();
        detailItem.timestamp = 0L;
        detailItem.score = 10;
        detailItem.label = "";
        detailItem.icon = null;
        detailItem.type = -1;
        detailItem.pkgUid = null;
        detailItem.issueCount = -1;
        Context context2 = this.context;
        if (this.textResId != 0) {
            detailItem.label = context2.getString(this.textResId);
        }
        detailViewHolder.bind(detailItem);
        // The placeholder is always the first content row, so its position is fixed at 0 rather
        // than taken from the argument.
        detailViewHolder.position = 0;
        detailViewHolder.itemView.setBackgroundColor(RoundedCornerUtils.getRoundedCornerColor(context2));
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        return VelmelinUtils.createScoreDetailViewHolder(viewGroup, layoutInflater, viewType);
    }

    @Override
    public int getContentCount() {
        // Fixed at one even when textResId is 0, so the placeholder row is present whether or not
        // a message is set.
        return 1;
    }

    @Override
    public int getContentViewType(int position) {
        // Every content row uses view type 10, the same value as the placeholder's score. The
        // footer type 2999 must stay distinct from it.
        return 10;
    }

    @Override
    public int getDefaultFooterViewType() {
        return 2999;
    }
}
