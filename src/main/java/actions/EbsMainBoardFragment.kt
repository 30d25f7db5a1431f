/*
 * Shows a list of apps for one power-saving page, fed by a view model chosen by a page id, with an
 * optional floating search field that filters the list and a one-time scroll and pressed highlight
 * of an app named in the arguments. onCreateView reads saved state and arguments, builds the view
 * model and adapter, sets up the RecyclerView and observes the app list. Each emission goes
 * through subscribeUi, which refills the adapter, reapplies any search filter, syncs the search
 * layout and may schedule the scroll. The searchMode flag is shared by the menu, the back
 * callback, updateSearchViewState and updateSearchLayout. setupSearchView attaches the floating
 * layout only when the flag is already true, so updateSearchViewState(true) must run first.
 */
package actions

import android.app.ActivityManager
import android.content.Context
import android.graphics.Insets
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.datepicker.j0_2
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import com.samsung.android.util.SemLog

import app.logging2.SALogger
import fadingedge.FadingEdgeState
import data.DataPair
import app.ui.binding.EbsAppsBinding
import floating.FloatingLayout
import floating.FloatingLayoutHelper
import icon.PkgIconLoader
import app.compat.UserUtils
import search.SearchViewUtils
import viewmodel.EbsViewModel

class EbsMainBoardFragment : Fragment() {

    /**
     * Page index from the arguments, default 0; it is handed to the view model factory.
     */
    private var pageId = 0
    /**
     * Package to scroll to and highlight; an empty string means no highlight is attempted.
     */
    private var pkgName = ""
    var screenId = ""
    /**
     * Adapter position whose highlighted style the scroll listener clears when it is on screen; -1
     * matches no visible position, so nothing is cleared while it holds that value.
     */
    private var highlightPosition = -1
    /**
     * Target of the pending pressed effect, set by smoothScrollToPosition and reset to -1 once the
     * effect runs; -1 never falls in a visible range.
     */
    private var scrollPosition = -1
    /**
     * Becomes true once the pressed effect has run, and is saved across recreation so the
     * highlight is not replayed, for example after a rotation.
     */
    private var itemPressed = false
    /**
     * Must match the app's uid as well as pkgName, so the same package under another user is not
     * picked.
     */
    private var userId = 0
    var searchMode = false
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var searchViewLayout: FloatingLayout? = null
    /**
     * Holds the delayed keyboard task posted on the SearchView, so it can be removed before a new
     * one is posted or when the view is destroyed.
     */
    private var pendingSearchHide: Runnable? = null
    /**
     * Created disabled; updateSearchViewState enables it only while search mode is on, so Back
     * leaves search first and otherwise reaches the activity.
     */
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Set in onAttach, which runs before every other callback here that reads it.
     */
    private lateinit var context: Context
    private lateinit var binding: EbsAppsBinding
    private lateinit var viewModel: EbsViewModel
    private lateinit var adapter: EbsAppsListAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var pkgIconLoader: PkgIconLoader

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // Created once per attach and only started or stopped in onStart and onStop.
        pkgIconLoader = PkgIconLoader(context, R.dimen.winset_list_icon_size)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps a re-created menu from holding duplicate items; the state update
        // below then sets the icon and title for the current mode, so a restored search mode shows
        // the close icon.
        menu.clear()
        inflater.inflate(R.menu.menu_ebs_main, menu)
        searchMenuItem = menu.findItem(R.id.menu_search)
        updateSearchViewState(searchMode)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Saved state is read before the arguments so a restored searchMode is already in place
        // when setupSearchView runs further down.
        savedInstanceState?.let {
            itemPressed = it.getBoolean("item_pressed")
            searchMode = it.getBoolean("key_enable_search_menu")
            Log.i(TAG, "onCreateView: $itemPressed" + "isSearchMode:  $searchMode")

        }
        arguments?.let {
            pkgName = it.getString("dialog_pkgName", "")
            pageId = it.getInt("fragment_id", 0)
            // When the argument is missing, the current foreground user is used.
            userId = it.getInt("dialog_uId", ActivityManager.getCurrentUser())
            SemLog.i(TAG, "onCreateView, mPageId: $pageId pkg: $pkgName uid: $userId")
        }
        screenId = getString(R.string.screenID_PowerSavingMode_Setting_Maximum)

        // The provider is scoped to this fragment, and the factory receives pageId, so the view
        // model is built for this page.
        val viewModelFactory = ViewModelFactory(pageId, requireActivity().application)
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        viewModel = viewModelProvider[EbsViewModel::class.java]

        // Inflated without a parent; the returned root is attached by the fragment manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.ebs_main_fragment, null, false)
        SemLog.i(TAG, "initAllView: owner ${UserUtils.getBackgroundDeviceId(getContext())} current ${ActivityManager.getCurrentUser()}")

        // The progress indicator stays visible until the first emission reaches subscribeUi.
        binding.loadingProgress.visibility = View.VISIBLE
        // A row toggle opens the policy change dialog; the other two callbacks forward straight to
        // the view model.
        adapter = EbsAppsListAdapter(context, pkgIconLoader, { app, enabled -> viewModel.showPowerSavingPolicyChangeDialog(app, enabled) },
            { viewModel.addEbsFromShowMoreApp() }, { viewModel.saveModifiedEbsApp() })
        // The modified-apps section is shown only on page 0 and only when that list is not empty.
        adapter.showModifiedApps = viewModel.ebsModifiedAppListData.getList().isNotEmpty() && viewModel.pageId == 0
        val appBarLayout = requireActivity().findViewById<AppBarLayout>(R.id.app_bar)
        adapter.sortType = viewModel.sortType
        // Must be set before the adapter is attached below, since a RecyclerView adapter rejects
        // this change once it has observers.
        adapter.setHasStableIds(true)

        layoutManager = LinearLayoutManager(context)
        binding.ebsAppsRecyclerView.layoutManager = layoutManager
        binding.ebsAppsRecyclerView.F0(true)
        binding.ebsAppsRecyclerView.D0(true)
        binding.ebsAppsRecyclerView.setFadingEdgeState(FadingEdgeState.DEFAULT)
        binding.ebsAppsRecyclerView.setRoundedCorners(15)
        binding.ebsAppsRecyclerView.C0(true)
        // No item animator, so notifyDataSetChanged refreshes rows without change animations.
        binding.ebsAppsRecyclerView.itemAnimator = null
        binding.ebsAppsRecyclerView.isNestedScrollingEnabled = true
        binding.ebsAppsRecyclerView.adapter = adapter
        binding.ebsAppsRecyclerView.addOnScrollListener(scrollListener)
        attachFloatingToolbar()

        // Bound to the view lifecycle, so the observer is dropped with the view and every emission
        // goes through subscribeUi.
        viewModel.appListData.value.observe(viewLifecycleOwner, { subscribeUi(it) })
        setHasOptionsMenu(true)
        // Returns at once unless a restored searchMode is true, in which case the floating field
        // is attached again after recreation.
        setupSearchView()
        backCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                searchMode = false
                updateSearchViewState(false)
                updateSearchLayout(false)
            }
        }
        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback!!)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pending keyboard task is removed before the SearchView reference is dropped, so it
        // cannot run against a destroyed view.
        if (searchView != null) {
            pendingSearchHide?.let {
                searchView?.removeCallbacks(it)
            }
        }
        pendingSearchHide = null

        // Detaching the listener stops late text changes from calling the adapter filter.
        searchView?.setOnQueryTextListener(null as SearchView.OnQueryTextListener?)
        searchView = null

        // Detach floating search view
        searchViewLayout?.let {
            FloatingLayoutHelper.release(it, true)
        }
        searchViewLayout = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up exits search mode when it is on; otherwise it closes the activity.
            android.R.id.home -> {
                if (searchMode) {
                    searchMode = false
                    updateSearchViewState(false)
                    updateSearchLayout(false)
                } else {
                    requireActivity().finish()
                }
                return true
            }
            R.id.menu_search -> {
                if (searchMode) {
                    updateSearchViewState(false)
                    updateSearchLayout(false)
                } else {
                    SALogger.insertEventLog(screenId, getString(R.string.eventID_PowerSavingMode_press_search_icon))
                    updateSearchViewState(true)
                    // Must follow updateSearchViewState(true), because setupSearchView returns
                    // early while searchMode is false; it attaches a fresh layout before
                    // updateSearchLayout shows it.
                    setupSearchView()
                    updateSearchLayout(true)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The floating toolbar lives in the activity, so it is linked to this list again on every
        // resume.
        binding.ebsAppsRecyclerView.F0(true)
        FloatingLayoutHelper.applyBottomPadding(binding.ebsAppsRecyclerView, 0)
        attachFloatingToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keys match those read back in onCreateView.
        outState.putBoolean("item_pressed", itemPressed)
        SemLog.i(TAG, "onSaveInstanceState: $searchMode")
        outState.putBoolean("key_enable_search_menu", searchMode)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        pkgIconLoader.start()
    }

    override fun onStop() {
        pkgIconLoader.stop()
        super.onStop()
    }

    private fun setupSearchView() {
        // Does nothing outside search mode; callers set the flag first.
        if (!searchMode)
            return

        // Inflate floating search view layout, releasing any layout attached earlier
        searchViewLayout?.let { FloatingLayoutHelper.release(it, true) }
        searchViewLayout = FloatingLayoutHelper.attach(requireActivity(), R.layout.floating_bottom_search_view)
        // If attaching fails, the method stops without touching searchView.
        val layout = searchViewLayout ?: return

        // Get SearchView
        searchView = layout.root.findViewById<SearchView>(R.id.search_view)
        searchView?.let { searchView ->
            searchView.isIconified = false
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submit does nothing extra; filtering already happens on every text change.
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    adapter.filter.filter(newText)
                    return false
                }
            })
        } ?: Log.e(TAG, "setSearchViewLayout: Failed to attach search view layout!")
    }

    /**
     * In search mode the container's bottom padding becomes system bars bottom + keyboard bottom +
     * the padding dimension + the floating layout height, for example 48 + 0 + 16 + 120 = 184 px,
     * so the last rows stay above the field. With no root insets it returns unchanged; otherwise
     * the list applies the insets itself.
     */
    fun updateInsets(insets: Insets) {
        SemLog.i(TAG, "updateInsets, pageId: $pageId" + " mIsSearchMode $searchMode")
        if (searchMode) {
            val padding = context.resources.getDimensionPixelSize(R.dimen.floating_bottom_layout_padding_bottom)
            val layoutHeight = searchViewLayout?.getLayoutHeight() ?: 0
            val rootInsets = ViewCompat.getRootWindowInsets(binding.ebsAppsRecyclerView)
            val bottomInset = rootInsets?.let {
                it.getInsets(WindowInsetsCompat.Type.systemBars()).bottom +
                        it.getInsets(WindowInsetsCompat.Type.ime()).bottom +
                        padding + layoutHeight
            } ?: return
            binding.ebsMainContainer.setPadding(
                binding.ebsMainContainer.paddingLeft,
                binding.ebsMainContainer.paddingTop,
                binding.ebsMainContainer.paddingRight,
                bottomInset
            )
        } else {
            binding.ebsAppsRecyclerView.applyInsets(insets)
            FloatingLayoutHelper.applyBottomPadding(binding.ebsAppsRecyclerView, 0)
        }
    }

    private fun attachFloatingToolbar() {
        val floatingToolbarLayout: FloatingToolbarLayout =
            requireActivity().findViewById(R.id.sesl_floating_toolbar_layout) ?: return
        floatingToolbarLayout.setRecyclerView(binding.ebsAppsRecyclerView)
    }

    /**
     * Does nothing when no floating layout is attached; any pending keyboard task is cancelled
     * first so an earlier show cannot open the keyboard after a hide.
     */
    private fun updateSearchLayout(isListVisible: Boolean) {
        SemLog.i(TAG, "updateSearchLayout:  $isListVisible")
        searchViewLayout?.let { layout ->
            pendingSearchHide?.let {
                searchView?.removeCallbacks(it)
            }
            pendingSearchHide = null
            if (!isListVisible) {
                // The keyboard is hidden and the query and focus cleared only when the layout is
                // actually visible; the layout is dismissed in either case.
                if (layout.root.visibility == View.VISIBLE) {
                    SearchViewUtils.hideKeyboard(searchView)
                    searchView?.setQuery("", false)
                    searchView?.clearFocus()
                }
                FloatingLayoutHelper.dismiss(layout, false)
            } else {
                FloatingLayoutHelper.show(layout, binding.ebsAppsRecyclerView, true)
                searchView?.let { view ->
                    // Show the keyboard only while the floating search layout is visible
                    val showKeyboard = Runnable {
                        if (searchViewLayout?.root?.visibility == View.VISIBLE) {
                            SemLog.i(TAG, "updateSearchLayout: keyboard show")
                            SearchViewUtils.showKeyboard(view)
                        }
                    }
                    // Kept so a later call or onDestroyView can cancel the task before its 100 ms
                    // delay ends.
                    pendingSearchHide = showKeyboard
                    view.postDelayed(showKeyboard, 100)
                }
            }
        }
    }

    /**
     * Targets one row past the app unless it is the last item, so the app scrolls fully into view;
     * with 10 items, position 4 targets 5 and position 9 stays 9. scrollPosition tells the scroll
     * listener which row gets the pressed effect.
     */
    private fun smoothScrollToPosition(position: Int) {
        SemLog.i(TAG, "smoothScrollToPosition: $position")
        scrollPosition = position
        val smoothScroller = j0_2(context, CUSTOM_SCROLL_DURATION).apply {
            targetPosition = if (position < adapter.itemCount - 1) position + 1 else position
        }
        layoutManager.startSmoothScroll(smoothScroller)
    }

    private fun subscribeUi(list: DataPair<List<EbsAppData>, List<EbsAppData>>?) {
        // The progress indicator is hidden even when the emission is null; a null list leaves the
        // adapter untouched.
        binding.loadingProgress.visibility = View.GONE
        list?.let {
            adapter.setSearchMode(searchMode)
            adapter.fullData = it
            SemLog.i("VelvaLiaAppsListAdapter", "setFullData: ${it.first.size} ${adapter.fullData.second.size}")
            adapter.appList.clear()
            adapter.fullAppList.clear()
            // appList is the first list followed by the second; fullAppList keeps an unfiltered
            // copy of that order.
            adapter.appList.addAll(adapter.fullData.first)
            adapter.appList.addAll(adapter.fullData.second)
            adapter.fullAppList.addAll(adapter.appList)
            // The adapter's skipNotify flag lets it suppress this full refresh.
            if (!adapter.skipNotify) {
                adapter.notifyDataSetChanged()
            }

            if (searchMode) {
                // The current query is applied again so fresh data still respects the active
                // filter.
                searchView?.query?.toString()?.let {
                    adapter.filter.filter(it)
                }
            }

            Log.i(TAG, "subscribeUi mSearchMode: $searchMode ")
            updateSearchLayout(searchMode)
            FloatingLayoutHelper.applyBottomPadding(binding.ebsAppsRecyclerView, 0)
            // Only when a package was requested and no highlight has run yet; the first index
            // whose package and uid both match is chosen, and the scroll is posted so it starts
            // after the new data is laid out.
            if (pkgName.isNotEmpty() && !itemPressed) {
                val packageName = pkgName
                SemLog.i(TAG, "scrollAndHighlightItemView: $pkgName ${adapter.itemCount}")
                (0 until adapter.itemCount)
                    .firstOrNull {
                        adapter.appList[it].packageName == packageName && adapter.appList[it].uid == userId
                    }?.let { binding.ebsAppsRecyclerView.post { smoothScrollToPosition(it) } }
            }
        }
    }

    /**
     * Runs on every scroll step, including the smooth scroll itself.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            if (highlightPosition in firstVisiblePosition..lastVisiblePosition) {
                recyclerView.findViewHolderForLayoutPosition<RecyclerView.ViewHolder>(highlightPosition)?.let { viewHolder ->
                    (viewHolder as EbsAppsListAdapter.EbsViewHolder).clearItemViewStyle()
                }
            }

            // This only runs when itemPressed is not yet set and the scroll target is on screen.
            // Clearing scrollPosition afterwards lets the effect fire only once per scroll.
            if (!itemPressed && scrollPosition in firstVisiblePosition..lastVisiblePosition) {
                layoutManager.findViewByPosition(scrollPosition)?.let { view ->
                    val itemTop = view.top
                    val itemBottom = view.bottom
                    val displayRect = Rect(0, 0, 0, 0)
                    ViewCompat.getRootWindowInsets(binding.ebsAppsRecyclerView)?.let {
                        // The visible area runs from the container's top to its height minus the
                        // system bar inset; with a 2000 px container and a 100 px bar the bottom
                        // is 1900, so a row spanning 1800 to 1950 waits for further scrolling.
                        displayRect.bottom = binding.ebsMainContainer.height - it
                            .getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                        displayRect.right = binding.ebsMainContainer.width

                        if (itemTop >= displayRect.top && itemBottom <= displayRect.bottom) {
                            (view as RoundedCornerRelativeLayout).let { runPressedEffect(it) }
                            scrollPosition = -1
                        }
                    }
                }
            }
        }
    }

    private fun runPressedEffect(ebsCardItemView: RoundedCornerRelativeLayout) {
        SemLog.i(TAG, "runPressedEffect: ")
        // Set first so neither the scroll listener nor a later subscribeUi starts the effect
        // again.
        itemPressed = true
        if (ebsCardItemView.background != null) {
            val centerX = ebsCardItemView.width / 2
            val centerY = ebsCardItemView.height / 2
            // The hotspot is set at the card's center so the ripple starts there.
            ebsCardItemView.background.setHotspot(centerX.toFloat(), centerY.toFloat())
        }
        ebsCardItemView.isPressed = true
        // The pressed state is cleared after HIGHLIGHT_DELAY, which is 4000 ms.
        ebsCardItemView.postDelayed(Runnable { ebsCardItemView.isPressed = false }, HIGHLIGHT_DELAY)
    }

    /**
     * Swaps the action bar title, menu icon, title and content description between search and
     * normal mode, then passes the mode to the adapter and enables the back callback only while
     * searching.
     */
    private fun updateSearchViewState(searchModeOn: Boolean) {
        SemLog.i(TAG, "updateSearchViewState:  $searchModeOn")
        if (searchModeOn) {
            searchMode = true
            searchMenuItem?.setIcon(R.drawable.ic_cancel_close)
            searchView?.visibility = View.VISIBLE
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)

            searchMenuItem?.contentDescription = context.getString(R.string.search_menu_close_title)
            searchMenuItem?.title = context.getString(R.string.search_menu_close_title)
        } else {
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(true)
            searchView?.clearFocus()
            searchMode = false
            // Clearing the query when leaving search means the field starts empty next time.
            searchView?.setQuery("", false)
            searchView?.visibility = View.GONE
            searchMenuItem?.setIcon(R.drawable.ic_tw_ic_ab_search_mtrl)
            searchMenuItem?.contentDescription = context.getString(R.string.settings_search_menu_title)
            searchMenuItem?.title = context.getString(R.string.settings_search_menu_title)
        }
        adapter.setSearchMode(searchMode)
        backCallback?.isEnabled = searchModeOn
    }

    /** The two views the event handler switches between: the empty view's scroll view and the list. */
    inner class ListViews {
        val scrollView: View get() = binding.nestedScrollView
        val list: View get() = binding.ebsAppsRecyclerView
    }

    /**
     * Each read builds a new ListViews whose getters read binding at call time, so it is only
     * usable while the view exists.
     */
    val mBinding: ListViews get() = ListViews()
    /**
     * Reading this before onCreateView throws, since viewModel is lateinit.
     */
    val mViewModel: EbsViewModel get() = viewModel

    /** A pair of an app and its new state changes the app's policy; any other pair is logged. */
    fun handlePair(pair: Pair<*, *>) {
        val app = pair.first as? EbsAppData
        val enabled = pair.second as? Boolean
        if (app != null && enabled != null) {
            viewModel.showPowerSavingPolicyChangeDialog(app, enabled)
        } else {
            Log.w(TAG, "handlePair: unknown pair $pair")
        }
    }

    companion object {
        private const val TAG = "VelvaLia.VelvaLiaMainBoardFragment"
        /**
         * Passed unchanged to the smooth scroller as its duration.
         */
        private const val CUSTOM_SCROLL_DURATION = 1
        private const val HIGHLIGHT_DELAY: Long = 4000

        /**
         * The delayed step of the search layout as a task handed the fragment: the keyboard is shown only while the
         * floating search layout is still visible.
         */
        @JvmStatic
        fun showKeyboardIfVisible(fragment: EbsMainBoardFragment, view: SearchView) {
            // A null layout fails the check, so nothing is shown once the layout is released.
            if (fragment.searchViewLayout?.root?.visibility == View.VISIBLE) {
                SemLog.i(TAG, "updateSearchLayout: keyboard show")
                SearchViewUtils.showKeyboard(view)
            }
        }
    }
}
