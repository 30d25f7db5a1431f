/*
 * Builds and runs an app selection screen for battery restriction lists: a main app list, a strip
 * of selected apps, a sort bar and a floating search field, all taken from an
 * AppSelectionBaseBinding. setBinding has to come first; setupSearchView then calls ensureAdapters
 * to create the AppPowerDetailAdapter and SelectedAppAdapter, wires the sort spinner and search
 * view, and ends in refreshUi. New data enters through setItems or setList, which sort and group
 * it, load it into the adapter and refresh every part of the UI. setMode switches between NORMAL
 * and the ADD, DELETE and SEARCH modes, building analytics labels and starting or finishing the
 * host's action mode, and most other methods branch on that mode and on listType.
 */
package app.battery.ui

import util.AccessibilityHelper
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.w_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.j_2
import app.excepted.ui.DelegatingHolder
import app.excepted.ui.ItemCountSupplier
import app.excepted.ui.LayoutChangeListener
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.util.SemLog
import com.samsung.scsp.common.PredicateDispatch
import corner.ButtonStateUtils
import app.ui.binding.AppSelectionBaseBinding
import app.common.ui.ButtonBarHolder
import floatingbottom.ContainsTask
import app.floatingbottom.FloatingBottomAttacher
import app.glance.TaggedHolder
import app.analytics.util.AppIconCache
import app.ui.callbacks.CapturingListener
import app.runner.IssueExtras
import search.SearchViewUtils
import model.AppItem
import model.HeaderItem
import app.battery.model.ListItem
import logging.AppLog
import app.observer.DispatchObserver
import power.AppPowerHelper
import fadingedge.FadingEdgeCustom
import recycler.ItemLayoutHelper
import routine.actions.MultiTypeUiTask
import app.bridge.MultiTypeDelegate
import app.selectlist.SearchMode
import sortbar.SortBar
import uiutil.ContextUtils
import java.util.stream.Collectors

/**
 * Keeps its three activity arguments apart: activity is the Context for resources and views,
 * ownerActivity is the owner passed when observing the selected count, and host receives action
 * mode, title and checkbox calls; the other arguments seed fields of the same name.
 */
class AppRestrictionView(
    activity: AppRestrictionActivity,
    ownerActivity: AppRestrictionActivity,
    host: AppRestrictionActivity,
    hostHolder: TaggedHolder,
    titleText: String,
    descriptionText: String?,
    listType: Int,
    sortType: Int
) : ViewGroup(activity) {
    @JvmField
    val activity: AppRestrictionActivity = activity
    @JvmField
    val ownerActivity: AppRestrictionActivity = ownerActivity
    /**
     * Icon cache sized by winset_list_icon_size and shared by both adapters; lifecycleHandler
     * starts and stops its loader thread.
     */
    @JvmField
    val itemDecoration: AppIconCache =
        AppIconCache(activity, R.dimen.winset_list_icon_size)
    /**
     * Current selection mode, set through setMode and read by adapterType, the description text,
     * the search state and the sort bar.
     */
    @JvmField
    var mode: SearchMode = SearchMode.NORMAL
    /**
     * Its target is cast to AppRestrictionActivity in refreshOptionsMenu.
     */
    @JvmField
    val hostHolder: TaggedHolder = hostHolder
    @JvmField
    val titleText: String = titleText
    /**
     * May be null, and getDescriptionText then returns null in NORMAL mode.
     */
    @JvmField
    val descriptionText: String? = descriptionText
    /**
     * Selects the restriction list: setMode builds labels only for 0, 1 and 2, setFasDataList
     * skips grouping for 2 and 4, and the description text differs for 2 and 4.
     */
    @JvmField
    val listType: Int = listType
    @JvmField
    val host: AppRestrictionActivity = host
    /**
     * Passed to the spinner setup and to every SortBar.updateVisibility call.
     */
    @JvmField
    var sortType: Int = sortType
    /**
     * Analytics screen and event ids rebuilt by setMode; for a listType outside 0 to 2 it keeps
     * its previous value or stays null.
     */
    @JvmField
    var labels: ActionModeLabels? = null
    /**
     * Created in setupSearchView; while null, applyHorizontalPadding, updateLayout and refreshUi
     * skip it.
     */
    @JvmField
    var sortBar: SortBar? = null
    /**
     * Main list behind appListView, created once by ensureAdapters; most methods use it with !!,
     * so calling them before setupSearchView throws NullPointerException.
     */
    @JvmField
    var adapter: AppPowerDetailAdapter? = null
    /**
     * Selected apps shown in allAppsListView; checkItems fills it from the checked items of
     * adapter.
     */
    @JvmField
    var selectionAdapter: SelectedAppAdapter? = null
    /**
     * Floating bottom search layout; null when attaching failed or after detach, and
     * updateSearchState then skips all search handling.
     */
    @JvmField
    var searchLayout: ButtonBarHolder? = null
    @JvmField
    var searchView: SearchView? = null
    /**
     * Delayed keyboard task posted on searchView; removed and cleared both in updateSearchState
     * and onDetachedFromWindow, so each call removes any old task before it posts a new one.
     */
    @JvmField
    var showKeyboardTask: ShowKeyboardTask? = null
    /**
     * Set through setBinding; nearly every layout method uses it with !!, so it must be set before
     * setupSearchView.
     */
    @JvmField
    var binding: AppSelectionBaseBinding? = null
    /**
     * In updateEmptyState true shows the empty layout and hides the list; refreshOptionsMenu acts
     * only while it is false.
     */
    @JvmField
    var isLoaded = true
    /**
     * Shows the empty layout even while isLoaded is false.
     */
    @JvmField
    var isEmptyForced = false
    /**
     * Handed to adapter as its sortHolder in ensureAdapters.
     */
    @JvmField
    val adapterListener: DelegatingHolder = DelegatingHolder(this)
    /**
     * Sorts each incoming list in setFasDataList before grouping.
     */
    @JvmField
    val comparator: w_2 = w_2(4)
    /**
     * One listener given to both adapters by ensureAdapters and setupSearchView, so the main list
     * and the selected strip report to the same object.
     */
    @JvmField
    var selectionListener: MultiTypeDelegate = MultiTypeDelegate(25, this)
    /** The screen the list reports back to; the screen drops it when it is destroyed. */
    @JvmField
    var activityCallback: AppRestrictionActivity? = host
    /** Runs the app icon loader while the screen is started. */
    @JvmField
    val lifecycleHandler: LifecycleHandler = LifecycleHandler()

    /**
     * Holds no state; it only forwards start and stop to the icon cache so the screen can tie
     * loading to its own lifecycle.
     */
    inner class LifecycleHandler {
        fun start() = itemDecoration.startLoaderThread()

        fun stop() = itemDecoration.stopLoaderThread()
    }

    /** After a configuration change the app list takes the new screen's side paddings. */
    fun reloadLayout() {
        // Does nothing while binding is not set.
        binding?.appListView?.setHorizontalPadding(activity)
    }

    /**
     * Stores the mode, rebuilds labels for list types 0 to 2, toggles the host's action mode and
     * passes the mode to the adapter as sortMode. Example: listType 1 with DELETE takes the
     * Remove_DeepSleepingApps screen id and the RemoveApps events, while its search and spinner
     * ids stay the AddApps ones.
     */
    fun setMode(x: SearchMode) {
        mode = x
        val context: Context = activity
        // Any other list type leaves labels unchanged.
        if (listType == 0 || listType == 1 || listType == 2) {
            var screenId: String
            var selectAllEventId: String?
            var cancelEventId: String?
            var doneEventId: String
            var searchEventId: String?
            var spinnerEventId: String?
            if (listType == 0) {
                // ADD and SEARCH share the add-side ids; every other mode, DELETE and NORMAL
                // included, takes the remove-side ids.
                if (x == SearchMode.ADD || x == SearchMode.SEARCH) {
                    screenId = context.getString(R.string.screenID_Add_SleepingApps)
                    selectAllEventId = context.getString(R.string.eventID_SleepingApps_AddApps_Select_All)
                    cancelEventId = context.getString(R.string.eventID_SleepingApps_AddApps_Cancel)
                    doneEventId = context.getString(R.string.eventID_SleepingApps_AddApps_Add)
                } else {
                    screenId = context.getString(R.string.screenID_Remove_SleepingApps)
                    selectAllEventId = context.getString(R.string.eventID_SleepingApps_RemoveApps_Select_All)
                    cancelEventId = context.getString(R.string.eventID_SleepingApps_RemoveApps_Cancel)
                    doneEventId = context.getString(R.string.eventID_SleepingApps_RemoveApps_Remove)
                }
                // Search and spinner events use the AddApps ids in both branches.
                searchEventId = context.getString(R.string.eventID_SleepingApps_AddApps_Search)
                spinnerEventId = context.getString(R.string.eventID_SleepingApps_AddApps_Spinner)
            } else if (listType == 1) {
                if (x == SearchMode.ADD || x == SearchMode.SEARCH) {
                    screenId = context.getString(R.string.screenID_Add_DeepSleepingApps)
                    selectAllEventId = context.getString(R.string.eventID_DeepSleepingApps_AddApps_Select_All)
                    cancelEventId = context.getString(R.string.eventID_DeepSleepingApps_AddApps_Cancel)
                    doneEventId = context.getString(R.string.eventID_DeepSleepingApps_AddApps_Add)
                } else {
                    screenId = context.getString(R.string.screenID_Remove_DeepSleepingApps)
                    selectAllEventId = context.getString(R.string.eventID_DeepSleepingApps_RemoveApps_Select_All)
                    cancelEventId = context.getString(R.string.eventID_DeepSleepingApps_RemoveApps_Cancel)
                    doneEventId = context.getString(R.string.eventID_DeepSleepingApps_RemoveApps_Remove)
                }
                searchEventId = context.getString(R.string.eventID_DeepSleepingApps_AddApps_Search)
                spinnerEventId = context.getString(R.string.eventID_DeepSleepingApps_AddApps_Spinner)
            } else {
                // Reached for listType 2, whose screen ids say NeverSleepingApps while its events
                // use the UnmonitoredApps ids.
                if (x == SearchMode.ADD || x == SearchMode.SEARCH) {
                    screenId = context.getString(R.string.screenID_Add_NeverSleepingApps)
                    selectAllEventId = context.getString(R.string.eventID_UnmonitoredApps_AddApps_Select_All)
                    cancelEventId = context.getString(R.string.eventID_UnmonitoredApps_AddApps_Cancel)
                    doneEventId = context.getString(R.string.eventID_UnmonitoredApps_AddApps_Add)
                } else {
                    screenId = context.getString(R.string.screenID_Remove_NeverSleepingApps)
                    selectAllEventId = context.getString(R.string.eventID_UnmonitoredApps_RemoveApps_Select_All)
                    cancelEventId = context.getString(R.string.eventID_UnmonitoredApps_RemoveApps_Cancel)
                    doneEventId = context.getString(R.string.eventID_UnmonitoredApps_RemoveApps_Remove)
                }
                searchEventId = context.getString(R.string.eventID_UnmonitoredApps_AddApps_Search)
                spinnerEventId = context.getString(R.string.eventID_UnmonitoredApps_AddApps_Spinner)
            }
            labels = ActionModeLabels(
                screenId,
                selectAllEventId,
                cancelEventId,
                doneEventId,
                searchEventId,
                spinnerEventId
            )
        }
        // Every mode but NORMAL starts action mode; NORMAL finishes it only when the host reports
        // it active, so a NORMAL call with no active action mode leaves the host alone.
        if (this.mode !== SearchMode.NORMAL) {
            host.startActionMode()
        } else if (host.actionModeActive) {
            host.finishActionMode()
        }
        // Runs last and needs adapter created already, or it throws NullPointerException.
        adapter!!.sortMode = this.mode
    }

    fun getMode(): SearchMode {
        return mode
    }

    fun getSortType(): Int {
        return sortType
    }

    /**
     * 2000 in NORMAL and 2001 in every other mode; refreshUi compares it with the adapter's
     * listType to detect a mode switch.
     */
    private val adapterType: Int
        get() {
            if (mode === SearchMode.NORMAL) return 2000
            return 2001
        }

    /**
     * NORMAL on any list but type 2 gives the constructor text, DELETE on type 4 gives the
     * deep-sleep candidate delete text, and every other case gives an empty string; code outside
     * the class reads it through descriptionOf.
     */
    private fun getDescriptionText(): String? {
        val mode = this.mode
        if (mode === SearchMode.NORMAL && listType != 2) {
            return descriptionText
        }
        if (mode === SearchMode.DELETE && listType == 4) {
            return activity.getString(R.string.battery_settings_deep_sleep_candidate_delete_description)
        }
        return ""
    }

    /**
     * Empty, so this ViewGroup positions no children itself and only coordinates the views of its
     * binding.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    /**
     * True adds end padding to the app list and start padding to the selected strip and shows the
     * sort bar description; false removes both paddings and sets that description to GONE.
     * showBottomBar passes true, and every path that hides the description layout passes false.
     */
    fun applyHorizontalPadding(z: Boolean) {
        binding!!.appListView.setPaddingEnd(z)
        binding!!.allAppsListView.setPaddingStart(z)
        binding!!.allAppsListView.setHorizontalPadding(activity)
        binding!!.appListView.setHorizontalPadding(activity)
        if (sortBar != null) {
            val listDesc = sortBar!!.descriptionView
            listDesc?.setVisibility(if (z) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Filtering with an empty query and then copying allItems into appItems and items puts the
     * full list back; does nothing before ensureAdapters.
     */
    fun clearFilter() {
        if (adapter != null) {
            adapter!!.getFilter().filter("")
            adapter!!.appItems = ArrayList(adapter!!.allItems)
            adapter!!.items = adapter!!.appItems
        }
    }

    /**
     * Order matters: adapters first, then sort bar and spinner, then layout sizing, then the
     * floating search view, and last refreshUi, which needs the adapter and binding in place.
     */
    fun setupSearchView() {
        ensureAdapters()
        sortBar = SortBar(
            binding!!.includedHeader.getRoot(),
            binding!!.includedHeader.spinner,
            binding!!.includedHeader.getRoot().findViewById(R.id.subheader_with_filter_label)
        )
        val spinner = sortBar!!.spinner
        if (spinner != null) {
            // The spinner starts on the current sortType, and selection changes go to the
            // ContainsTask holding this view.
            spinner.setupSpinner(
                activity,
                sortType,
                ContainsTask(24, this),
                R.array.battery_spinner_sort
            )
            spinner.attachClickListener()
        }
        updateLayout()
        if (activity != null) {
            // If attaching fails, searchLayout stays null and the search view is never set up.
            searchLayout = FloatingBottomAttacher.attachOrNull(
                activity, R.layout.floating_bottom_search_view
            )
            if (searchLayout != null) {
                searchView = searchLayout!!.rootView.findViewById<SearchView>(R.id.search_view)
                if (searchView != null) {
                    // Not iconified, so the field stays expanded rather than collapsed to its
                    // icon.
                    searchView!!.setIconified(false)
                    searchView!!.setOnQueryTextListener(SearchQueryListener(this))
                } else {
                    SemLog.e("DC.AppRestrictionView", "setSearchViewLayout: SearchView widget not found in layout!")
                }
                // Hidden at setup; leaving search mode hides it again through setLayoutVisible.
                searchLayout!!.rootView.setVisibility(View.GONE)
            } else {
                SemLog.e("DC.AppRestrictionView", "setSearchViewLayout: Failed to attach search view layout!")
            }
        }
        refreshUi()
        val listener = selectionListener
        adapter!!.selectionListener = listener
        selectionAdapter!!.selectionListener = listener
    }

    /**
     * Each adapter is created only once, so a repeated call just reconnects them: the selection
     * adapter and selectionListener are reassigned on every call.
     */
    fun ensureAdapters() {
        if (adapter == null) {
            adapter =
                AppPowerDetailAdapter(activity, itemDecoration, adapterType, listType)
            adapter!!.v(true)
            // Selected-count changes reach this view through DispatchObserver, observed with
            // ownerActivity as owner.
            adapter!!.selectedCount.observe(ownerActivity, DispatchObserver(18, this))
            binding!!.appListView.setLayoutManager(j_2(this, 1))
            binding!!.appListView.setAdapter(adapter)
            binding!!.appListView.F0(true)
            binding!!.appListView.D0(true)
            binding!!.appListView.setRoundedCorners(15)
            binding!!.appListView.C0(true)
            // With no item animator, list changes apply without change animations.
            binding!!.appListView.setItemAnimator(null)
            binding!!.appListView.setHorizontalPaddingEnable(true)
            binding!!.appListView.setHorizontalPadding(activity)
            adapter!!.sortHolder = adapterListener
            if (activity != null) {
                // Hands the app list to the activity's edge-to-edge helper when it has one.
                val edgeToEdge = activity.edgeToEdgeHelper
                if (edgeToEdge != null) {
                    edgeToEdge.setRecyclerView(binding!!.appListView)
                }
            }
        }
        if (selectionAdapter == null) {
            selectionAdapter =
                SelectedAppAdapter(activity, itemDecoration, ArrayList())
            // Stable ids let RecyclerView keep views per item across the notifyDataSetChanged that
            // checkItems sends.
            selectionAdapter!!.setHasStableIds(true)
            ItemLayoutHelper.setupList(binding!!.allAppsListView, selectionAdapter, activity)
            val rv: RoundedCornerRecyclerView = binding!!.allAppsListView
            val listener = ScrollLayoutListener(this, 0)
            val supplier = ItemCountSupplier(this, 1)
            // Insets applied to the selected strip go to CapturingListener together with
            // ScrollLayoutListener and the item count supplier.
            ViewCompat.setOnApplyWindowInsetsListener(
                rv,
                CapturingListener(listener, rv, supplier, 3)
            )
            binding!!.allAppsListView.addOnLayoutChangeListener(LayoutChangeListener(8, this))
        }
        // Runs on every call, also when both adapters already existed.
        adapter!!.selectedAppsAdapter = selectionAdapter
        adapter!!.selectionListener = selectionListener
        selectionAdapter!!.selectionListener = selectionListener
    }

    /**
     * Shows the description area with padding on; when the selection adapter exists it hands
     * allAppsListView, the description layout and ScrollLayoutListener to
     * ItemLayoutHelper.runAfterLayout, otherwise only visibility and padding change.
     */
    fun showBottomBar() {
        binding!!.listDescriptionLayout.setVisibility(View.VISIBLE)
        applyHorizontalPadding(true)
        if (selectionAdapter != null) {
            val binding = binding
            if (binding != null) {
                ItemLayoutHelper.runAfterLayout(
                    binding.allAppsListView,
                    binding.listDescriptionLayout,
                    ScrollLayoutListener(this, 1)
                )
            }
        }
    }

    /**
     * Uids of the selected items in selection-strip order; the array keeps the full size, so three
     * items with one null give two uids followed by 0.
     */
    val checkedList: IntArray?
        get() {
            val selectedItems = selectedItems ?: return null
            val result = IntArray(selectedItems.size)
            var i = 0
            for (item in selectedItems) {
                if (item != null) {
                    result[i] = (item as AppItem).uid
                    i++
                }
            }
            return result
        }

    /**
     * Filters the selection adapter's items with PredicateDispatch bound to that adapter into a
     * new list; before ensureAdapters it returns an empty list.
     */
    val selectedItems: List<ListItem?>
        get() {
            if (selectionAdapter == null) {
                return ArrayList()
            }
            return selectionAdapter!!.items.stream().filter(
                PredicateDispatch(
                    18,
                    selectionAdapter!!
                )
            ).collect(
                Collectors.toList()
            ) as List<ListItem?>
        }

    /**
     * Brings the search field, both adapters and the fading edges in line with whether mode is
     * SEARCH. Entering posts a keyboard task after 100 ms; leaving hides the keyboard and clears
     * query and focus when the field was visible, then hides the floating layout.
     */
    fun updateSearchState() {
        val entering = mode === SearchMode.SEARCH
        if (searchLayout != null) {
            if (searchView != null && showKeyboardTask != null) {
                searchView!!.removeCallbacks(showKeyboardTask)
            }
            showKeyboardTask = null
            FloatingBottomAttacher.bindScrollView(searchLayout!!, binding!!.appListView)
            if (entering) {
                if (searchView != null) {
                    showKeyboardTask = ShowKeyboardTask(this, 0)
                    searchView!!.postDelayed(showKeyboardTask, 100L)
                }
            } else {
                if (searchLayout!!.rootView.getVisibility() == View.VISIBLE) {
                    SearchViewUtils.hideKeyboard(searchView)
                    if (searchView != null) {
                        searchView!!.setQuery("", false)
                        searchView!!.clearFocus()
                    }
                }
                FloatingBottomAttacher.setLayoutVisible(searchLayout, false)
            }
        }
        // Adapters are refreshed only when their search flag really changes, not on every
        // refreshUi.
        if (adapter != null && adapter!!.expanded != entering) {
            adapter!!.expanded = entering
            adapter!!.f()
        }
        if (selectionAdapter != null && selectionAdapter!!.isSearching != entering) {
            selectionAdapter!!.isSearching = entering
            selectionAdapter!!.refreshItems()
        }
        FloatingBottomAttacher.setFadingEdgeForRecycler(binding!!.allAppsListView, entering)
        FloatingBottomAttacher.setFadingEdgeForRecycler(binding!!.appListView, entering)
        // In NORMAL mode with two columns the app list gets a bottom fading edge of
        // sesl_fading_edge_bottom_height pixels.
        if (mode === SearchMode.NORMAL && !AccessibilityHelper.useSingleColumn(activity)) {
            binding!!.appListView.setFadingEdgeState(
                FadingEdgeCustom(
                    binding!!.appListView
                        .getResources().getDimensionPixelSize(
                            R.dimen.sesl_fading_edge_bottom_height
                        )
                )
            )
        }
        // The app list's bottom inset is set to 0 on every call.
        FloatingBottomAttacher.updateAdapterBottomInset(binding!!.appListView, 0)
    }

    /**
     * Shows the label in the same cases where getDescriptionText gives real text, and only in the
     * two-column layout; single-column mode and every other case hide it.
     */
    fun updateDescriptionView() {
        if ((mode === SearchMode.NORMAL && listType != 2)
            || (mode === SearchMode.DELETE && listType == 4)
        ) {
            if (!AccessibilityHelper.useSingleColumn(activity)) {
                binding!!.selectedAppsLabel.setText(getDescriptionText())
                binding!!.selectedAppsLabel.setVisibility(View.VISIBLE)
                return
            }
        }
        binding!!.selectedAppsLabel.setVisibility(View.GONE)
    }

    /**
     * Two passes over allItems per uid: the first checks every AppItem with a matching uid and
     * updates the count, the second collects matching checked items. Example: uids [1010, 1020]
     * with both present put two items in the strip in that order; a uid shared by two items adds
     * both; null or empty changes nothing.
     */
    fun checkItems(list: IntArray?) {
        if (list == null || list.size <= 0) return
        val adapter = adapter!!
        for (uid in list) {
            for (item in adapter.allItems) {
                val appItem = item as AppItem
                if (appItem.uid == uid) {
                    appItem.checked = true
                }
            }
        }
        adapter.updateSelectedCount()
        val selAdapter = selectionAdapter!!
        val listAdapter = this.adapter!!
        val itemsToSelect: ArrayList<ListItem> = ArrayList()
        for (uid in list) {
            for (item in listAdapter.allItems) {
                val srcItem = item as ListItem
                val appItem = srcItem as AppItem
                if (appItem.uid == uid && appItem.checked) {
                    itemsToSelect.add(srcItem)
                }
            }
        }
        // The strip gets a fresh list, then fillEmptySpaces runs before the full notify.
        selAdapter.items = ArrayList<ListItem>(itemsToSelect)
        selAdapter.fillEmptySpaces()
        selAdapter.notifyDataSetChanged()
    }

    /**
     * Switches between a stacked single-column layout when useSingleColumn is true and a
     * side-by-side row otherwise by editing weights and sizes. In the row the description and
     * all-apps layouts each take weight 1 with width 0, so they split the width evenly; in the
     * stack both take weight 0 and full width. The params are written back afterwards so the
     * changes apply.
     */
    fun updateLayout() {
        val context: Context = activity
        val accessibilityOn = AccessibilityHelper.useSingleColumn(context)
        val selectedAppsParams =
            binding!!.selectedAppsLayout.getLayoutParams() as LinearLayout.LayoutParams
        val descParams = binding!!.listDescriptionLayout.getLayoutParams() as LinearLayout.LayoutParams
        val allAppsParams = binding!!.allAppsLayout.getLayoutParams() as LinearLayout.LayoutParams
        if (accessibilityOn) {
            binding!!.selectedAppsLayout.setOrientation(LinearLayout.VERTICAL)
            descParams.weight = 0.0f
            descParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            descParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            allAppsParams.weight = 0.0f
            allAppsParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            allAppsParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding!!.allAppsListView.setVerticalScrollBarEnabled(false)
            binding!!.listDescriptionLayout.setVisibility(View.GONE)
            binding!!.selectedAppsLabel.setVisibility(View.GONE)
            selectionAdapter!!.setLayoutMode(1002)
            applyHorizontalPadding(false)
            // Keeps any layout manager already set and adds a vertical one only when none exists.
            if (binding!!.allAppsListView.getLayoutManager() == null) {
                binding!!.allAppsListView.setLayoutManager(LinearLayoutManager(1))
            }
        } else {
            binding!!.selectedAppsLayout.setOrientation(LinearLayout.HORIZONTAL)
            descParams.weight = 1.0f
            descParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            descParams.width = 0
            allAppsParams.weight = 1.0f
            allAppsParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            allAppsParams.width = 0
            binding!!.allAppsListView.setVerticalScrollBarEnabled(true)
            // The bottom bar shows only when countRestrictableApps is above 0; otherwise it stays
            // hidden with padding off.
            if (adapter!!.countRestrictableApps() > 0) showBottomBar() else {
                binding!!.listDescriptionLayout.setVisibility(View.GONE)
                applyHorizontalPadding(false)
            }
        }
        binding!!.listDescriptionLayout.setLayoutParams(descParams)
        binding!!.allAppsLayout.setLayoutParams(allAppsParams)
        binding!!.selectedAppsLayout.setLayoutParams(selectedAppsParams)
        updateDescriptionView()
        if (sortBar != null) {
            sortBar!!.updateVisibility(
                mode,
                sortType,
                adapter!!.allItems.size,
                AccessibilityHelper.useSingleColumn(context)
            )
        }
        adapter!!.rebuildHeaders()
    }

    /**
     * Syncs the adapter's listType with the mode, then refreshes corner insets, empty state,
     * options menu, search state, description and sort bar in that order.
     */
    fun refreshUi() {
        val adapter = adapter!!
        val adapterType = adapterType
        val previousType = adapter.listType
        val typeChanged = previousType != adapterType
        adapter.listType = adapterType
        // On a type change g receives the content item count, and only when that count is
        // positive.
        if (typeChanged) {
            val selectionCount = adapter.getContentItemCount()
            if (selectionCount > 0) {
                adapter.g(selectionCount)
            }
        }
        val selectedCount = this.adapter!!.getSelectedCount()
        // Example: 3 selected give a bottom inset of 12 plus a side inset using the horizontal
        // margin, while 0 sets the bottom inset to 0 and leaves the side inset untouched.
        val cornerInset =
            if (selectedCount != 0) 12 else 0
        ButtonStateUtils.setBottomInset(cornerInset, binding!!.cornerLayout)
        val context: Context = activity
        if (cornerInset != 0) {
            ButtonStateUtils.setSideInset(cornerInset, ContextUtils.getHorizontalMargin(context), binding!!.cornerLayout)
        }
        updateEmptyState()
        refreshOptionsMenu()
        updateSearchState()
        updateDescriptionView()
        if (sortBar != null) {
            sortBar!!.updateVisibility(
                mode,
                sortType,
                this.adapter!!.allItems.size,
                AccessibilityHelper.useSingleColumn(context)
            )
        }
    }

    /** True while the list is still loading. */
    @JvmField
    var loading = false

    /** Checks again the items of the given uids. */
    fun restoreSelection(selection: IntArray?) {
        checkItems(selection)
    }

    /** Shows the given items; they are the list items of the restriction list. */
    @Suppress("UNCHECKED_CAST")
    fun setItems(items: ArrayList<*>?) {
        // The cast is unchecked, so the element types are only checked where items are later read.
        setList(items as ArrayList<ListItem>?)
    }

    /**
     * Replaces the data and then refreshes the whole UI; null becomes an empty list.
     */
    fun setList(list: ArrayList<ListItem>?) {
        setFasDataList(list)
        refreshUi()
    }

    /**
     * Sorts the list in place, groups it under headers for most list types in NORMAL mode, records
     * the index of the last queried app, then loads copies into the adapter and clears selection
     * with setAllSelected(false).
     */
    private fun setFasDataList(list: MutableList<ListItem>?) {
        var list = list
        if (list == null) {
            SemLog.w("DC.AppRestrictionView", "updateList is null")
            list = ArrayList()
        }
        try {
            // A comparator breaking its contract can make the sort throw IllegalArgumentException;
            // it is logged and the list goes on in whatever order the sort left.
            list.sortWith(comparator)
        } catch (e1: IllegalArgumentException) {
            Log.w("DC.AppRestrictionView", "sort error", e1)
        }
        // Each group gets its header only when its first item arrives, so an empty group adds
        // none. Example: items A, S, B with only S special become header, A, B, special header, S.
        if (listType != 2 && listType != 4 && mode === SearchMode.NORMAL) {
            // Regular apps first, then the apps flagged by AppPowerHelper, each group under its own header
            val group1 = ArrayList<ListItem>()
            val group2 = ArrayList<ListItem>()
            for (item in list) {
                if (AppPowerHelper.isSpecialApp(item.getAppPackage())) {
                    if (group2.isEmpty()) {
                        val specialHeader = HeaderItem()
                        specialHeader.headerType = 16
                        specialHeader.flags = 16
                        specialHeader.headerId = -16
                        group2.add(specialHeader)
                    }
                    group2.add(item)
                    continue
                }
                if (group1.isEmpty()) {
                    val header = HeaderItem()
                    header.headerType = 1
                    header.flags = 1
                    header.headerId = -1
                    group1.add(header)
                }
                group1.add(item)
            }
            list.clear()
            list.addAll(group1)
            list.addAll(group2)
            // Card style is on only for the grouped list.
            adapter!!.useCardStyle = true
        } else {
            adapter!!.useCardStyle = false
        }
        val adapter = adapter!!
        // With a stored last query, the first item whose package and user key equals it sets
        // pendingCount to its index, which scrollToTarget then uses. Example: uid 1010123 gives
        // user 10.
        if (!TextUtils.isEmpty(adapter.lastQuery)) {
            for (i in 0 until list.size) {
                val appItem = list[i] as AppItem
                // user id is derived from the uid
                val uid = PkgUid(appItem.packageName, appItem.uid / 100000)
                if (TextUtils.equals(adapter.lastQuery, uid.key)) {
                    adapter.pendingCount = i
                    break
                }
            }
        }
        // allItems and appItems are separate copies and items points at appItems, the same
        // arrangement clearFilter restores.
        adapter.allItems = ArrayList(list)
        adapter.appItems = ArrayList(adapter.allItems)
        adapter.items = adapter.appItems
        adapter.setAllSelected(false)
        this.adapter!!.rebuildHeaders()
    }

    /**
     * Empty layout and list never show together; the no-item text shows only with the list
     * visible, nothing selected and mode not SEARCH.
     */
    fun updateEmptyState() {
        val showEmpty = isLoaded || isEmptyForced
        binding!!.emptyLayout.setVisibility(if (showEmpty) View.VISIBLE else View.GONE)
        binding!!.appListView.setVisibility(if (showEmpty) View.GONE else View.VISIBLE)
        val showNoItem = !showEmpty && adapter!!.getSelectedCount() == 0
                && getMode() !== SearchMode.SEARCH
        binding!!.emptyText.setVisibility(if (showNoItem) View.VISIBLE else View.GONE)
    }

    /**
     * Acts only while isLoaded is false, and makes the screen in hostHolder rebuild its options
     * menu only while that screen is in NORMAL mode.
     */
    fun refreshOptionsMenu() {
        if (!isLoaded) {
            if (mode === SearchMode.NORMAL) {
                adapter!!.getContentItemCount()
            }
            val target = hostHolder.target as AppRestrictionActivity
            if (target.getMode() === SearchMode.NORMAL) {
                target.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Cancels the pending keyboard task, drops the query listener and detaches the floating
     * layout, nulling each so a later updateSearchState skips search handling.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (searchView != null && showKeyboardTask != null) {
            searchView!!.removeCallbacks(showKeyboardTask)
        }
        showKeyboardTask = null
        if (searchView != null) {
            searchView!!.setOnQueryTextListener(null as SearchView.OnQueryTextListener?)
            searchView = null
        }
        if (searchLayout != null) {
            FloatingBottomAttacher.detach(searchLayout, true)
            searchLayout = null
        }
    }

    /**
     * In NORMAL mode it resets the titles to titleText, disables Done and hides the bottom bar; in
     * other modes it sets the select-all box, the count titles, Done and the bottom bar from
     * selectionCount.
     */
    fun updateSelectionTitle(selectionCount: Int) {
        if (mode === SearchMode.NORMAL) {
            host.setTitles("", this.titleText)
            var menu: Menu? = null
            if (host.actionMode != null) {
                menu = host.actionMode.getMenu()
            }
            if (menu != null) {
                val doneItem = menu.findItem(R.id.menu_done)
                if (doneItem != null) {
                    doneItem.setEnabled(false)
                }
            }
            adapter!!.updateFilterHeader(false)
            binding!!.listDescriptionLayout.setVisibility(View.GONE)
            applyHorizontalPadding(false)
            return
        }
        var hasSelectable = false
        var masterCheckbox: CompoundButton? = null
        var selectableCount = 0
        for (item in adapter!!.allItems) {
            val itemId = (item as ListItem).getFlags()
            // An item counts when any bit of 0x1100 is set in its flags; select-all is checked
            // only when that count is nonzero and equals countRestrictableApps, so 5 of 5 checks
            // it and 4 of 5 leaves it clear.
            if (itemId and 0x1100 != 0) {
                selectableCount++
            }
        }
        if (selectableCount != 0 && selectableCount == adapter!!.countRestrictableApps()) {
            hasSelectable = true
        }
        if (host.selectAllCheckBox != null) {
            masterCheckbox = host.selectAllCheckBox
            masterCheckbox.setChecked(hasSelectable)
            // Shows the box in its new state without the transition animation.
            host.selectAllCheckBox.jumpDrawablesToCurrentState()
        }
        val hasSelection = selectionCount > 0
        val resources: Resources = activity.getResources()
        var selectedTitle: String?
        if (hasSelection) {
            val plurals = resources.getQuantityString(
                R.plurals.count_selected_title, selectionCount,
                selectionCount
            )
            selectedTitle = plurals
        } else {
            val noSelection = resources.getString(R.string.app_sleep_select_apps_zero)
            selectedTitle = noSelection
        }
        host.setTitles(
            activity.getResources().getString(R.string.count_selected, selectionCount),
            selectedTitle
        )
        var menu: Menu? = null
        if (host.actionMode != null) {
            menu = host.actionMode.getMenu()
        }
        if (menu != null) {
            val doneMenuItem = menu.findItem(R.id.menu_done)
            if (doneMenuItem != null) {
                doneMenuItem.setEnabled(hasSelection)
            }
        }
        adapter!!.updateFilterHeader(hasSelection)
        // The bottom bar shows only in the two-column layout with at least one selection.
        if (!AccessibilityHelper.useSingleColumn(activity) && hasSelection) {
            showBottomBar()
        } else {
            binding!!.listDescriptionLayout.setVisibility(View.GONE)
            applyHorizontalPadding(false)
        }
    }

    /**
     * Has to run before setupSearchView and the layout methods, which use binding with !!.
     */
    fun setBinding(binding: AppSelectionBaseBinding?) {
        this.binding = binding
    }

    /**
     * Checks the first item in appItems with the same package name and uid, tells
     * selectionListener and stops; the selected count is updated even when nothing matched, and
     * null does nothing.
     */
    fun setChecked(item: ListItem?) {
        val view = adapter!!
        if (item != null) {
            for (itemFromAll in view.appItems) {
                val selectedApp = item as AppItem
                val selectedPkg = selectedApp.packageName
                val candidateApp = itemFromAll as AppItem
                if (TextUtils.equals(selectedPkg, candidateApp.packageName)
                    && selectedApp.uid == candidateApp.uid
                ) {
                    candidateApp.checked = true
                    view.selectionListener.onItemChecked(itemFromAll, true)
                    break
                }
            }
            view.updateSelectedCount()
        }
    }

    companion object {
        @JvmStatic
        fun scrollToTarget(v: AppRestrictionView) {
            val targetPosition = v.adapter!!.headerItems.size + v.adapter!!.pendingCount
            if (targetPosition < 0 || targetPosition >= v.adapter!!.getContentItemCount()) {
                return
            } else {
                AppLog.logValue(targetPosition, "targetPosition: ", "DC.AppRestrictionView")
            }
            val layoutManager = v.binding!!.appListView.getLayoutManager() as LinearLayoutManager?
            if (layoutManager == null) {
                return
            } else {
                val headerCount: Int = v.adapter!!.headerCount
                var shouldScroll = false
                // With lastVisible 10, target 7 passes 7 >= 7 and scrolls, while target 6 scrolls
                // only if q gives null for it; -1 leaves shouldScroll false.
                val lastVisible = layoutManager.S0()
                if (lastVisible != -1) {
                    shouldScroll = targetPosition >= lastVisible - 3
                }
                if (layoutManager.q(targetPosition) == null || shouldScroll) {
                    // firstVisible and its view are captured before h1 and passed with the layout
                    // manager to MultiTypeUiTask, which is posted on appListView so it runs after
                    // the current UI work.
                    val firstVisible = layoutManager.R0()
                    val firstViewBeforeScroll = layoutManager.q(firstVisible)
                    layoutManager.h1(targetPosition, headerCount)
                    v.binding!!.appListView.post(
                        MultiTypeUiTask(
                            v,
                            layoutManager,
                            firstViewBeforeScroll,
                            firstVisible
                        )
                    )
                }
                return
            }
        }

        @JvmStatic
        fun descriptionOf(v: AppRestrictionView): String? {
            return v.getDescriptionText()
        }
    }

}
