package fixlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.t1_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.DetailItem;

import java.util.ArrayList;

import app.dashboard2.AutoFixViewModel;
import app.dashboard4.SuspiciousItemAdapter;
import app.floatingbottom.AbsFixChildFragment;
import app.observer.DispatchObserver;
import app.selectlist.FooterAdapter;
import dashboard.model.FixItemInfo;
import dashboard.model.ItemIdLists;

/**
 * The auto fix page's list: one row per fix type whose item is shown, in the order of the primary
 * item ids. A row's score is its fix type id and its type tells whether the fix is done (1) or
 * still running (0); the item observer marks a row done when its fix finishes.
 */
public final class AutoFixAdapter extends FooterAdapter {
    public final FragmentActivity activity;
    public final AbsFixChildFragment fragment;
    public final AutoFixViewModel viewModel;
    public final ArrayList<Integer> itemIds = new ArrayList<>(ItemIdLists.primaryItemIds);
    /** The rows shown; the item observer reads them as items. */
    public final ArrayList<DetailItem> selectedItems = new ArrayList<>();
    public final ArrayList<DetailItem> items = selectedItems;
    public final DispatchObserver dataObserver = new DispatchObserver(1, this);
    /** The view the rows' reveal animation runs on. */
    public final View animationView;
    public boolean ready;
    public boolean animating;
    public boolean initialized;
    public int viStatus;

    public AutoFixAdapter(FragmentActivity activity, AbsFixChildFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.viewModel = new ViewModelProvider(activity).get(AutoFixViewModel.class);
        View list = fragment.rootView != null ? fragment.rootView.findViewById(R.id.recycler_view) : null;
        this.animationView = list != null ? list : new View(activity);
    }

    /**
     * The row of a fix type, from the item its fixer keeps; null when the type has no fixer, its
     * item is hidden, or no scan has bound it (a type no worker of the engine scans).
     */
    public DetailItem getDetailItem(int id, boolean animate) {
        return row(activity, viewModel, id, animate);
    }

    /** The row of a fix type as {@link #getDetailItem} gives it. */
    public static DetailItem row(FragmentActivity activity, AutoFixViewModel viewModel, int id, boolean animate) {
        SuspiciousItemAdapter fixer = viewModel.fixers.get(id);
        FixItemInfo info = fixer != null ? (FixItemInfo) fixer.holder.d() : null;
        if (info == null || !info.isUpdated()) {
            return null;
        }
        DetailItem item = new DetailItem();
        item.score = id;
        item.type = animate ? 0 : 1;
        item.label = info.title;
        if (info.icon != 0) {
            item.icon = activity.getDrawable(info.icon);
        }
        item.issueCount = -1;
        return item;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The engine reports its auto fix done once it has fixed every type: each row the list shows is
     * done. It queues no new request, as Continue leads on to pages that read the data a scan clears.
     */
    public void runAutoFix() {
        for (DetailItem item : selectedItems) {
            item.type = 1;
        }
        refresh();
    }

    @Override
    public int getContentItemCount() {
        return selectedItems.size();
    }

    @Override
    public void bindContentViewHolder(t1_2 holder, int position) {
        ((RowHolder) holder).bind(selectedItems.get(position));
    }

    @Override
    public t1_2 createContentViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.score_detail_item_auto, parent, false));
    }

    /**
     * A row of the auto fix list (score_detail_item_auto, whose views are found by their binding
     * tags): the icon and title of the fix, a progress bar while it runs and the done mark once it
     * is done.
     */
    public static final class RowHolder extends t1_2 {
        public final View doneView;
        public final View progressBar;
        public final ImageView icon;
        public final TextView title;

        public RowHolder(View view) {
            super(view);
            doneView = view.findViewWithTag("binding_2");
            progressBar = view.findViewWithTag("binding_3");
            icon = view.findViewWithTag("binding_4");
            title = view.findViewWithTag("binding_5");
        }

        public void bind(DetailItem item) {
            bind(item, item.type == 1);
        }

        public void bind(DetailItem item, boolean done) {
            title.setText(item.label);
            icon.setImageDrawable(item.icon);
            doneView.setVisibility(done ? View.VISIBLE : View.GONE);
            progressBar.setVisibility(done ? View.GONE : View.VISIBLE);
        }
    }
}
