/*
 * Builds and maintains the dashboard's grid of category cards. The constructor obtains a
 * CategoryViewModel from the activity's store, observes each enabled category entry, and assembles
 * an ordered item list with section headers and position flags. setupGrid inflates the grid, and
 * populateGrid creates one view per item, placing cards in two columns on wide screens or in a
 * single full-width container otherwise, and records each view by item id. Messages 1001 to 1003
 * sent on messageHandler are handled in handleMessage as delayed or immediate refreshes through
 * updateItemViews and as highlight requests. scanState, shared with StateRunnable, holds back
 * highlighting while an animated refresh runs.
 */
package app.dashboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.lool.R;
import com.samsung.android.rubin.sdk.module.fence.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.battery.MultiTypeHandler;
import app.dashboard2.CategoryViewModel;
import app.dashboard5.DashboardEntry;
import app.dispatch.DispatchRunnable2;
import app.restrict.MultiDelegate;
import app.ui.ResultDispatcher;
import app.util.DisplayUtils;
import dashboard.CategoryItemView;
import dashboard.CategoryViewBase;
import dashboard.HeaderCategoryView;
import dashboard.MenuCategoryView;
import dashboard.SecurityCategoryView;
import dashboard.model.DashboardItem;
import dashboard.model.ItemIdLists;
import lifecycle.ViewModelFactory;
import lifecycle.ViewModelStore;
import lifecycle.extras.CreationExtras;
import lifecycle.provider.ViewModelLoader;
import lifecycle.support.LifecycleSupport;
import messaging.MessageReceiver;
import reflect.ClassRef;
import reflect.support.ClassRefs;

public final class ScoreCategoryView implements MessageReceiver {
    public final Context context;
    public final CategoryViewModel viewModel;
    /**
     * Flat display order built by the constructor: ungrouped items come first, then each group
     * preceded by its header item.
     */
    public final ArrayList items;
    /**
     * Maps each item id to the view created for it; populateGrid clears and refills it, and
     * updateItemViews and highlighting read it.
     */
    public final HashMap itemViews = new HashMap();
    public View rootView;
    public ViewGroup gridContainer;
    public final FragmentActivity fragment;
    /**
     * States used in this code are 1 at start and after a reset, 3 after a non-animated refresh,
     * and 4 while an animated refresh is in progress; highlights run only in state 1 or 3.
     */
    public int scanState = 1;
    /**
     * Mode 0 moves scanState from 4 back to 1 and mode 1 performs the animated refresh; both are
     * posted on mainHandler, and DispatchCallback cancels both when a new result arrives.
     */
    public final StateRunnable resetStateRunnable = new StateRunnable(this, 0);
    public final MultiTypeHandler messageHandler = new MultiTypeHandler(this);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final StateRunnable scanAnimationRunnable = new StateRunnable(this, 1);
    public final MultiDelegate itemClickListener = new MultiDelegate(4, this);

    public ScoreCategoryView(FragmentActivity context, FragmentActivity fragment, DashboardFragment dashboardFragment) {
        this.context = context;
        this.fragment = fragment;
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelFactory defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras creationExtras = LifecycleSupport.creationExtras(fragment, viewModelStore, "store", defaultViewModelProviderFactory, "factory");
        ViewModelLoader viewModelLoader = LifecycleSupport.newLoader(creationExtras, "defaultCreationExtras", viewModelStore, defaultViewModelProviderFactory, creationExtras);
        ClassRef classRef = ClassRefs.of(CategoryViewModel.class);
        String qualifiedName = classRef.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key follows ViewModelProvider's default-key format, so the instance is shared with
        // any lookup of CategoryViewModel by its default key in the same store.
        CategoryViewModel categoryViewModel = (CategoryViewModel) viewModelLoader.get(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        this.viewModel = categoryViewModel;
        this.items = new ArrayList();
        // Each enabled entry is observed with the fragment as lifecycle owner; missing or disabled
        // ids are skipped both here and when items are collected below.
        for (Integer levelId : ItemIdLists.levelIds) {
            int id = levelId;
            DashboardEntry entry = (DashboardEntry) categoryViewModel.categories.get(id);
            if (entry != null && entry.isEnabled()) {
                entry.observe(dashboardFragment, new ResultDispatcher(4, this));
            }
        }
        ArrayList arrayList = this.items;
        arrayList.clear();
        ArrayList arrayList2 = new ArrayList();
        for (Integer levelId : ItemIdLists.levelIds) {
            int id = levelId;
            DashboardEntry entry = (DashboardEntry) this.viewModel.categories.get(id);
            if (entry != null && entry.isEnabled()) {
                arrayList2.add(entry.item);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        TreeMap treeMap = new TreeMap();
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            DashboardItem dashboardItem = (DashboardItem) it.next();
            int itemId = dashboardItem.id;
            // 1: no header, 2: performance care, 3: additional care
            int group = 3;
            // Membership in lowLevelIds takes precedence over highLevelIds, and an id in neither
            // list goes to group 1, which has no header.
            if (ItemIdLists.lowLevelIds.contains(itemId)) {
                group = 2;
            } else if (!ItemIdLists.highLevelIds.contains(itemId)) {
                group = 1;
            }
            // TreeMap keys iterate in ascending order, so group 1 comes first, then performance
            // care (header 101), then additional care (header 102); items keep their level order
            // within each group.
            treeMap.putIfAbsent(group, new ArrayList());
            ((List) treeMap.get(group)).add(dashboardItem);
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            int intValue = ((Integer) entry.getKey()).intValue();
            List list = (List) entry.getValue();
            if (intValue != 1) {
                // Header ids 101 and 102 are at or above 100, which populateGrid renders as
                // full-span headers.
                arrayList3.add(intValue == 2 ? new DashboardItem(101, R.string.dashboard_performance_care) : new DashboardItem(102, R.string.dashboard_additional_care));
            }
            for (int index = 0; index < list.size(); index++) {
                DashboardItem dashboardItem2 = (DashboardItem) list.get(index);
                boolean checked;
                int position;
                // A lone item in a group gets position 3 and false, the first item 1 and false,
                // the last item 2 and true, and the rest 0 and true; a group of three gets
                // positions 1, 0 and 2.
                if (list.size() == 1) {
                    checked = false;
                    position = 3;
                } else if (index == 0) {
                    position = 1;
                    checked = false;
                } else {
                    checked = true;
                    position = index == list.size() - 1 ? 2 : 0;
                }
                dashboardItem2.position = position;
                dashboardItem2.checked = checked;
                arrayList3.add(dashboardItem2);
            }
        }
        arrayList.addAll(arrayList3);
    }

    /**
     * Does nothing until setupGrid has set gridContainer; mode 1 lays cards out in two columns,
     * and any other mode stacks every view in the full-span container.
     */
    public final void populateGrid(int mode) {
        View view = this.gridContainer;
        if (view != null) {
            ViewGroup leftColumn = (SeslLinearLayoutCompat) view.findViewById(R.id.grid_column_left);
            ViewGroup rightColumn = (SeslLinearLayoutCompat) this.gridContainer.findViewById(R.id.grid_column_right);
            ViewGroup fullSpanContainer = (SeslLinearLayoutCompat) this.gridContainer.findViewById(R.id.full_span_container);
            // All three containers and the id map are emptied first, so calling this again
            // rebuilds the grid instead of appending duplicates.
            leftColumn.removeAllViews();
            rightColumn.removeAllViews();
            fullSpanContainer.removeAllViews();
            this.itemViews.clear();
            Context context = this.context;
            LayoutInflater from = LayoutInflater.from(context);
            int gridIndex = 0;
            for (DashboardItem dashboardItem : (ArrayList<DashboardItem>) this.items) {
                int itemId = dashboardItem.id;
                // Ids above 5, headers included, always span the full width; ids up to 5 are grid
                // cells.
                boolean fullSpan = itemId > 5;
                CategoryViewBase itemView;
                // View class by id: 4 is the security card, 6 to 99 are menu cards, 100 and up are
                // headers, and every other id, 5 included, is a plain category item.
                if (itemId == 4) {
                    itemView = new SecurityCategoryView(context);
                } else if (itemId > 5 && itemId < 100) {
                    itemView = new MenuCategoryView(context);
                } else if (itemId >= 100) {
                    HeaderCategoryView headerCategoryView = new HeaderCategoryView(context, null);
                    itemView = headerCategoryView;
                    itemView.removeAllViews();
                    headerCategoryView.context = context;
                    // Header views are emptied and filled from their own layout, then marked as
                    // accessibility headings.
                    LayoutInflater.from(context).inflate(R.layout.dashboard_category_header, (ViewGroup) itemView, true);
                    itemView.setAccessibilityHeading(true);
                } else {
                    itemView = new CategoryItemView(context);
                }
                itemView.bind(this.itemClickListener, mode);
                if (mode == 1) {
                    if (fullSpan) {
                        fullSpanContainer.addView(itemView);
                    } else {
                        ViewGroup column;
                        // Grid cells alternate between the left and right columns by count, and
                        // from the third cell on a margin view is placed above each one; with
                        // three cells, the third sits in the left column under a margin.
                        if (gridIndex % 2 == 0) {
                            column = leftColumn;
                        } else {
                            column = rightColumn;
                        }
                        if (gridIndex >= 2) {
                            column.addView(from.inflate(R.layout.dashboard_category_grid_margin, column, false));
                        }
                        column.addView(itemView);
                        gridIndex++;
                    }
                } else {
                    fullSpanContainer.addView(itemView);
                }
                // A second item with the same id would replace the first entry here, leaving the
                // earlier view unreachable by id.
                this.itemViews.put(itemId, itemView);
            }
        }
    }

    /**
     * Needs rootView to be set first; with attachToRoot true, inflate returns the category
     * container itself, so gridContainer is that container and the column lookups search the
     * layout inflated into it.
     */
    public final void setupGrid() {
        ViewGroup viewGroup = (ViewGroup) this.rootView.findViewById(R.id.category_item_container);
        viewGroup.removeAllViews();
        Context context = this.context;
        this.gridContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dashboard_category_grid_constraint, viewGroup, true);
        // Wide screens get the two-column mode 1 and all others the stacked mode 0; the same mode
        // is also passed to each view's bind.
        if (DisplayUtils.isWideScreen(context)) {
            populateGrid(1);
            return;
        }
        populateGrid(0);
    }

    /**
     * Binds each listed item's data to its view and applies visibility, skipping items that have
     * no view.
     */
    public final void updateItemViews(boolean isVisible, boolean isAnimate) {
        Log.i("DashBoard.CategoryView", "updateItemViews, isVisible : " + isVisible + ", isAnimate : " + isAnimate);
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            DashboardItem dashboardItem = (DashboardItem) it.next();
            CategoryViewBase categoryViewBase = (CategoryViewBase) this.itemViews.get(dashboardItem.id);
            if (categoryViewBase != null) {
                categoryViewBase.bindData(dashboardItem);
                categoryViewBase.updateVisibility(dashboardItem, isVisible, isAnimate);
            }
        }
        if (this.itemViews.isEmpty()) {
            return;
        }
        // Views are paired by ascending id, first with second and third with fourth; with five
        // ids, the fifth has no partner. Only pairs in which both views implement CategoryContract
        // are adjusted.
        ArrayList arrayList = new ArrayList(this.itemViews.keySet());
        Collections.sort(arrayList);
        int size = arrayList.size();
        int index = 0;
        while (index < size - 1) {
            Integer num = (Integer) arrayList.get(index);
            Integer num2 = (Integer) arrayList.get(index + 1);
            View view = (CategoryViewBase) this.itemViews.get(num);
            CategoryViewBase view2 = (CategoryViewBase) this.itemViews.get(num2);
            if (view != null && view2 != null && (view instanceof CategoryContract) && (view2 instanceof CategoryContract)) {
                ViewGroup viewGroup = (ViewGroup) ((CategoryItemView) ((CategoryContract) view)).findViewById(R.id.menu_container);
                ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                // -2 is WRAP_CONTENT, so both menu containers are reset to their natural height
                // before the runnable posted to the first view receives both views.
                layoutParams.height = -2;
                viewGroup.setLayoutParams(layoutParams);
                ViewGroup viewGroup2 = (ViewGroup) ((CategoryItemView) ((CategoryContract) view2)).findViewById(R.id.menu_container);
                ViewGroup.LayoutParams layoutParams2 = viewGroup2.getLayoutParams();
                layoutParams2.height = -2;
                viewGroup2.setLayoutParams(layoutParams2);
                view.post(new DispatchRunnable2(5, view, view2));
            }
            index += 2;
        }
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                Log.i("DashBoard.CategoryView", "scannedAnimation");
                // The animated refresh starts 500 ms later through scanAnimationRunnable, which
                // DispatchCallback cancels if another result arrives first.
                this.mainHandler.postDelayed(this.scanAnimationRunnable, 500L);
                break;
            case 1002:
                Log.i("DashBoard.CategoryView", "scannedDefault");
                updateItemViews(true, false);
                // State 3 marks a finished non-animated refresh, in which highlighting may
                // proceed.
                this.scanState = 3;
                break;
            case 1003:
                int highlightId = message.arg1;
                int state = this.scanState;
                // Outside states 1 and 3 the request is re-sent after 100 ms, repeating until the
                // state allows it; a missing view or fragment drops the request with no retry.
                if (state == 1 || state == 3) {
                    a_2.p(highlightId, "handleHighLight ", "DashBoard.CategoryView");
                    CategoryViewBase categoryViewBase = (CategoryViewBase) this.itemViews.get(highlightId);
                    if (categoryViewBase != null && this.fragment != null) {
                        categoryViewBase.post(new DispatchRunnable2(4, this, categoryViewBase));
                        break;
                    }
                } else {
                    a_2.p(highlightId, "View is not idle. Retrying highlight for item ", "DashBoard.CategoryView");
                    Handler handler = this.messageHandler;
                    handler.sendMessageDelayed(handler.obtainMessage(1003, highlightId, 0), 100L);
                    break;
                }
                break;
            default:
                break;
        }
    }
}
