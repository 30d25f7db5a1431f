package com.samsung.android.sm.battery.ui.setting;

import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AppLabelHelper;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.data.AppItem;
import app.ui.binding.AppSelectionBinding;
import arrayutil.ArrayUtils;
import lib.sm.app.core.base.SmBaseActivity;

/**
 * The app list of an app sleeping screen (sleeping, deep sleeping or unmonitored apps). Mode 1000
 * shows the apps by name; add (1001) and delete (1002) show them with check boxes under an action
 * mode whose Done hands the checked apps to the screen's callback. Leaving the action mode tells
 * the callback the list left the mode.
 */
public class AdaptivePowerObserver implements ActionMode.Callback {
    private final SmBaseActivity activity;
    private final AppListCallback callback;
    private final CollapsingToolbarLayout collapsingToolbar;
    private final String title;
    private final String description;
    private final AppLabelHelper labels;
    private final List<AppItem> items = new ArrayList<>();
    private final Set<AppItem> checked = new LinkedHashSet<>();
    private final Rows rows = new Rows();
    private AppSelectionBinding binding;
    private ActionMode actionMode;
    private int mode = 1000;

    public AdaptivePowerObserver(SmBaseActivity activity, AppListCallback callback, CollapsingToolbarLayout collapsingToolbar, String title, String description, int listType) {
        this.activity = activity;
        this.callback = callback;
        this.collapsingToolbar = collapsingToolbar;
        this.title = title;
        this.description = description;
        this.labels = new AppLabelHelper(activity);
    }

    public void setBinding(AppSelectionBinding binding) {
        this.binding = binding;
    }

    /** Puts the rows and the description into the bound layout. */
    public void init() {
        binding.appListView.setLayoutManager(new LinearLayoutManager(activity));
        binding.appListView.setAdapter(rows);
        ((TextView) binding.getRoot().findViewById(R.id.list_description)).setText(description);
    }

    public void initViews() {
        init();
    }

    /** The rows are drawn again (names may have changed while the screen was away). */
    public void start() {
        rows.notifyDataSetChanged();
    }

    /** Nothing of the list runs while the screen is paused. */
    public void pause() {
    }

    /** Nothing of the list runs while the screen is stopped. */
    public void stop() {
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        checked.clear();
        if (mode != 1000 && actionMode == null) {
            actionMode = activity.startSupportActionMode(this);
        } else if (mode == 1000 && actionMode != null) {
            ActionMode leaving = actionMode;
            actionMode = null;
            leaving.finish();
        }
    }

    /** Shows the rows of the mode, the title, and the count of checked apps in the action mode. */
    public void refresh() {
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle(title);
        }
        if (actionMode != null) {
            actionMode.setTitle(activity.getResources().getQuantityString(R.plurals.count_selected_title, checked.size(), checked.size()));
        }
        rows.notifyDataSetChanged();
    }

    public void updateMenu() {
        refresh();
    }

    /** The uids of the checked apps. */
    public int[] getCheckedList() {
        int[] uids = new int[checked.size()];
        int i = 0;
        for (AppItem item : checked) {
            uids[i++] = item.getUid();
        }
        return uids;
    }

    public List<AppItem> getSelectedItems() {
        return new ArrayList<>(checked);
    }

    public void setItems(List<AppItem> apps) {
        items.clear();
        if (apps != null) {
            items.addAll(apps);
        }
        checked.retainAll(items);
        refresh();
    }

    public void setAppList(List<AppItem> apps) {
        setItems(apps);
    }

    /** The first sort order of the add list. */
    public int getPreSortType() {
        return ArrayUtils.values(2)[0];
    }

    public void setChecked(AppItem item) {
        checked.add(item);
        refresh();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(Menu.NONE, R.id.menu_done, Menu.NONE, R.string.select_list_done);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() != R.id.menu_done) {
            return false;
        }
        callback.onApply(this.mode);
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (actionMode != null) {
            actionMode = null;
            callback.onLeave();
        }
    }

    private String labelOf(AppItem item) {
        return labels.getLabel(new PkgUid(item.packageName));
    }

    /** One row an app: its name, with a check box in add and delete mode. */
    private final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mode == 1000 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = viewType == 0 ? new TextView(activity) : new CheckBox(activity);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppItem item = items.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(labelOf(item));
            if (row instanceof CheckBox) {
                CheckBox box = (CheckBox) row;
                box.setOnCheckedChangeListener(null);
                box.setChecked(checked.contains(item));
                box.setOnCheckedChangeListener((button, isChecked) -> {
                    if (isChecked) {
                        checked.add(item);
                    } else {
                        checked.remove(item);
                    }
                    refresh();
                });
            }
        }
    }
}
