/*
 * Shows one page's list of apps in a fragment, with an optional floating search bar, a scroll to
 * and highlight of a requested package, and a pressed effect on an item. onCreateView restores
 * saved flags and reads the arguments, then builds a view model through a factory keyed by the
 * page id. It wires the adapter and list, and observes the view model's app list with a handler
 * built on this fragment. Search mode is one shared flag: updateSearchViewState switches the menu
 * item, action bar title, adapter and back callback, while initSearchView and updateSearchLayout
 * attach, show or hide the floating search layout and post a delayed keyboard task. onDestroyView
 * cancels that task and detaches the layout, and onStart and onStop bound the icon loader thread.
 */
package app.ebs.ui

import android.app.ActivityManager
import android.content.Context
import android.graphics.Insets
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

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
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import com.samsung.android.util.SemLog

import analytics.SALogger
import app.ui.binding.RecyclerBaseBinding
import app.excepted.ui.DeferredRunnable
import app.dispatch.DispatchRunnable
import app.dispatch.TaskRunnable
import fadingedge.FadingEdgeHidden
import fadingedge.FadingEdgeNone
import app.common.ui.ButtonBarHolder
import app.floatingbottom.FloatingBottomAttacher
import app.analytics.util.AppIconCache
import restriction.AdRestrictionHelper
import app.runner.IssueExtras
import ebs.viewmodel.EbsMainViewModel

/**
 * Most fields are public vars, so objects built with this fragment can read or change search mode,
 * positions and callbacks between lifecycle calls.
 */
class EbsMainBoardFragment : Fragment() {

    /**
     * Stays empty until onCreateView loads it from a string resource; it is then used as the
     * screen key of the analytics event sent when search opens.
     */
    var screenId: String = ""
    /**
     * Stays 0 unless arguments exist, in which case it falls back to
     * ActivityManager.getCurrentUser(); scrollAndHighlightItemView matches it against each item's
     * uid.
     */
    var userId = 0
    /**
     * Set by runPressedEffect and saved and restored under "item_pressed", so once the effect has
     * run, later list updates skip the scroll to pkgName, even after the fragment is recreated.
     */
    var itemPressed = false
    /**
     * Read from "fragment_id", default 0, and passed to ViewModelFactory, so the view model is
     * built for this page.
     */
    var pageId = 0
    /**
     * Read from "dialog_pkgName"; while it stays empty, applyAppList looks for no item.
     */
    private var pkgName: String = ""

    /**
     * Created once per fragment instance and added to the list again on each onCreateView.
     */
    private val scrollListener = EbsScrollListener(this)
    /**
     * Saved under "key_enable_search_menu" and restored in onCreateView before initSearchView
     * runs, so an open search survives recreation.
     */
    var searchMode = false

    /**
     * Null until initSearchView attaches a layout, when attaching fails, and after onDestroyView;
     * updateSearchLayout does nothing while it is null.
     */
    private var searchLayout: ButtonBarHolder? = null

    var searchView: SearchView? = null

    /**
     * The one pending delayed keyboard task; it is removed before a new one is posted and when the
     * view is destroyed, so at most one waits on the search view.
     */
    var showKeyboardTask: TaskRunnable? = null


    /**
     * Holds the last position passed to smoothScrollTo; stays -1 until then.
     */
    var scrollPosition: Int = -1
    var highlightPosition: Int = -1
    /**
     * Set in onCreateOptionsMenu; until then updateSearchViewState skips all icon, title and
     * description changes.
     */
    var searchMenuItem: MenuItem? = null
    /**
     * Its enabled state follows the flag passed to updateSearchViewState, so back presses are
     * taken only while search is open.
     */
    var backPressedCallback: BackCallback? = null

    private lateinit var mContext: Context
    lateinit var mViewModel: EbsMainViewModel
    lateinit var mBinding: RecyclerBaseBinding
    lateinit var mEbsAppsListAdapter: EbsAppsListAdapter

    /**
     * Created in onAttach with the list icon size; its loader thread runs only between onStart and
     * onStop.
     */
    private lateinit var mPkgIconLoader: AppIconCache

    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Returns at once unless searchMode is set. Any earlier layout is detached first, so at most
     * one floating search layout is attached at a time. If attaching fails, searchLayout becomes
     * null and later updateSearchLayout calls return early.
     */
    private fun initSearchView() {
        if (!searchMode) {
            return
        }
        val container = requireActivity()

        this.searchLayout?.let { FloatingBottomAttacher.detach(it, true) }

        val searchLayout = FloatingBottomAttacher.attachOrNull(
            container,
            R.layout.floating_bottom_search_view
        )

        this.searchLayout = searchLayout

        if (searchLayout == null) {
            return
        }

        // The search view is looked up inside the root of the newly attached layout.
        val sv = searchLayout.rootView.findViewById<SearchView>(R.id.search_view)

        this.searchView = sv

        if (sv == null) {
            Log.e("VelvaLia.VelvaLiaMainBoardFragment", "setSearchViewLayout: Failed to attach search view layout!")
            return
        }

        // Opens the search view expanded, and sends query changes to a listener built on this
        // fragment.
        sv.setIconified(false)
        sv.setOnQueryTextListener(AppsSearchListener(this))
    }

    /**
     * Runs before onCreateView, which needs mContext for the adapter and the layout manager.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mPkgIconLoader = AppIconCache(context, R.dimen.winset_list_icon_size)
    }

    /**
     * Clears the menu first, so repeated calls do not add the search item twice. Then it applies
     * the current searchMode to the new item, so a restored search shows the close icon; because
     * updateSearchViewState touches mEbsAppsListAdapter, this relies on onCreateView having run.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_ebs_main, menu)
        searchMenuItem = menu.findItem(R.id.menu_search)

        updateSearchViewState(searchMode)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Restores only the two flags written in onSaveInstanceState; on a first start both keep
        // their defaults.
        if (savedInstanceState != null) {
            itemPressed = savedInstanceState.getBoolean("item_pressed")

            val isSearchMode = savedInstanceState.getBoolean("key_enable_search_menu")
            this.searchMode = isSearchMode
            Log.i("VelvaLia.VelvaLiaMainBoardFragment", "onCreateView: $itemPressed" + "isSearchMode:  " + isSearchMode)
        }


        if (arguments != null) {
            pkgName = requireArguments().getString("dialog_pkgName", "")
            pageId = requireArguments().getInt("fragment_id", 0)
            userId = requireArguments().getInt("dialog_uId", ActivityManager.getCurrentUser())
            Log.i("VelvaLia.VelvaLiaMainBoardFragment", "onCreateView, mPageId: " + pageId + " pkg: " + pkgName + " uid: " + userId)
        }

        screenId = getString(R.string.screenID_PowerSavingMode_Setting_Maximum)

        // The provider is scoped to this fragment's viewModelStore, so the same view model is
        // returned after a configuration change.
        val factory =
            ViewModelFactory(pageId, requireActivity().application)

        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        this.mViewModel = provider[EbsMainViewModel::class.java]
        // Inflated with no parent and not attached, because the fragment manager attaches the
        // returned root itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.ebs_main_fragment,
            null,
            false
        )

        Log.d(
            "VelvaLia.VelvaLiaMainBoardFragment",
            "initAllView: owner " + AdRestrictionHelper.getOwnerUserId(getContext()) + " current " + ActivityManager.getCurrentUser()
        )


        // Stays visible until the first applyAppList call hides it, whether or not data arrived.
        mBinding.linearLayout.setVisibility(View.VISIBLE)


        // Three handlers are built with codes 0, 1 and 2 and passed to the adapter in that order;
        // a fourth, built with code 3, observes the app list below.
        val optimizedAppUninstallListener =
            EbsEventHandler(0, this)
        val optimizedAppResetListener =
            EbsEventHandler(1, this)

        val optimizedAppFreezeListener =
            EbsEventHandler(2, this)

        mEbsAppsListAdapter = EbsAppsListAdapter(
            mContext, mPkgIconLoader,
            optimizedAppUninstallListener,
            optimizedAppResetListener, optimizedAppFreezeListener
        )
        // The sort settings are copied from the view model before the adapter is set on the list.
        mEbsAppsListAdapter.canSortByFrequency = mViewModel.canSortByFrequency()

        val appBarLayout = requireActivity().findViewById<AppBarLayout>(R.id.app_bar)

        mEbsAppsListAdapter.sortType = mViewModel.sortType


        // Must come before setAdapter, because RecyclerView.Adapter throws when stable ids change
        // while observers are registered.
        mEbsAppsListAdapter.setHasStableIds(true)

        mLayoutManager = LinearLayoutManager(mContext)
        mBinding.recyclerView.setLayoutManager(mLayoutManager)
        mBinding.recyclerView.F0(true)

        mBinding.recyclerView.D0(true)

        mBinding.recyclerView.setFadingEdgeState(FadingEdgeNone)
        mBinding.recyclerView.setRoundedCorners(15)
        mBinding.recyclerView.C0(true)

        // Without an item animator, notifyDataSetChanged and filtering redraw rows without change
        // animations.
        mBinding.recyclerView.setItemAnimator(null)
        mBinding.recyclerView.setNestedScrollingEnabled(true)

        mBinding.recyclerView.setAdapter(mEbsAppsListAdapter)

        mBinding.recyclerView.addOnScrollListener(scrollListener)


        mBinding.nestedScrollView.setFadingEdgeState(FadingEdgeHidden)

        // Needs mBinding, so it can only run after inflation; onResume calls it again.
        bindFloatingToolbar()

        val appListLiveData = mViewModel.appViewModel
        // Bound to the view lifecycle owner, so the observer is dropped in onDestroyView and a
        // recreated view does not receive updates twice.
        appListLiveData.observe(
            this.getViewLifecycleOwner(),
            CallbackWrapper(
                EbsEventHandler(
                    3, this
                ), 0
            )
        )

        this.setHasOptionsMenu(true)

        // Runs after the saved searchMode has been restored, so a search that was open gets its
        // floating layout back.
        initSearchView()

        // Registered with the view lifecycle owner, so it is removed with the view;
        // updateSearchViewState enables or disables it.
        val callback = BackCallback(this)
        this.backPressedCallback = callback
        requireActivity().getOnBackPressedDispatcher().addCallback(
            this.getViewLifecycleOwner(), callback
        )


        return mBinding.root
    }

    /**
     * The pending keyboard task is removed before searchView is cleared, because removeCallbacks
     * needs the view it was posted on. The listener is then cleared and the floating layout
     * detached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val searchView = this.searchView
        val task = showKeyboardTask
        if (searchView != null && task != null) {
            searchView.removeCallbacks(task)
        }
        this.showKeyboardTask = null
        val searchView1 = this.searchView
        if (searchView1 != null) {
            searchView1.setOnQueryTextListener(null as SearchView.OnQueryTextListener?)
            this.searchView = null
        }


        val searchLayout = this.searchLayout
        if (searchLayout != null) {
            FloatingBottomAttacher.detach(searchLayout, true)
            this.searchLayout = null
        }
    }

    /**
     * The search item toggles search, and home first closes an open search; only when no search is
     * open does home finish the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id != android.R.id.home) {
            if (id == R.id.menu_search) {
                if (searchMode) {
                    updateSearchViewState(false)
                    updateSearchLayout(false)
                    return true
                }


                // The analytics event is sent only when search opens, not when it closes.
                val sendEventId = getString(R.string.eventID_PowerSavingMode_press_search_icon)
                SALogger.sendSimpleEvent(screenId, sendEventId)
                // Order matters: updateSearchViewState(true) sets searchMode before
                // initSearchView, which would otherwise return early, and updateSearchLayout needs
                // the layout that initSearchView attaches.
                updateSearchViewState(true)
                initSearchView()
                updateSearchLayout(true)
                return true
            }
            return super.onOptionsItemSelected(item)
        }

        // updateSearchViewState(false) also clears searchMode and disables the back callback.
        if (searchMode) {
            searchMode = false
            updateSearchViewState(false)
            updateSearchLayout(false)
            return true
        }
        requireActivity().finish()
        return true
    }


    /**
     * Each resume resets the list's bottom inset to 0 and binds the floating toolbar to the list
     * again.
     */
    override fun onResume() {
        super.onResume()
        mBinding.recyclerView.F0(true)
        FloatingBottomAttacher.updateAdapterBottomInset(mBinding.recyclerView, 0)
        bindFloatingToolbar()
    }

    /**
     * Writes the two flags that onCreateView reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("item_pressed", itemPressed)
        SemLog.i("VelvaLia.VelvaLiaMainBoardFragment", "onSaveInstanceState: $searchMode")
        outState.putBoolean("key_enable_search_menu", searchMode)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mPkgIconLoader.startLoaderThread()
    }

    override fun onStop() {
        mPkgIconLoader.stopLoaderThread()
        super.onStop()
    }


    /**
     * Outside search mode, the insets are forwarded to the list and its bottom inset is reset to
     * 0. In search mode the argument is ignored: the bottom padding of nestedScrollView is built
     * from the root insets, for example 48 + 800 + 24 + 120 + 60 = 1052 for the bottom bar,
     * keyboard, dimension, visible layout height and top bar.
     */
    fun updateInsets(insets: Insets) {
        SemLog.i(
            "VelvaLia.VelvaLiaMainBoardFragment",
            "updateInsets, pageId: " + pageId + " mIsSearchMode " + searchMode
        )
        var padding = 0
        if (searchMode) {
            val paddingBottom =
                mContext.getResources().getDimensionPixelSize(R.dimen.floating_bottom_layout_padding_bottom)
            val searchLayout = this.searchLayout
            if (searchLayout != null) {
                padding = searchLayout.getVisibleHeight()
            }
            // Root insets are null while the view is not attached; the padding then stays as it
            // was.
            val rootInsets = ViewCompat.getRootWindowInsets(mBinding.recyclerView)
            if (rootInsets != null) {
                val sysBars = rootInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val sysBarBottom = sysBars.bottom
                val sysBarTop = rootInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                val ime = rootInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom

                // Keep the list above the floating search bar, the keyboard and the system bars
                val scrollViewPaddingTop = sysBarBottom + ime + paddingBottom + padding + sysBarTop

                mBinding.nestedScrollView.setPadding(
                    mBinding.nestedScrollView.getPaddingLeft(),
                    mBinding.nestedScrollView.getPaddingTop(),
                    mBinding.nestedScrollView.getPaddingRight(),
                    scrollViewPaddingTop
                )
            }
            return
        }

        mBinding.recyclerView.updateInsets(insets)
        FloatingBottomAttacher.updateAdapterBottomInset(mBinding.recyclerView, 0)
    }

    /**
     * If the activity has no floating toolbar layout, nothing happens.
     */
    fun bindFloatingToolbar() {
        val floatingToolbarLayout =
            requireActivity().findViewById<FloatingToolbarLayout>(R.id.sesl_floating_toolbar_layout)
        floatingToolbarLayout?.setRecyclerView(mBinding.recyclerView)
    }


    /**
     * Returns without a layout. Every call cancels the pending keyboard task first. Disabling
     * collapses the keyboard and clears the query and focus only when the layout is visible, then
     * hides it. Enabling binds the list as the layout's scrollable view and posts a new keyboard
     * task 100 ms later.
     */
    fun updateSearchLayout(enabled: Boolean) {
        SemLog.i("VelvaLia.VelvaLiaMainBoardFragment", "updateSearchLayout:  $enabled")

        val searchLayout = this.searchLayout

        if (searchLayout == null) {
            return
        }

        val searchView = this.searchView
        val task = showKeyboardTask
        if (searchView != null && task != null) {
            searchView.removeCallbacks(task)
        }
        this.showKeyboardTask = null
        if (!enabled) {
            if (searchLayout.rootView.getVisibility() == View.VISIBLE) {
                IssueExtras.collapseSearchKeyboard(this.searchView)
                val searchView2 = this.searchView
                if (searchView2 != null) {
                    searchView2.setQuery("", false)
                    searchView2.clearFocus()
                }
            }
            FloatingBottomAttacher.setLayoutVisible(searchLayout, false)
            return
        }
        FloatingBottomAttacher.bindScrollableView(searchLayout, this.mBinding.recyclerView, true)


        val searchView3 = this.searchView

        if (searchView3 != null) {
            val showKeyboardRunnable = TaskRunnable(3, this, searchView3)
            this.showKeyboardTask = showKeyboardRunnable
            searchView3.postDelayed(showKeyboardRunnable, 100L)
        }

    }

    /**
     * Shows the keyboard only if the search layout is still visible, so a delayed task that fires
     * after search closed shows nothing.
     */
    fun showSearchKeyboardIfVisible(view: SearchView) {
        val searchLayout = this.searchLayout
        if (searchLayout != null && searchLayout.rootView.getVisibility() == View.VISIBLE) {
            SemLog.i("VelvaLia.VelvaLiaMainBoardFragment", "updateSearchLayout: keyboard show")
            IssueExtras.showSearchKeyboard(view)
        }
    }

    /**
     * Sets searchMode, the action bar title, the search view's visibility and query, and the menu
     * item's icon, title and description for either state. It then passes searchMode to the
     * adapter and enables the back callback only when searching. It needs mEbsAppsListAdapter to
     * be initialised.
     */
    fun updateSearchViewState(enabled: Boolean) {
        SemLog.i("VelvaLia.VelvaLiaMainBoardFragment", "updateSearchViewState:  $enabled")
        if (!enabled) {
            val activity = getActivity()
            if (activity is AppCompatActivity) {
                val supportActionBar = activity.getSupportActionBar()
                if (supportActionBar != null) {
                    supportActionBar.setDisplayShowTitleEnabled(true)
                }
            }
            val searchView = this.searchView
            if (searchView != null) {
                searchView.clearFocus()
            }
            searchMode = false

            val searchView1 = this.searchView
            if (searchView1 != null) {
                searchView1.setQuery("", false)
            }

            val searchView2 = this.searchView
            if (searchView2 != null) {
                searchView2.setVisibility(View.GONE)
            }

            val searchMenuItem = this.searchMenuItem
            if (searchMenuItem != null) {
                searchMenuItem.setIcon(R.drawable.ic_tw_ic_ab_search_mtrl)
            }

            val searchMenuItem2 = this.searchMenuItem
            if (searchMenuItem2 != null) {
                searchMenuItem2.setContentDescription(mContext.getString(R.string.settings_search_menu_title))
            }

            val searchMenuItem3 = this.searchMenuItem
            if (searchMenuItem3 != null) {
                searchMenuItem3.setTitle(mContext.getString(R.string.settings_search_menu_title))
            }
        } else {
            this.searchMode = true
            val searchMenuItem4 = this.searchMenuItem
            if (searchMenuItem4 != null) {
                searchMenuItem4.setIcon(R.drawable.ic_cancel_close)
            }
            val searchView3 = this.searchView
            if (searchView3 != null) {
                searchView3.setVisibility(View.VISIBLE)
            }
            val activity2 = getActivity()
            if (activity2 is AppCompatActivity) {
                val supportActionBar2 = activity2.getSupportActionBar()
                if (supportActionBar2 != null) {
                    supportActionBar2.setDisplayShowTitleEnabled(false)
                }
            }
            val searchMenuItem5 = this.searchMenuItem
            if (searchMenuItem5 != null) {
                searchMenuItem5.setContentDescription(mContext.getString(R.string.search_menu_close_title))
            }
            val searchMenuItem6 = this.searchMenuItem
            if (searchMenuItem6 != null) {
                searchMenuItem6.setTitle(mContext.getString(R.string.search_menu_close_title))
            }
        }
        val adapter = this.mEbsAppsListAdapter
        adapter.setSearchMode(searchMode)
        val callback = this.backPressedCallback
        if (callback != null) {
            callback.isEnabled = enabled
        }
    }

    /**
     * Puts the touch hotspot at the view's centre before pressing, so the effect starts from the
     * middle, and sets itemPressed so later list updates no longer scroll to pkgName.
     */
    fun runPressedEffect(view: RoundedCornerRelativeLayout) {
        SemLog.i("VelvaLia.VelvaLiaMainBoardFragment", "runPressedEffect: ")
        this.itemPressed = true
        if (view.getBackground() != null) {
            view.getBackground().setHotspot(
                (view.getWidth() / 2).toFloat(),
                (view.getHeight() / 2).toFloat()
            )
        }
        // Release the pressed state after four seconds
        val dispatchRunnable = DispatchRunnable(10, view)
        view.setPressed(true)
        view.postDelayed(dispatchRunnable, 4000)
    }

    /**
     * Aims one item past the requested position unless it is the last: with 10 items, position 3
     * targets 4 and position 9 targets 9.
     */
    fun smoothScrollTo(scrollPosition: Int) {
        SemLog.i(
            "VelvaLia.VelvaLiaMainBoardFragment",
            "smoothScrollToPosition: $scrollPosition"
        )
        this.scrollPosition = scrollPosition
        val smoothScroller: RecyclerView.SmoothScroller = EbsSmoothScroller(mContext, 0)

        smoothScroller.targetPosition =
            if (scrollPosition < mEbsAppsListAdapter.itemCount - 1) (scrollPosition + 1) else scrollPosition
        mLayoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * Hides linearLayout even when the data is null, and stops there if it is. Otherwise both
     * lists are joined, first then second, into appList and copied into originalAppList: 3 and 2
     * items give 5. The adapter is notified unless suppressNotify is set, the typed query is
     * applied again when searching, and the search layout is synced.
     */
    fun applyAppList(appData: Pair<List<EbsAppData>, List<EbsAppData>>?) {
        mBinding.linearLayout.setVisibility(View.GONE)
        if (appData == null) {
            return
        }

        mEbsAppsListAdapter.setSearchMode(searchMode)
        mEbsAppsListAdapter.fullData = (appData)
        Log.d(
            "VelvaLiaAppsListAdapter",
            "setFullData: " + appData.first.size + " " + mEbsAppsListAdapter.fullData.second.size
        )
        // Clearing both lists before refilling them leaves no items from the previous data, and
        // originalAppList keeps the joined list as it was before any filter.
        mEbsAppsListAdapter.appList.clear()
        mEbsAppsListAdapter.originalAppList.clear()
        mEbsAppsListAdapter.appList.addAll(mEbsAppsListAdapter.fullData.first)
        mEbsAppsListAdapter.appList.addAll(mEbsAppsListAdapter.fullData.second)
        mEbsAppsListAdapter.originalAppList.addAll(mEbsAppsListAdapter.appList)
        if (!mEbsAppsListAdapter.suppressNotify) {
            mEbsAppsListAdapter.notifyDataSetChanged()
        }

        // New data would otherwise show unfiltered while a query is still typed.
        if (searchMode) {
            val searchView = searchView
            if (searchView != null) {
                val query = searchView.getQuery()
                if (query != null) {
                    val queryString = query.toString()
                    mEbsAppsListAdapter.getFilter().filter(queryString)
                }
            }
        }

        Log.i(
            "VelvaLia.VelvaLiaMainBoardFragment",
            "subscribeUi mSearchMode: " + searchMode + " "
        )
        updateSearchLayout(searchMode)

        FloatingBottomAttacher.updateAdapterBottomInset(mBinding.recyclerView, 0)

        // Scrolls only for a requested package and only while no item has had the pressed effect.
        if (pkgName.length > 0 && !itemPressed) {
            scrollAndHighlightItemView(pkgName)
        }
    }

    /**
     * Finds the first position whose package name and uid both match; if none matches, nothing
     * happens. A match at position 2 posts DeferredRunnable(2, this) to the list, so it runs after
     * the current layout pass.
     */
    private fun scrollAndHighlightItemView(pkgName: String) {
        val itemCount = mEbsAppsListAdapter.itemCount
        SemLog.i(
            "VelvaLia.VelvaLiaMainBoardFragment",
            "scrollAndHighlightItemView: $pkgName $itemCount"
        )

        val position = (0 until mEbsAppsListAdapter.itemCount).firstOrNull { position ->
            (mEbsAppsListAdapter.appList[position].packageName == pkgName && mEbsAppsListAdapter.appList[position].uid == userId)
        }

        if (position != null) {
            mBinding.recyclerView.post(DeferredRunnable(position, this))
        }
    }

    // The fragment's steps as the page's handlers and runnables call them, fragment first.
    companion object {
        /**
         * The cast checks only that the value is a Pair, so a non-null value of another type
         * throws ClassCastException; null reaches applyAppList and only hides the loading layout.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun applyAppList(fragment: EbsMainBoardFragment, appData: Any?) =
            fragment.applyAppList(appData as Pair<List<EbsAppData>, List<EbsAppData>>?)

        /**
         * Unlike the other entries, this one takes the position first and the fragment second.
         */
        @JvmStatic
        fun smoothScrollTo(position: Int, fragment: EbsMainBoardFragment) = fragment.smoothScrollTo(position)

        @JvmStatic
        fun runPressedEffect(fragment: EbsMainBoardFragment, view: RoundedCornerRelativeLayout) =
            fragment.runPressedEffect(view)

        /**
         * Forwards to showSearchKeyboardIfVisible, so the keyboard appears only while the search
         * layout is visible.
         */
        @JvmStatic
        fun onMenuItemPreview(fragment: EbsMainBoardFragment, view: SearchView) = fragment.showSearchKeyboardIfVisible(view)
    }
}
