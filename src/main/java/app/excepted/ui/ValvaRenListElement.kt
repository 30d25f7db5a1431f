/*
 * Drives an app exclusion list screen as a ViewGroup that lays out no children itself and only
 * coordinates views reached through binding. It keeps a normal list (normalAdapter on
 * primaryRecycler), a search/add list (searchAdapter on secondaryRecycler) and a side panel of
 * selected apps (selectionAdapter on sideRecycler), and the mode field decides which list is
 * active. Selection changes reach updateSelectedCount through each adapter's selectedCount
 * observer, which keeps the select-all box, titles, done button and side panel in step. setBinding
 * must run before setupSearchView, and setupSearchView builds the adapters before
 * updateLayoutForOrientation, because most methods dereference binding and the adapters with !!.
 */
package app.excepted.ui

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ui.ButtonBarHolder
import app.floatingbottom.FloatingBottomAttacher
import app.analytics.util.AppIconCache
import app.selectlist.SearchMode
import app.ui.binding.CoordinatorBindingBase
import app.ui.callbacks.CapturingListener
import anomaly.display.BackgroundTask
import anomaly.display.DisplayIssueRebootHandler
import analytics.SALogger
import recycler.ItemLayoutHelper
import search.SearchViewUtils
import util.AccessibilityHelper
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity
import com.samsung.android.util.SemLog
import java.util.ArrayList
import kotlin.math.max

/**
 * The activity is passed to the ViewGroup constructor and also serves as lifecycle owner and
 * action-bar host, so one screen instance backs all three roles.
 */
class ValvaRenListElement(
    @JvmField val activity: ValvaRenListActivity,
    @JvmField val lifecycleOwner: ValvaRenListActivity,
    @JvmField val callback: ValvaRenCallback,
    @JvmField val actionBar: ValvaRenListActivity
) : ViewGroup(activity) {

    /**
     * Null until setBinding is called; every method that uses binding!! throws if it runs earlier.
     */
    @JvmField
    var binding : CoordinatorBindingBase? = null

    /** The list screen's select-all header, whose checkbox the select mode keeps in step. */
    @JvmField
    val header: app.selectlist.SelectionHeader = actionBar.selectionHeader
    /**
     * Looked up from the floating search layout in setupSearchView and released in
     * onDetachedFromWindow.
     */
    @JvmField
    var searchView : SearchView? = null
    @JvmField
    var searchViewLayout: ButtonBarHolder? = null
    /**
     * Current sort/filter spinner index, read by the spinner setup and by
     * sortController.updateVisibility; setFilterType ignores a value equal to the current one.
     */
    @JvmField
    var filterType = 0
    /**
     * Starts as NORMAL; it picks the active adapter, recycler, adapterType and the action-mode
     * state.
     */
    @JvmField
    var mode = SearchMode.NORMAL
    /**
     * At most one delayed runnable is kept here; it is removed from searchView before a new one is
     * posted and on detach, so a stale post cannot fire.
     */
    @JvmField
    var searchHideTask: VisibilityRunnable? = null
    /**
     * Built in setupSearchView from the bottom layout, side summary and spinner views; it stays
     * null before that, and the null checks skip it until then.
     */
    @JvmField
    var sortController: BackgroundTask? = null
    /**
     * One icon cache sized by the list icon dimension, shared by all three adapters so each app
     * icon is loaded once.
     */
    @JvmField
    val itemDecoration: AppIconCache = AppIconCache(
        activity, R.dimen.winset_list_icon_size
    )

    /**
     * Passed as the callbacks for the normal recycler in configureRecyclerView.
     */
    @JvmField
    val normalScrollListener: ModeActions = ModeActions(this)
    /**
     * Passed as the callbacks for the search/add recycler in configureRecyclerView.
     */
    @JvmField
    val searchScrollListener: SelectModeActions = SelectModeActions(this)
    @JvmField
    var normalAdapter: AppListAdapter? = null
    @JvmField
    var searchAdapter: AppListAdapter? = null
    @JvmField
    var selectionAdapter: ExceptedSelectedAdapter? = null

    /**
     * 2001 only in NORMAL mode, 2002 in every other mode; searchAdapter is always built with 2002
     * while normalAdapter takes whatever this returns when it is created.
     */
    private val adapterType: Int
        get() = if (mode == SearchMode.NORMAL) 2001
        else 2002

    /**
     * Top margin for the no-result header: it is non-zero only in single-column layout, when the
     * first laid-out child of the search list is the header item. For example, a header whose
     * bottom edge sits at 120 px gives 120.
     */
    private val addSearchEmptyTopBoundary: Int
        get() {
            // In two-column layout no header sits above the search results, so the box starts at
            // the top.
            if (!AccessibilityHelper.useSingleColumn(activity)) return 0
            val adapter = binding!!.secondaryRecycler.adapter
            val layoutManager =
                binding!!.secondaryRecycler.layoutManager
            if (adapter != null && layoutManager != null) {
                val firstView = layoutManager.q(0)
                if (firstView != null) {
                    val pos = binding!!.secondaryRecycler.getChildAdapterPosition(firstView)
                    // 1002 is the header item type at the top of the search list
                    if (pos != -1 && adapter.getItemViewType(pos) == 1002) {
                        return firstView.bottom
                    }
                }
            }
            return 0
        }

    /**
     * Bottom limit for the no-result header, worked out from the last search-list item. For
     * example, with a 1000 px container and a last view 200 px tall whose top is at 300, the gap
     * is max(1000 - 200, 0) = 800 and the result is max(300, 800) = 800. With no adapter or layout
     * manager it falls back to the full container height.
     */
    private val addSearchEmptyBottomBoundary: Int
        get() {
            val adapter = binding!!.secondaryRecycler.adapter
            val layoutManager =
                binding!!.secondaryRecycler.layoutManager
            if (adapter != null && layoutManager != null) {
                // Index of the last adapter item; the view looked up there is null when that item
                // is not laid out.
                val itemCount = adapter.itemCount - 1
                val recyclerViewHeight = binding!!.frameContainer.height
                val lastView = layoutManager.q(itemCount)
                if (lastView != null) {
                    val lastBottom = lastView.top
                    val lastHeight = lastView.height
                    if (lastHeight > 0) {
                        val viewportAvailableHeight = recyclerViewHeight - lastHeight
                        // Clamped at zero so a last item taller than the container never yields a
                        // negative gap.
                        val verticalGap = max(viewportAvailableHeight.toDouble(), 0.0)
                            .toInt()
                        return if (lastBottom > 0) max(lastBottom.toDouble(), verticalGap.toDouble())
                            .toInt() else verticalGap
                    } else if (lastBottom > 0) {
                        return lastBottom
                    }
                }
                // The last item is not on screen, so the whole container height is available.
                return recyclerViewHeight
            }
            return binding!!.frameContainer.height
        }

    /**
     * Schedules a delayed ActionTask for the item only when it is already laid out and its top is
     * below the middle of the list. For example, in a 1000 px list an item with top 600 qualifies
     * and one with top 400 does not. Null recyclers, negative positions and missing layout
     * managers are ignored.
     */
    fun scrollToItemIfNeeded(
        recyclerView: RoundedCornerRecyclerView?,
        position: Int
    ) {
        if (recyclerView == null || position < 0) return
        val layoutManager = recyclerView.layoutManager
        if (layoutManager == null) return
        val child = layoutManager.q(position)
        if (child != null && child.top > recyclerView.height / 2) {
            // Posting on the main looper with a 100 ms delay lets the pending layout pass finish
            // before ActionTask runs.
            Handler(Looper.getMainLooper())
                .postDelayed(
                    ActionTask(this, recyclerView, position, 0),
                    100
                )
        }
    }

    /**
     * Applies the side-panel padding setting to all three recyclers, then recomputes their
     * horizontal padding, and shows the "more" view held by sortController only while padding is
     * enabled.
     */
    fun setContentPadding(paddingEnabled: Boolean) {
        binding!!.sideRecycler.setPaddingStart(paddingEnabled)
        binding!!.secondaryRecycler.setPaddingEnd(paddingEnabled)
        binding!!.primaryRecycler.setPaddingEnd(paddingEnabled)
        binding!!.sideRecycler.setHorizontalPadding(activity)
        binding!!.primaryRecycler.setHorizontalPadding(activity)
        binding!!.secondaryRecycler.setHorizontalPadding(activity)
        (sortController?.helper as TextView?)?.let { moreButton ->
            moreButton.visibility = if (paddingEnabled) VISIBLE else GONE
        }
    }

    /**
     * ADD and SEARCH read the search adapter and every other mode reads the normal one; a missing
     * adapter yields a new empty list rather than null.
     */
    fun getListForMode(searchMode: SearchMode): ArrayList<AppData> {
        return when(searchMode) {
            SearchMode.ADD, SearchMode.SEARCH -> searchAdapter?.selectedApps ?: ArrayList()
            else -> normalAdapter?.selectedApps ?: ArrayList()
        }
    }

    /**
     * Builds the adapters, attaches the floating search layout, wires the sort spinner and then
     * lays out for the current orientation. It must follow setBinding, because both initAdapters
     * and the BackgroundTask constructor read binding.
     */
    fun setupSearchView() {
        initAdapters()
        searchViewLayout = FloatingBottomAttacher.attach(
            activity,
            R.layout.floating_bottom_search_view
        )
        if (searchViewLayout != null) {
            searchView =
                searchViewLayout!!.rootView.findViewById<SearchView>(R.id.search_view)
            if (searchView != null) {
                searchView!!.setIconified(false)
                searchView!!.setOnQueryTextListener(QueryListener(this))
            } else SemLog.e(
                TAG,
                "setSearchViewLayout: SearchView widget not found in layout!"
            )
            // The search layout starts hidden; updateSearchState shows it later through a delayed
            // VisibilityRunnable when SEARCH mode begins.
            searchViewLayout!!.rootView.setVisibility(GONE)
        } else {
            SemLog.e(
                TAG,
                "setSearchViewLayout: Failed to attach search view layout!"
            )
        }
        val backgroundTask = BackgroundTask(
            binding!!.bottomLayout,
            binding!!.sideSummary,
            binding!!.spinnerBinding.c
        )
        sortController = backgroundTask
        // If the task's state is null, the spinner is left unconfigured and no click listener is
        // bound.
        val filterAdapter = backgroundTask.state as DisplayIssueRebootHandler?
        if (filterAdapter != null) {
            filterAdapter.setupSpinner(
                activity,
                getFilterType(),
                FilterTypeListener(this),
                R.array.memory_spinner_sort
            )
            filterAdapter.bindClickListener()
        }
        // Runs last because it needs the adapters and the sort controller created above.
        updateLayoutForOrientation()
    }

    val isSearchOrAddMode: Boolean
        get() = mode == SearchMode.ADD || mode == SearchMode.SEARCH

    /**
     * The adapter that matches the current mode; the other one keeps its own data and selection
     * untouched.
     */
    val adapter: AppListAdapter?
        get() {
            return if (isSearchOrAddMode) searchAdapter else normalAdapter
        }

    /**
     * Package names of the selected apps in the current mode. The array is sized to the full list,
     * and null entries are skipped, so they leave trailing nulls: a list [a, null, b] gives [a, b,
     * null].
     */
    val checkedList: Array<String?>
        get() {
            val listForMode = getListForMode(getMode())

            val checkedArray = arrayOfNulls<String>(listForMode.size)
            var i = 0
            for (appData in listForMode) {
                if (appData != null) {
                    checkedArray[i++] = appData.pkgUid.packageName
                }
            }
            return checkedArray
        }

    fun getFilterType(): Int {
        return this.filterType
    }

    fun getMode(): SearchMode {
        return this.mode
    }

    /**
     * Null before setBinding; otherwise the recycler that matches the current mode.
     */
    val recyclerView: RoundedCornerRecyclerView?
        get() {
            if (binding == null) return null
            return if (this.isSearchOrAddMode) {
                binding!!.secondaryRecycler
            } else binding!!.primaryRecycler
        }

    /**
     * Checks allItems rather than the filtered items, so a search that matches nothing still
     * counts as a non-empty list.
     */
    val isListEmpty: Boolean
        get() {
            val currentAdapter = this.adapter
            return currentAdapter == null || currentAdapter.allItems.size == 0
        }

    /** True while the action bar's select-all box is checked. */
    val isSelectAll: Boolean
        get() = actionBar.selectAllCheckBox?.isChecked ?: false

    /**
     * Reads the select-all box before it toggles and applies the opposite value to every item of
     * the active adapter (held in the local named recyclerView), then copies the new selection
     * into the side panel. The analytics screen and event ids depend on whether the mode is
     * DELETE.
     */
    fun onSelectAllClicked() {
        val actionBar = this.actionBar
        val recyclerView = this.adapter
        val isSelectAllChecked = actionBar.selectAllCheckBox?.isChecked ?: false
        SemLog.e(TAG, "prechecked : $isSelectAllChecked")
        if (recyclerView != null) {
            recyclerView.setAllSelected(!isSelectAllChecked)
            if (selectionAdapter != null) {
                selectionAdapter!!.setItems(recyclerView.selectedApps)
            }
        }
        // DELETE mode logs the delete select-all event; every other mode logs the add one.
        var eventId =
            if (this.mode == SearchMode.DELETE) activity.getString(R.string.eventID_MemoryExcludeAppsDelete_Select_All) else activity.getString(
                R.string.eventID_MemoryExcludeAppsAdd_Select_All
            )
        SALogger.sendEvent(
            if (this.mode == SearchMode.DELETE) context.getString(R.string.screenID_Memory_ExcludeApps_Select_Delete) else context.getString(
                R.string.screenID_Memory_ExcludeApps_Select_Add
            ), eventId
        )
    }

    /**
     * Each adapter is created and wired only while its field is null, so repeated calls do
     * nothing. normalAdapter takes its list type from the mode current at creation time.
     */
    fun initAdapters() {
        if (normalAdapter == null) {
            normalAdapter = AppListAdapter(
                activity,
                itemDecoration,
                adapterType
            )
            // A null count is treated as 0 before it reaches updateSelectedCount, and the observer
            // is bound to lifecycleOwner so it stops with the activity.
            normalAdapter!!.selectedCount
                .e(
                    lifecycleOwner
                ) { value: Int? ->
                    updateSelectedCount(
                        (value
                            ?: 0).toInt()
                    )
                }
            val normalLayoutManager = LinearLayoutManager(LinearLayoutManager.VERTICAL)
            configureRecyclerView(
                binding!!.primaryRecycler, normalAdapter!!,
                normalLayoutManager, normalScrollListener
            )
        }
        if (searchAdapter == null) {
            searchAdapter = AppListAdapter(
                activity,
                itemDecoration,
                2002
            )
            // Same count observer as the normal list, so either active adapter drives the
            // action-bar title.
            searchAdapter!!.selectedCount
                .e(
                    lifecycleOwner
                ) { value: Int? ->
                    updateSelectedCount(
                        (value
                            ?: 0).toInt()
                    )
                }
            val searchLayoutManager = LinearLayoutManager(LinearLayoutManager.VERTICAL)
            configureRecyclerView(
                binding!!.secondaryRecycler, searchAdapter!!,
                searchLayoutManager, searchScrollListener
            )
        }
        // The side panel uses stable ids, a FilterTypeListener header holder, an insets listener
        // built from PositionListener and ItemCountSupplier, and a layout-change listener.
        if (selectionAdapter == null) {
            selectionAdapter = ExceptedSelectedAdapter(
                activity,
                itemDecoration
            )
            val selectionAdapter = selectionAdapter as ExceptedSelectedAdapter
            selectionAdapter.setHasStableIds(true)
            selectionAdapter.headerHolder = FilterTypeListener(this)
            ItemLayoutHelper.setupList(
                binding!!.sideRecycler, selectionAdapter,
                activity
            )
            val selectedList = binding!!.sideRecycler
            ViewCompat.setOnApplyWindowInsetsListener(
                selectedList,
                CapturingListener(
                    PositionListener(this, 1),
                    selectedList,
                    ItemCountSupplier(this, 0),
                    3
                )
            )
            binding!!.sideRecycler.addOnLayoutChangeListener(LayoutChangeListener(0, this))
        }
    }

    /**
     * The mode is stored before anything else, so adapter and recyclerView already reflect the new
     * mode in the steps below. Any non-NORMAL mode starts action mode, while NORMAL finishes it
     * only if it is active. Entering ADD from any mode except SEARCH clears the checked flag on
     * every filtered item of the search adapter and calls its selectedCount with 0, so a fresh add
     * begins with nothing selected.
     */
    fun setMode(
        type: SearchMode,
        oldType: SearchMode
    ) {
        SemLog.d(TAG, "type :$type")
        mode = type
        if (type != SearchMode.NORMAL) {
            actionBar.startActionMode()
        } else {
            if (actionBar.actionModeActive) {
                actionBar.finishActionMode()
            }
        }
        if (type == SearchMode.ADD && adapter != null && oldType != SearchMode.SEARCH) {
            val adapter = adapter
            for (data in adapter!!.filteredItems) {
                if (data != null) {
                    data.checked = false
                }
            }
            adapter.selectedCount.k(
                0
            )
        }
        // Re-laying out also refreshes the search state and the filter for the new mode.
        updateLayoutForOrientation()
    }

    /**
     * Updates only the normal adapter and returns early in ADD mode. Switching to type 2001 clears
     * all filtered check marks first. typeChanged is read before the new type is assigned; when it
     * is true and contentItemCount - 1 is above 0, that index is passed on (for example 5 content
     * items give 4). In DELETE mode the normal adapter's filterType value is used as the position
     * to scroll to.
     */
    fun updateAdapterType() {
        if (mode == SearchMode.ADD) return
        val adapter = normalAdapter
        val newType = adapterType
        if (newType == 2001 && !adapter!!.filteredItems.isEmpty()) {
            for (data in adapter.filteredItems) {
                if (data != null) {
                    data.checked = false
                }
            }
            adapter.f()
        }
        val typeChanged: Boolean = adapter!!.listType != newType
        adapter.listType = newType
        adapter.rebuildHeaders()
        if (typeChanged) {
            val optimalFirstUserApp = adapter.contentItemCount - 1
            if (optimalFirstUserApp > 0) {
                adapter.g(optimalFirstUserApp)
            }
        }
        if (mode == SearchMode.DELETE) {
            val position = normalAdapter!!.filterType
            scrollToItemIfNeeded(
                recyclerView,
                position
            )
        }
    }

    /**
     * Shared wiring for both app lists: the layout manager and adapter are attached, the callbacks
     * are stored as sortMode, item animations are turned off, horizontal padding is applied,
     * corners are rounded with 15 and a window-insets listener is installed.
     */
    fun configureRecyclerView(
        recyclerView: RoundedCornerRecyclerView,
        adapter: AppListAdapter,
        layoutManager: LinearLayoutManager,
        callbacks: ExceptedCallbacks
    ) {
        adapter.v(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.sortMode = callbacks
        recyclerView.F0(true)
        recyclerView.D0(true)
        recyclerView.C0(true)
        recyclerView.itemAnimator = null
        recyclerView.setHorizontalPaddingEnable(true)
        recyclerView.setHorizontalPadding(activity)
        recyclerView.setRoundedCorners(15)
        ViewCompat.setOnApplyWindowInsetsListener(
            recyclerView,
            ClickDispatcher2(0, adapter, recyclerView)
        )
    }

    /**
     * Shows the side panel with content padding, then runs PositionListener once the side recycler
     * has laid out inside it.
     */
    fun showSelectionPanel() {
        binding!!.sideLayout.setVisibility(VISIBLE)
        setContentPadding(true)
        if (selectionAdapter != null && binding != null) {
            ItemLayoutHelper.runAfterLayout(
                binding!!.sideRecycler, binding!!.sideLayout,
                PositionListener(this, 0)
            )
        }
    }

    /**
     * Loading state: only sideContainer is shown, both lists and the side panel are hidden, and
     * the search list is emptied. frameContainer stays visible only in search or add mode.
     * refreshList undoes this and calls updateMenu with false.
     */
    fun showProgress() {
        binding!!.sideContainer.setVisibility(VISIBLE)
        binding!!.sideLayout.setVisibility(GONE)
        binding!!.primaryRecycler.setVisibility(GONE)
        binding!!.secondaryRecycler.setVisibility(GONE)
        binding!!.frameContainer.setVisibility(if (this.isSearchOrAddMode) VISIBLE else GONE)
        updateEmptyView(false, false)
        searchAdapter!!.updateList(ArrayList())
        binding!!.secondaryRecycler.A0(0)
        actionBar.updateMenu(true)
    }

    /**
     * Order matters: the pending hide task is removed while searchView is still set, then the
     * query listener is cleared, and the floating layout is detached, so no callback reaches this
     * view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SemLog.d(
            TAG,
            "cleanup: Cleaning up resources"
        )
        if (searchView != null && searchHideTask != null) {
            searchView!!.removeCallbacks(searchHideTask)
        }
        searchHideTask = null
        if (searchView != null) {
            searchView!!.setOnQueryTextListener(null as SearchView.OnQueryTextListener?)
            searchView = null
        }
        if (searchViewLayout != null) {
            FloatingBottomAttacher.detach(searchViewLayout, true)
            searchViewLayout = null
        }
    }

    /**
     * Left empty, so the child views are neither measured nor placed here.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }


    /**
     * A null list is ignored. Otherwise only the active adapter gets the data, and
     * updateCountAndFilter re-runs the search filter on it.
     */
    fun setDataList(dataList: List<AppData?>?) {
        if (dataList == null) return

        val currentAdapter = adapter

        if (currentAdapter != null) {
            currentAdapter.updateList(dataList)
        }
        updateCountAndFilter()
    }


    /**
     * Shows only the active recycler and hides it when its adapter has no items. The side panel is
     * emptied and its scroll target reset, then refilled from the active adapter's selection when
     * there is one. When the selection is empty, the side layout keeps its visibility.
     */
    fun refreshList() {
        val listEmpty = this.isListEmpty

        if (!this.isSearchOrAddMode) {
            binding!!.secondaryRecycler.setVisibility(GONE)
            binding!!.primaryRecycler.setVisibility(if (listEmpty) GONE else VISIBLE)
        } else {
            binding!!.primaryRecycler.setVisibility(GONE)
            binding!!.secondaryRecycler.setVisibility(if (listEmpty) GONE else VISIBLE)
        }

        selectionAdapter!!.items.clear()
        selectionAdapter!!.scrollToPosition = -1
        selectionAdapter!!.notifyDataSetChanged()

        if (adapter!!.selectedApps.isEmpty().not()) {
            selectionAdapter!!.setItems(adapter!!.selectedApps)
            // The side panel appears only in two-column layout outside NORMAL mode.
            if (!AccessibilityHelper.useSingleColumn(activity) && getMode() != SearchMode.NORMAL) {
                binding!!.sideLayout.setVisibility(VISIBLE)
                setContentPadding(true)
            } else {
                binding!!.sideLayout.setVisibility(GONE)
                setContentPadding(false)
            }
        }

        // Runs after the list visibilities are set, because the empty and no-result views depend
        // on them.
        this.updateFooterVisibility()

        binding!!.sideContainer.setVisibility(GONE)
        actionBar.updateMenu(false)
    }

    /**
     * Syncs the SEARCH flag into the active adapter and the side panel only when it differs. It
     * then cancels any pending hide task, rebinds the floating search layout to the active
     * recycler and either posts a new VisibilityRunnable (SEARCH) or hides the layout after
     * clearing the query and keyboard. It ends by updating fading edges, the bottom inset and the
     * floating toolbar's recycler.
     */
    fun updateSearchState() {
        val recyclerView = this.recyclerView

        val searchMode = (mode == SearchMode.SEARCH)
        val currentAdapter = adapter

        if (currentAdapter!!.isSearchMode != searchMode) {
            currentAdapter.isSearchMode = searchMode
            currentAdapter.f()
        }

        if (selectionAdapter != null && selectionAdapter!!.isSearchMode != searchMode) {
            selectionAdapter!!.isSearchMode = searchMode
            selectionAdapter!!.onSearchModeChanged()
        }

        if (searchViewLayout != null) {
            if (searchView != null && searchHideTask != null) {
                searchView!!.removeCallbacks(searchHideTask)
            }

            searchHideTask = null

            FloatingBottomAttacher.bindScrollView(searchViewLayout!!, this.recyclerView!!)
            // The 100 ms delay lets the recycler swap settle before the search layout is shown.
            if (searchMode) {
                if (searchView != null) {
                    searchHideTask = VisibilityRunnable(this, 0)
                    searchView!!.postDelayed(searchHideTask, 100L)
                }
            } else {
                // The query and focus are cleared only when the search layout is on screen, so
                // leaving search starts the next search empty.
                if (searchViewLayout!!.rootView.getVisibility() == VISIBLE) {
                    SearchViewUtils.hideKeyboard(searchView)
                    if (searchView != null) {
                        searchView!!.setQuery("", false)
                        searchView!!.clearFocus()
                    }
                }
                FloatingBottomAttacher.setLayoutVisible(searchViewLayout, false)
            }
        }

        FloatingBottomAttacher.setFadingEdgeForRecycler(binding!!.sideRecycler, searchMode)
        FloatingBottomAttacher.setFadingEdgeForRecycler(recyclerView!!, searchMode)
        FloatingBottomAttacher.updateAdapterBottomInset(recyclerView, 0)

        val edgeToEdgeActivity = activity
        if (edgeToEdgeActivity != null) {
            val floatingToolbar = edgeToEdgeActivity.floatingToolbar
            if (floatingToolbar != null) {
                floatingToolbar.setRecyclerView(this.recyclerView)
            }
        }
    }

    /**
     * A search with no results takes priority: it shows headerContainer with the "no apps" text,
     * hides the app-bar empty view and posts a VisibilityRunnable. Otherwise the app-bar empty
     * view is shown only when listEmpty is true.
     */
    fun updateEmptyView(
        listEmpty: Boolean,
        noSearchResult: Boolean
    ) {
        if (binding == null) return

        val visibility: Int
        if (noSearchResult) {
            binding!!.headerTitle
                .setText(R.string.no_apps)
            binding!!.headerContainer
                .setVisibility(VISIBLE)
            binding!!.appBarLayout
                .setVisibility(GONE)
            // Posted so it runs after frameContainer has laid out.
            binding!!.frameContainer.post(VisibilityRunnable(this, 1))
        } else {
            binding!!.headerContainer
                .setVisibility(GONE)
            binding!!.appBarTitle
                .setText(R.string.no_apps_to_exclude)
            visibility = if (listEmpty) VISIBLE else GONE
            binding!!.appBarLayout
                .setVisibility(visibility)
        }
    }

    /**
     * Passes mode, filter index, total item count and column layout to sortController, then
     * re-applies the current search query whenever the active adapter has items, so newly set data
     * is filtered right away.
     */
    fun updateCountAndFilter() {
        if (sortController != null) {
            sortController!!.updateVisibility(
                mode,
                filterType,
                adapter!!.allItems.size,
                AccessibilityHelper.useSingleColumn(activity)
            )
        }
        if (searchAdapter != null && adapter!!.allItems.size != 0) {
            searchAdapter!!.filter.filter(searchAdapter!!.searchQuery)
        }
    }

    fun setBinding(binding: CoordinatorBindingBase) {
        this.binding = binding
    }

    /**
     * The select-all row is shown or hidden only while action mode is active, and it is hidden for
     * an empty list. Non-NORMAL modes rebuild the title from the adapter's selected count, where
     * null counts as 0; NORMAL mode shows the plain screen title.
     */
    fun setCustomActionBarView(type: SearchMode) {
        val listEmpty = this.isListEmpty
        val actionBar = this.actionBar
        val selectAllLayout = actionBar.selectAllLayout
        if (selectAllLayout != null && actionBar.actionModeActive) {
            selectAllLayout.visibility = if (listEmpty) GONE else VISIBLE
        }
        if (type != SearchMode.NORMAL) {
            val checkedCount = adapter!!.selectedCount.d() as Int?
            updateSelectedCount(checkedCount?:0)
        } else {
            actionBar.setTitles(
                "",
                activity.getString(R.string.apps_to_exclude_from_cleaning)
            )
        }
    }

    /** The select action mode's count: a count set here is shown as the list's selected count. */
    @JvmField
    val actionMode: SelectionCounter = SelectionCounter(this)

    /**
     * Forwards a count from the action mode to updateSelectedCount.
     */
    class SelectionCounter(private val list: ValvaRenListElement) {
        fun setSelectedCount(count: Int) {
            list.updateSelectedCount(count)
        }
    }

    /**
     * The select-all box follows the adapter's isAllSelected result rather than the count, and
     * jumpDrawablesToCurrentState skips the check animation. For example, a count of 3 gives the
     * plural "selected" title, "3" as the large number and an enabled done item, while 0 gives the
     * zero-selection text and a disabled done item. The side panel is shown only in two-column
     * layout with a selection.
     */
    fun updateSelectedCount(selectedCount: Int) {
        val isAllSelected = adapter!!.isAllSelected()
        val actionBar = this.actionBar
        val actionModeCheckBox = actionBar.selectAllCheckBox
        if (actionModeCheckBox != null) {
            actionModeCheckBox.isChecked = isAllSelected
            actionBar.selectAllCheckBox.jumpDrawablesToCurrentState()
        }
        val hasSelection = selectedCount > 0
        var sendActionString = if (hasSelection) activity.resources.getQuantityString(
            R.plurals.count_selected_title,
            selectedCount, selectedCount
        ) else activity.resources.getString(R.string.app_sleep_select_apps_zero)
        var largeNumberText = activity.resources.getString(R.string.count_selected, selectedCount)
        actionBar.setTitles(
            largeNumberText,
            sendActionString
        )
        val doneButton = actionBar.actionMode?.menu?.findItem(R.id.menu_done)
        if (doneButton != null) {
            doneButton.isEnabled = hasSelection
        }
        if (!AccessibilityHelper.useSingleColumn(activity) && hasSelection) {
            showSelectionPanel()
        } else {
            binding!!.sideLayout.setVisibility(GONE)
            setContentPadding(false)
        }
    }

    /**
     * Re-runs the search filter with the current query whenever the index changes.
     */
    fun setFilterType(index: Int) {
        if (filterType == index) return
        filterType = index
        if (searchAdapter != null) {
            searchAdapter!!.filter.filter(searchAdapter!!.searchQuery)
        }
    }

    /**
     * Marks every app whose package name is in targets as checked and never clears other checks,
     * then asks the adapter to refresh its checked state. Each app is compared with every target.
     */
    fun setSelectedItems(targets: Array<String?>) {
        if (adapter != null) {
            val adapter = adapter
            for (data in adapter!!.allItems) {
                val pkg = data!!.pkgUid.packageName
                for (target in targets) {
                    if (pkg.equals(target)) {
                        data.checked = true
                    }
                }
            }
            adapter.refreshCheckedState()
        }
    }

    /**
     * Single-column layout stacks the side panel above the list with wrap-content height and keeps
     * it hidden. Two-column layout uses weight 1 with width 0 on both, which splits the width
     * equally. The layout params are assigned back so the new sizes take effect. It needs both
     * adapters, the side adapter and binding to exist, and it ends by refreshing the search state
     * and the filter.
     */
    fun updateLayoutForOrientation() {
        val rootLayout = binding!!.contentLayout.layoutParams as LinearLayout.LayoutParams
        val panelLayout = binding!!.sideLayout.layoutParams as LinearLayout.LayoutParams
        val listLayout = binding!!.footerLayout.layoutParams as LinearLayout.LayoutParams
        if (AccessibilityHelper.useSingleColumn(activity)) {
            binding!!.contentLayout.orientation = LinearLayout.VERTICAL
            panelLayout.weight = 0.0f
            panelLayout.height = LayoutParams.WRAP_CONTENT
            panelLayout.width = LayoutParams.MATCH_PARENT
            listLayout.weight = 0.0f
            listLayout.height = LayoutParams.MATCH_PARENT
            listLayout.width = LayoutParams.MATCH_PARENT
            binding!!.sideRecycler.setVerticalScrollBarEnabled(false)
            selectionAdapter!!.setViewMode(1002)
            binding!!.sideLayout.setVisibility(GONE)
            // Whether the list shows its own selected section in single-column layout is decided
            // by AccessibilityHelper; headers are rebuilt so the change shows.
            normalAdapter!!.showSelectedSection =
                AccessibilityHelper.shouldShowSelectedSection(activity)
            normalAdapter!!.rebuildHeaders()
            searchAdapter!!.showSelectedSection =
                AccessibilityHelper.shouldShowSelectedSection(activity)
            searchAdapter!!.rebuildHeaders()
            setContentPadding(false)
            if (binding!!.sideRecycler.layoutManager == null) {
                binding!!.sideRecycler.layoutManager =
                    LinearLayoutManager(LinearLayoutManager.VERTICAL)
            }
        } else {
            binding!!.contentLayout.orientation = LinearLayout.HORIZONTAL
            panelLayout.weight = 1.0f
            panelLayout.height = LayoutParams.MATCH_PARENT
            panelLayout.width = 0
            listLayout.weight = 1.0f
            listLayout.height = LayoutParams.MATCH_PARENT
            listLayout.width = 0
            binding!!.sideRecycler.setVerticalScrollBarEnabled(true)
            // In two-column layout the side panel lists the selection, so neither list keeps a
            // selected section.
            normalAdapter!!.showSelectedSection = false
            normalAdapter!!.rebuildHeaders()
            searchAdapter!!.showSelectedSection = false
            searchAdapter!!.rebuildHeaders()
            if (adapter!!.selectedApps.isNotEmpty()) {
                showSelectionPanel()
            } else {
                binding!!.sideLayout.setVisibility(GONE)
                setContentPadding(false)
            }
        }
        binding!!.sideLayout.layoutParams = panelLayout
        binding!!.footerLayout.layoutParams = listLayout
        binding!!.contentLayout.layoutParams = rootLayout
        updateSearchState()
        updateCountAndFilter()
    }

    /**
     * frameContainer is visible only in search or add mode. sideTitle is shown only in NORMAL
     * mode, in two-column layout, with a non-empty list.
     */
    fun updateFooterVisibility() {
        if (binding == null) return
        val listEmpty = this.isListEmpty
        // Apps exist but none match the current search query
        val noSearchResult = this.isSearchOrAddMode && searchAdapter != null &&
                searchAdapter!!.allItems.size > 0 && searchAdapter!!.filteredItems.size == 0
        binding!!.frameContainer.setVisibility(if (this.isSearchOrAddMode) VISIBLE else GONE)
        updateEmptyView(listEmpty, noSearchResult)
        if (mode == SearchMode.NORMAL && !AccessibilityHelper.useSingleColumn(activity) && !listEmpty) {
            binding!!.sideTitle.setVisibility(VISIBLE)
            return
        }
        binding!!.sideTitle.setVisibility(GONE)
    }

    companion object {
        private const val TAG = "ValvaRenListElement"

        /**
         * Sizes the no-result header between the two boundaries: the top margin is the top
         * boundary and the height is bottom minus top, clamped at 0. For example, top 120 and
         * bottom 800 give margin 120 and height 680. The params are reassigned only when a value
         * changed, which avoids a layout request on every call.
         */
        @JvmStatic
        fun updateSearchViewMargins(view: ValvaRenListElement) {

            val params = view.binding!!.headerContainer.layoutParams
            if (params is FrameLayout.LayoutParams) {
                var updated = false
                val newMargin = view.addSearchEmptyTopBoundary
                val newHeight = max(
                    (view.addSearchEmptyBottomBoundary - newMargin).toDouble(),
                    0.0
                ).toInt()

                if (params.topMargin != newMargin) {
                    params.topMargin = newMargin
                    updated = true
                }

                if (params.height != newHeight) {
                    params.height = newHeight
                    updated = true
                }

                if (updated) {
                    view.binding!!.headerContainer.layoutParams = params
                }
            }
        }

        /**
         * Keeps the side panel in step with one app's checked state. A checked app is added only
         * if no equal entry exists and becomes the scroll target; an unchecked app's matching
         * entries are removed and the scroll target is reset to -1. data must not be null and
         * selectionAdapter must already exist.
         */
        @JvmStatic
        fun updateSelection(
            view: ValvaRenListElement,
            data: AppData?,
            itemCount: Int
        ) {
            if (data!!.checked) {
                val selectionAdapter = view.selectionAdapter!!
                val selectedItems = selectionAdapter.items
                if (selectedItems.stream().noneMatch(AppEqualityFilter(data, 1))) {
                    selectedItems.add(data)
                    selectionAdapter.scrollToPosition = selectedItems.size - 1
                    selectionAdapter.fillEmptySpaces()
                    selectionAdapter.notifyDataSetChanged()
                }

                // The index of the last side-panel entry, for example 2 when it holds 3 apps, is
                // passed to the side recycler even when nothing was added.
                val count = view.selectionAdapter!!.items
                    .size - 1
                view.binding!!.sideRecycler.A0(count)
            } else {
                val selectionAdapter = view.selectionAdapter!!
                if (selectionAdapter.items
                        .removeIf(AppEqualityFilter(data, 0))
                ) {
                    selectionAdapter.scrollToPosition = -1
                    selectionAdapter.fillEmptySpaces()
                    selectionAdapter.notifyDataSetChanged()
                }
            }

            // In single-column layout, when this check made the first selection, the main list is
            // scrolled toward position itemCount.
            if (view.adapter!!
                    .selectedApps.size == 1 && data.checked && AccessibilityHelper.useSingleColumn(
                    view.activity
                )
            ) {
                view.scrollToItemIfNeeded(view.recyclerView, itemCount)
            }
        }
    }
}
