package app.care.background;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.t1_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.DetailItem;

import java.util.ArrayList;

import app.common.ui.ListLayoutHolder;
import app.dashboard2.AutoFixViewModel;
import app.qualerel.QualeRel;
import app.selectlist.FooterAdapter;
import app.ui.ResultDispatcher;
import fixlist.AutoFixAdapter;
import dashboard.model.ItemIdLists;

/**
 * The auto fix page's list in the dashboard copy: one row per fix type whose item is shown, in
 * the order of the primary item ids; the item observer marks a row done when its fix finishes.
 * Rows use the auto fix row layout.
 */
public final class DetailListAdapter extends FooterAdapter {
    public final FragmentActivity activity;
    public final Fragment fragment;
    public final AutoFixViewModel owner;
    public final ArrayList<Integer> itemIds = new ArrayList<>(ItemIdLists.primaryItemIds);
    public final ArrayList<DetailItem> detailItems = new ArrayList<>();
    public final ArrayList<DetailItem> items = detailItems;
    public final ResultDispatcher observer = new ResultDispatcher(9, this);
    /** The view the rows' reveal animation runs on. */
    public final View animatedView;
    public ListLayoutHolder layoutHolder;
    public boolean listReady;
    public boolean animating;
    public boolean checkFinished;
    public int viStatus;
    public int paddingBottom;

    public DetailListAdapter(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.owner = new ViewModelProvider(activity).get(AutoFixViewModel.class);
        View root = fragment.getView();
        View list = root != null ? root.findViewById(R.id.recycler_view) : null;
        this.animatedView = list != null ? list : new View(activity);
    }

    /**
     * The row of a fix type, from the item its fixer keeps; null when the type has no fixer or its
     * item is hidden. A row's type is its fix type and its status tells whether the fix is done
     * (1) or still running (0); an animated row starts as running.
     */
    public DetailItem createItem(int id, boolean animate) {
        DetailItem item = AutoFixAdapter.row(activity, owner, id, animate);
        if (item != null) {
            item.status = item.type;
            item.type = id;
        }
        return item;
    }

    /**
     * The fix-all pass: every shown row goes back to running (0) and its fix type is fixed
     * through the qualerel; the item observer marks each row done when its fix finishes.
     */
    public void runAutoFix() {
        QualeRel qualeRel = QualeRel.getInstance(activity);
        for (DetailItem item : detailItems) {
            item.status = 0;
            qualeRel.fix(item.type);
        }
        f();
    }

    public void notifyItemUpdated(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getContentItemCount() {
        return detailItems.size();
    }

    @Override
    public void bindContentViewHolder(t1_2 holder, int position) {
        ((AutoFixAdapter.RowHolder) holder).bind(detailItems.get(position), detailItems.get(position).status == 1);
    }

    @Override
    public t1_2 createContentViewHolder(ViewGroup parent, int viewType) {
        return new AutoFixAdapter.RowHolder(LayoutInflater.from(activity).inflate(R.layout.score_detail_item_auto, parent, false));
    }
}
