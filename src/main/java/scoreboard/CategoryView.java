/*
 * Builds, lays out and refreshes the dashboard's category item views from the view model's active
 * items, and reacts to handler messages. The constructor gets CategoryViewModel from the
 * activity's ViewModelStore and registers an observer on each active item. It then orders the
 * items' infos into up to three sections, with a header info before sections 2 and 3. setupLayout
 * needs rootView set first: it inflates the grid and calls arrangeColumns, which makes one view
 * per info, places it in one or two columns and records itemViews and side-by-side pairs.
 * updateItemViews binds infos to those views, and handleMessage runs the scan animation, the
 * default state and item highlights.
 */
package scoreboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.picker.widget.q_2;

import com.samsung.android.lool.R;
import dashboard.category.AbstractCategoryView;
import dashboard.category.CategoryItemView;
import dashboard.category.HeaderCategoryView;
import dashboard.category.SecurityCategoryItemView;
import dashboard.category.SwitchCategoryItemView;
import extras.ViewModelExtras;
import helpers.ViewModelHelpers;
import app.glance.TaggedHolder;
import lookup.ClassLookup;
import messaging.WeakMessageTarget;
import dashboard.model.ItemIdLists;
import model.CategoryInfo;
import app.observer.DispatchObserver;
import provider.ViewModelResolver;
import glance.widget.util.ClassReference;
import app.ui2.TaskRunner;
import ui.ManagedItem;
import app.analytics.util.DisplayRefreshUtils;
import app.dashboard2.CategoryViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CategoryView implements WeakMessageTarget {
    public final Context context;
    public final FragmentActivity fragment;
    public final CategoryViewModel viewModel;
    public View rootView;
    public ViewGroup constraintContainer;
    /**
     * Keyed by CategoryInfo.id and rebuilt by each arrangeColumns call; a lookup gives null for
     * any id that has not been laid out yet.
     */
    public final HashMap<Integer, AbstractCategoryView> itemViews = new HashMap<>();
    /**
     * Holds the laid-out order, including the header infos with ids 101 and 102 that the
     * constructor inserts.
     */
    public final ArrayList<CategoryInfo> items;
    /**
     * Starts at 1 and becomes 3 after message 1002; highlights run only while it is 1 or 3.
     */
    public int viewState = 1;
    public final BatteryStateTask scanDefaultTask = new BatteryStateTask(this, 0);
    public final q_2 highlightHandler = new q_2(this);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each entry holds two ids placed in the same row of the two-column grid, first the left one
     * and then the right one.
     */
    public final ArrayList<int[]> pairedItems = new ArrayList<>();
    public final BatteryStateTask scanAnimationTask = new BatteryStateTask(this, 1);
    /**
     * 0 means one column and 1 means two columns; arrangeColumns stores it so updateItemViews
     * knows whether to sync heights.
     */
    public int columnMode = 0;
    public final TaggedHolder itemListener = new TaggedHolder(26, this);

    public CategoryView(FragmentActivity context, FragmentActivity fragment, DashboardFragment dashboardFragment) {
        this.context = context;
        this.fragment = fragment;
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        // The creation extras and provider are built from the fragment's own store and default
        // factory, so the model lives as long as that store.
        ViewModelExtras extras = ViewModelHelpers.defaultCreationExtras(fragment, viewModelStore, "store", factory, "factory");
        ViewModelResolver provider = ViewModelHelpers.createProvider(extras, "defaultCreationExtras", viewModelStore, factory, extras);
        ClassReference classReference = ClassLookup.getClassReference(CategoryViewModel.class);
        String qualifiedName = classReference.getQualifiedName();
        // A local or anonymous class has no qualified name, so no key can be built for it.
        if(qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        // The key has the same prefix ViewModelProvider uses for its default key, so other code
        // that asks this store for CategoryViewModel gets this same instance.
        this.viewModel = ((CategoryViewModel)provider.get(classReference, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName)));
        this.items = new ArrayList<>();
        // First pass: an observer is registered only for ids in levelIds whose item exists and is
        // active; dashboardFragment is passed as the owner.
        for(Integer itemId : ItemIdLists.levelIds) {
            int id = itemId;
            ManagedItem item = (ManagedItem) this.viewModel.itemsById.get(id);
            if(item != null && item.isActive()) {
                item.observe(dashboardFragment, new DispatchObserver(23, this));
            }
        }

        ArrayList<CategoryInfo> items = this.items;
        items.clear();
        ArrayList<CategoryInfo> activeInfos = new ArrayList<>();
        // Second pass over the same ids collects the infos in levelIds order, skipping missing or
        // inactive items.
        for(Integer itemId : ItemIdLists.levelIds) {
            int id = itemId;
            ManagedItem item = (ManagedItem) this.viewModel.itemsById.get(id);
            if(item != null && item.isActive()) {
                activeInfos.add(item.info);
            }
        }

        ArrayList<CategoryInfo> orderedInfos = new ArrayList<>();
        // Section 1 has no header, section 2 is performance care, section 3 is additional care
        TreeMap<Integer, List<CategoryInfo>> sections = new TreeMap<>();
        for(CategoryInfo info : activeInfos) {
            int id = info.id;
            int section;
            // lowLevelIds is checked first, so an id in both lists goes to section 2.
            if(ItemIdLists.lowLevelIds.contains(id)) {
                section = 2;
            } else if(ItemIdLists.highLevelIds.contains(id)) {
                section = 3;
            } else {
                section = 1;
            }
            sections.putIfAbsent(section, new ArrayList<>());
            sections.get(section).add(info);
        }

        for(Map.Entry<Integer, List<CategoryInfo>> entry : sections.entrySet()) {
            int section = entry.getKey();
            List<CategoryInfo> sectionInfos = entry.getValue();
            // Header ids 101 and 102 are at least 100, so arrangeColumns builds
            // HeaderCategoryViews for them; their cornerType and showDivider are not set here.
            if(section != 1) {
                if(section == 2) {
                    orderedInfos.add(new CategoryInfo(101, R.string.dashboard_performance_care));
                } else {
                    orderedInfos.add(new CategoryInfo(102, R.string.dashboard_additional_care));
                }
            }

            for(int i = 0; i < sectionInfos.size(); ++i) {
                CategoryInfo info = sectionInfos.get(i);
                // 3 = single item, 1 = first, 2 = last, 0 = middle
                int cornerType = sectionInfos.size() == 1 ? 3 : i == 0 ? 1 : i == sectionInfos.size() - 1 ? 2 : 0;
                // Every item except the first one in its section gets showDivider true.
                boolean showDivider = i != 0;
                info.cornerType = cornerType;
                info.showDivider = showDivider;
                orderedInfos.add(info);
            }
        }

        items.addAll(orderedInfos);
    }

    public final void arrangeColumns(int columnMode) {
        // Returns before setupLayout has inflated the grid, and in that case columnMode is left
        // unchanged.
        if(this.constraintContainer == null) {
            return;
        }

        this.columnMode = columnMode;
        SeslLinearLayoutCompat leftColumn = this.constraintContainer.findViewById(R.id.grid_column_left);
        SeslLinearLayoutCompat rightColumn = this.constraintContainer.findViewById(R.id.grid_column_right);
        SeslLinearLayoutCompat fullSpanContainer = this.constraintContainer.findViewById(R.id.full_span_container);
        // All three containers and both maps are emptied, so repeated calls rebuild everything
        // from scratch and never duplicate views.
        leftColumn.removeAllViews();
        rightColumn.removeAllViews();
        fullSpanContainer.removeAllViews();
        this.itemViews.clear();
        this.pairedItems.clear();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        int gridIndex = 0;
        int pendingId = -1;
        for(CategoryInfo info : this.items) {
            int id = info.id;
            AbstractCategoryView categoryView;
            // The view type comes from the id: 4 gives a security view, 6 to 99 a switch view, 100
            // and above a header, and any other id, 5 included, a plain CategoryItemView.
            if(id == 4) {
                categoryView = new SecurityCategoryItemView(this.context);
            }
            else if(id > 5 && id < 100) {
                categoryView = new SwitchCategoryItemView(this.context);
            }
            else if(id >= 100) {
                HeaderCategoryView headerView = new HeaderCategoryView(this.context, null);
                categoryView = headerView;
                // The header is emptied and the header layout is inflated into it directly; it is
                // then marked as an accessibility heading.
                categoryView.removeAllViews();
                headerView.context = this.context;
                LayoutInflater.from(this.context).inflate(R.layout.dashboard_category_header, categoryView, true);
                categoryView.setAccessibilityHeading(true);
            }
            else {
                categoryView = new CategoryItemView(this.context);
            }

            categoryView.bindHolder(this.itemListener, columnMode);
            if(columnMode == 1) {
                // In two-column mode, switch items and headers (ids above 5) span the full width,
                // while ids up to 5 go alternately to the left and right columns.
                if(id > 5) {
                    fullSpanContainer.addView(categoryView);
                }
                else {
                    ViewGroup column = gridIndex % 2 == 0 ? leftColumn : rightColumn;
                    // From the second row on, each grid item gets a margin view above it in its
                    // column, so gridIndex 2 and 3 each get one.
                    if(gridIndex >= 2) {
                        column.addView(inflater.inflate(R.layout.dashboard_category_grid_margin, column, false));
                    }

                    column.addView(categoryView);
                    // Remember the ids of items placed side by side so their heights can be synced
                    if(pendingId < 0) {
                        pendingId = id;
                    }
                    else {
                        int[] pair = {pendingId, id};
                        this.pairedItems.add(pair);
                        pendingId = -1;
                    }

                    ++gridIndex;
                }
            }
            else {
                fullSpanContainer.addView(categoryView);
            }

            // If two infos share an id, the later view replaces the earlier one in the map, but
            // both stay attached to the layout.
            this.itemViews.put(id, categoryView);
        }
    }

    public final void setupLayout() {
        // rootView must already be assigned; the container is emptied on each call.
        ViewGroup container = (ViewGroup)this.rootView.findViewById(R.id.category_item_container);
        container.removeAllViews();
        // inflate with attachToRoot true returns the root it was given, so constraintContainer
        // refers to container, and arrangeColumns searches the grid columns inside it.
        this.constraintContainer = (ViewGroup)LayoutInflater.from(this.context).inflate(R.layout.dashboard_category_grid_constraint, container, true);
        // Wide screens get the two-column grid; all others get a single full-span column.
        if(DisplayRefreshUtils.isWideScreen(this.context)) {
            this.arrangeColumns(1);
            return;
        }

        this.arrangeColumns(0);
    }

    public final void updateItemViews(boolean isVisible, boolean isAnimate) {
        Log.i("DashBoard.CategoryView", "updateItemViews, isVisible : " + isVisible + ", isAnimate : " + isAnimate);
        // Infos without a view, for example before setupLayout has run, are skipped.
        for(CategoryInfo info : this.items) {
            AbstractCategoryView categoryView = this.itemViews.get(info.id);
            if(categoryView != null) {
                categoryView.bindInfo(info);
                categoryView.bindVisibility(info, isVisible, isAnimate);
            }
        }

        // Height syncing applies only to the two-column layout, and only to pairs where both views
        // are CategoryItemViews.
        if(this.columnMode == 1 && !this.itemViews.isEmpty() && !this.pairedItems.isEmpty()) {
            for(int[] pair : this.pairedItems) {
                int firstId = pair[0];
                int secondId = pair[1];
                AbstractCategoryView firstView = this.itemViews.get(firstId);
                AbstractCategoryView secondView = this.itemViews.get(secondId);
                if(firstView != null && secondView != null && firstView instanceof CategoryItemView && secondView instanceof CategoryItemView) {
                    SyncHeightTask syncHeightTask = new SyncHeightTask(firstView, secondView, firstId, secondId);
                    // If the first view's observer is still alive, the sync task goes to a new
                    // pre-draw listener; otherwise it is posted to the view's queue. Each call
                    // adds one more listener for each pair.
                    ViewTreeObserver viewTreeObserver = firstView.getViewTreeObserver();
                    if(!viewTreeObserver.isAlive()) {
                        firstView.post(syncHeightTask);
                    }
                    else {
                        PreDrawSyncListener preDrawSyncListener = new PreDrawSyncListener(firstView, syncHeightTask);
                        viewTreeObserver.addOnPreDrawListener(preDrawSyncListener);
                    }
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message message) {
        int arg1;
        switch(message.what) {
            // Message 1001 runs scanAnimationTask on the main thread after 500 ms.
            case 1001: {
                Log.i("DashBoard.CategoryView", "scannedAnimation");
                BatteryStateTask animationTask = this.scanAnimationTask;
                this.mainHandler.postDelayed(animationTask, 500L);
                return;
            }
            case 1002: {
                Log.i("DashBoard.CategoryView", "scannedDefault");
                // Message 1002 shows every bound view without animation and then marks the state
                // as 3.
                this.updateItemViews(true, false);
                this.viewState = 3;
                return;
            }
            case 1003: {
                arg1 = message.arg1;
                int state = this.viewState;
                // Otherwise the same message is sent again with the same item id after 100 ms, and
                // this repeats until viewState is 1 or 3.
                if(state == 1 || state == 3) {
                    com.samsung.android.rubin.sdk.module.fence.a_2.q(arg1, "handleHighLight ", "DashBoard.CategoryView");
                    AbstractCategoryView categoryView = this.itemViews.get(arg1);
                    // If no view exists for the id, the highlight request is dropped without a
                    // retry.
                    if(categoryView != null && this.fragment != null) {
                        categoryView.post(new TaskRunner(15, this, categoryView));
                    }
                }
                else {
                    com.samsung.android.rubin.sdk.module.fence.a_2.q(arg1, "View is not idle. Retrying highlight for item ", "DashBoard.CategoryView");
                    q_2 handler = this.highlightHandler;
                    handler.sendMessageDelayed(handler.obtainMessage(1003, arg1, 0), 100L);
                }
            }
        }
    }
}
