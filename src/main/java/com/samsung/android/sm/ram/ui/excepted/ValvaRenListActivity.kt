/*
 * Shows and edits the list of apps excluded from cleaning, moving between NORMAL, ADD, SEARCH and
 * DELETE modes. The view model holds the current mode and exposes two live lists, the excepted
 * apps and the installed apps. onCreate registers an observer on each, and each observer applies
 * its list only in the modes it owns, so installed apps fill ADD and SEARCH while excepted apps
 * fill NORMAL and DELETE. switchMode drives the menu and back transitions: it updates the view
 * model's mode first, then the list element, action bar and action-mode menu, and on a forced
 * return to NORMAL launches coroutines that commit the old mode's list and log the event. Mode,
 * checked items and filter type survive recreation through the saved-instance bundle, and the
 * saved checks are applied once when matching data next arrives.
 */
package com.samsung.android.sm.ram.ui.excepted

import app.widget.util.isTalkBackEnabled
import analytics.SALogger
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.view.ActionMode
import app.excepted.ui.ValvaRenCallback
import callback.MenuCallbacks
import com.samsung.android.lool.R
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.util.SemLog
import coroutines.CoroutineLauncher
import app.ui.binding.CoordinatorBindingBase
import ebs.refresh.SelectionEventLogger
import app.excepted.ui.CallbackDispatcher
import app.excepted.ui.DelegatingHolder
import app.excepted.ui.ValvaRenListElement
import formatter.DebugInfoFormatter
import app.menu.util.SharedStateHolder
import ebs.refresh.AppListRefreshCoroutine
import ebs.refresh.ValvaRenController
import app.powermode.ScrollListener
import app.selectlist.SearchMode
import app.selectlist.SelectListActivity
import app.selectlist.SelectionState
import app.selectlist.ActionCallbacks
import accessibility.AccessibilityHelper
import androidx.lifecycle.ViewModelProvider
import viewmodel.ViewTreeLifecycle

open class ValvaRenListActivity : SelectListActivity() {

    /**
     * Assigned in onCreate before any switchMode call. switchMode and both observers read and
     * write its mode, so it, not appsList, decides which incoming list is applied.
     */
    lateinit var viewModel: ValvaRenController
    @JvmField
    val callback: ValvaRenCallback = ValvaRenCallback(this, 1)

    lateinit var binding: CoordinatorBindingBase
    /**
     * Starts at NORMAL, is replaced by the saved value in onCreate, and is refreshed from appsList
     * just before saving state.
     */
    @JvmField
    var mode: SearchMode = SearchMode.NORMAL

    lateinit var appsList: ValvaRenListElement
    @JvmField
    var actionBar: ActionBar? = null

    /**
     * Package names checked before recreation. It is applied to the list at most once, by the
     * ADD/SEARCH or DELETE data callback, and then set to null so later updates do not reselect
     * them.
     */
    @JvmField
    var checkedList: Array<String?>? = null

    /**
     * Added to secondaryRecycler in onCreate; onDestroy passes the same instance to w0 and drops
     * the reference.
     */
    @JvmField
    var scrollListener: ScrollListener? = null

    /**
     * Filter type restored from the bundle; getInt gives 0 when the key is absent.
     */
    @JvmField
    var previousFilterType = 0

    /**
     * Clears the search query and reapplies the filter so the whole list is shown again, then
     * switches to ADD with forceUpdate true.
     */
    override fun onSelectAll() {
        val adapter = this.appsList.searchAdapter
        if (adapter != null) {
            adapter.searchQuery = ""
            adapter.filter.filter(adapter.searchQuery)
        }
        this.switchMode(SearchMode.ADD, true)
    }

    override fun onDeselectAll() {
        // Only acts while an action mode is running; otherwise nothing happens.
        if (actionModeActive) {
            appsList.onSelectAllClicked()
        }
    }

    override fun startActionMode() {
        // Only logs: no menu reference is available here, so super.startActionMode runs whether or
        // not menuHelper exists.
        if (menuHelper == null) {
            SemLog.w(
                "DC.ValvaRenListActivity",
                "mMenuController is null in startActionMode, trying to initialize"
            )
            SemLog.w(
                "DC.ValvaRenListActivity",
                "Cannot recover mMenuController without menu reference"
            )
        }
        super.startActionMode()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reapplies the floating-toolbar choice for the new configuration and collapses the app
        // bar.
        this.appBar.setUseFloatingToolbar(AccessibilityHelper.shouldUseFloatingToolbar(this))
        this.appBar.setExpanded(false)

        // Adapters and orientation layout are rebuilt only once appsList exists, so a
        // configuration change during early creation skips them.
        if (isActivityInitialized()) {
            appsList.initAdapters()
            appsList.updateLayoutForOrientation()
        }

        this.updateSearchViews()

        // In NORMAL the options menu is rebuilt; in every other mode the action-mode menu is
        // refreshed below.
        if (getMode() == SearchMode.NORMAL) {
            this.invalidateOptionsMenu()
            return
        }

        val mode = getMode()
        val allSelected: Boolean = this.isAllSelected()
        val portrait: Boolean = this.isPortrait()
        val loading: Boolean = this.isSelectable()

        val actionMode: ActionMode? = this.actionMode
        if (actionMode != null) {
            val menu = actionMode.menu
            if (menu != null) {
                SharedStateHolder.setMenuDoneTitle(menu, mode, this)
                val done = menu.findItem(R.id.menu_done)
                if (done != null) {
                    // The done item is enabled exactly when isAllSelected returns true, that is,
                    // when the current mode's list is not empty.
                    done.isEnabled = allSelected
                }
                SharedStateHolder.updateMenuVisibility(menu, mode, loading, isSelectAllEnabled())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three values come from onSaveInstanceState. A missing mode key passes 1000 to
        // SearchMode.fromValue.
        if (savedInstanceState != null) {
            mode = SearchMode.fromValue(savedInstanceState.getInt("previous_mode", 1000))
            checkedList = savedInstanceState.getStringArray("checked_list")
            previousFilterType = savedInstanceState.getInt("previous_filter_type")
        }

        setTitle(R.string.apps_to_exclude_from_cleaning)

        val inflater = this.layoutInflater
        // Inflates ram_excepted_apps_list without attaching it to a parent; setViewAndRefresh then
        // installs its root.
        binding = k2.d_2.a(
            inflater,
            R.layout.ram_excepted_apps_list,
            null,
            false
        ) as CoordinatorBindingBase

        this.setViewAndRefresh(binding.root)

        // The app bar's floating toolbar is only turned off here; when the helper allows it, the
        // app bar keeps its own setting.
        if (!AccessibilityHelper.shouldUseFloatingToolbar(this)) {
            this.appBar.setUseFloatingToolbar(false)
        }

        // Obtains the view model under the default provider key of its class
        val owner = viewModelStore
        val factory: ViewModelProvider.Factory = defaultViewModelProviderFactory
        val factoryPromise = defaultViewModelCreationExtras
        val viewModelProvider = DebugInfoFormatter.createViewModelProvider(
            factoryPromise,
            "defaultCreationExtras",
            owner,
            factory,
            factoryPromise
        )

        val modelClass = AccessibilityHelper.kotlinClassOf(ValvaRenController::class.java)
        // A class without a canonical name cannot form the key below, so creation stops with
        // IllegalArgumentException.
        val canonicalName =
            modelClass.i() ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Same key form ViewModelProvider uses for its default get, so a recreated activity
        // receives the same controller and its retained mode.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        viewModel = viewModelProvider.o(
            modelClass,
            key
        ) as ValvaRenController

        // viewModel must already exist here, because switchMode reads and writes viewModel.mode.
        // On this path the list starts with progress shown, and the data observers later fill it.
        if (!isActivityInitialized()) {
            appsList = ValvaRenListElement(this, this, callback, this)
            appsList.setBinding(binding)
            appsList.setFilterType(previousFilterType)
            appsList.setupSearchView()
            // switchMode reads the old mode from the view model, so after recreation the
            // transition starts from the mode the retained view model still holds.
            switchMode(mode, false)
            appsList.showProgress()
        } else {
            // When appsList already exists, it is rebound to the new binding and redrawn in its
            // own mode instead of being recreated.
            appsList.setBinding(binding)
            appsList.setFilterType(previousFilterType)
            appsList.setupSearchView()
            updateActionBar(appsList.getMode())
            appsList.refreshList()
        }

        setInsetsListener(CallbackDispatcher(0, this))

        scrollListener = ScrollListener(3, this)
        scrollListener?.let { binding.secondaryRecycler.k(it) }

        // Only NORMAL refreshes here; entering ADD from NORMAL triggers its own refresh inside
        // switchMode.
        if (mode == SearchMode.NORMAL) {
            viewModel.refresh()
        }
        // Both observers below test viewModel.mode to choose whether to apply their list, so the
        // restored mode is stored before they are registered.
        viewModel.mode = mode

        // Applies all-apps data only in ADD or SEARCH. The valvaRen observer covers the other
        // modes, so neither list overwrites the other in the wrong mode.
        viewModel.repository.installedAppsLiveData.e(this) { entities -> onAddModeEntitiesChanged(this, entities) }

        // Delivers the excepted apps; applyNormalModeEntities ignores them while the mode is ADD
        // or SEARCH.
        viewModel.repository.valvaRenLiveData.e(this) { entities -> onNormalModeEntitiesChanged(this, entities) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in onCreate so the recycler keeps no reference to this
        // destroyed activity.
        scrollListener?.let { binding.secondaryRecycler.w0(it) }
        scrollListener = null
    }

    override fun onMenuOpened(featureId: Int, menu: Menu?): Boolean {
        // The analytics event is sent only for a real menu; the superclass is called in both
        // cases.
        if (menu != null) {
            SALogger.sendSimpleEvent(
                getString(R.string.screenID_Memory_ExcludeAppsMain),
                getString(R.string.eveventID_MemoryExcludeAppsMain_Menu_More_Button)
            )
        }
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Add and delete switch modes without forceUpdate. Home goes through the back-pressed
        // dispatcher. Each handled item logs its analytics event and returns true; any other id
        // logs an error and falls to the superclass.
        return when (item.itemId) {
            R.id.menu_add -> {
                switchMode(SearchMode.ADD, false)
                SALogger.sendSimpleEvent(
                    getString(R.string.screenID_Memory_ExcludeAppsMain),
                    getString(R.string.eventID_MemoryExcludeAppsMain_Menu_Add)
                )
                true
            }
            R.id.menu_delete -> {
                switchMode(SearchMode.DELETE, false)
                SALogger.sendSimpleEvent(
                    getString(R.string.screenID_Memory_ExcludeAppsMain),
                    getString(R.string.eventID_MemoryExcludeAppsMain_Menu_Delete)
                )
                true
            }
            android.R.id.home -> {
                this.getOnBackPressedDispatcher().b()
                SALogger.sendSimpleEvent(
                    getString(R.string.screenID_Memory_ExcludeAppsMain),
                    getString(R.string.eventID_NavigationUp)
                )
                true
            }
            else -> {
                SemLog.d("DC.ValvaRenListActivity", "Option Menu Error")
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPanelClosed(featureId: Int, menu: Menu?) {
        // A null menu returns without calling the superclass.
        if (menu == null) {
            return
        }
        super.onPanelClosed(featureId, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        SemLog.i("DC.ValvaRenListActivity", "onPrepareOptionsMenu")
        // Until menuHelper and appsList both exist, the default preparation is used.
        if (menuHelper == null || !isActivityInitialized()) {
            return super.onPrepareOptionsMenu(menu)
        }

        val mode = appsList.getMode()
        // In portrait, every mode other than NORMAL clears the options menu. Otherwise menuHelper
        // updates it for the mode and loading state.
        if (mode != SearchMode.NORMAL && isPortrait()) {
            menu?.clear()
        } else {
            menuHelper.updateOptionsMenu(mode, isSelectable())
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Reads mode and checks from appsList, because they may have changed since onCreate. The
        // keys must match those read in onCreate.
        mode = appsList.getMode()
        checkedList = appsList.checkedList
        outState.putInt("previous_mode", mode.value)
        outState.putStringArray("checked_list", checkedList)
        outState.putInt("previous_filter_type", appsList.getFilterType())
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The loader thread runs only between onStart and onStop, and is stopped again in onStop.
        appsList.itemDecoration.startLoaderThread()
    }

    override fun onStop() {
        super.onStop()
        appsList.itemDecoration.stopLoaderThread()
    }

    override fun createMenuCallbacks(): ActionCallbacks {
        return MenuCallbacks(this)
    }

    override fun createSelectionState(): SelectionState {
        return DelegatingHolder(this)
    }

    override fun getMode(): SearchMode {
        // Reports NORMAL until appsList exists, so menu code can ask before initialization.
        return if (isActivityInitialized()) appsList.getMode() else SearchMode.NORMAL
    }

    override fun setMode(mode: SearchMode) {
        SemLog.d("DC.ValvaRenListActivity", "startNormalMode is called by back press")
        // Back from SEARCH clears the query and returns to ADD. Back from any other mode returns
        // to NORMAL without forceUpdate, so nothing is committed, and saved checks are dropped.
        if (mode == SearchMode.SEARCH) {
            val adapter = appsList.searchAdapter
            if (adapter != null) {
                adapter.searchQuery = ""
                adapter.filter.filter(adapter.searchQuery)
            }
            switchMode(SearchMode.ADD, true)
        } else {
            switchMode(SearchMode.NORMAL, false)
            checkedList = null
        }
    }

    /** Switches to mode; forceUpdate as switchMode takes it. */
    fun setMode(mode: SearchMode, forceUpdate: Boolean) {
        switchMode(mode, forceUpdate)
    }

    override fun isAllSelected(): Boolean {
        // True once appsList exists and its list for the current mode has at least one entry.
        return isActivityInitialized() && !appsList.getListForMode(getMode()).isEmpty()
    }

    override fun isSelectAllEnabled(): Boolean {
        // True before appsList exists or while its list is empty.
        return !isActivityInitialized() || appsList.isListEmpty
    }

    override fun isSelectable(): Boolean {
        // The list is loading: true while the progress view (sideContainer) shows, which
        // showProgress shows and refreshList hides; false until the binding exists.
        return this::binding.isInitialized && binding.sideContainer.visibility == View.VISIBLE
    }

    private fun isActivityInitialized(): Boolean {
        return this::appsList.isInitialized
    }

    fun switchMode(newMode: SearchMode, forceUpdate: Boolean) {
        // The transition is judged by the view model's previous mode, and the new mode is stored
        // first, so observers firing during the switch already see it.
        val oldMode = viewModel.mode
        viewModel.mode = newMode

        // Before appsList exists only the view model's mode changes; no UI work is done.
        if (isActivityInitialized()) {
            // NORMAL to ADD shows progress because the installed-apps list is requested by the
            // refresh further down.
            if (newMode == SearchMode.ADD && oldMode == SearchMode.NORMAL) {
                appsList.showProgress()
            }

            appsList.setMode(newMode, oldMode)
            updateActionBar(newMode)

            if (newMode == SearchMode.NORMAL) {
                // forceUpdate true commits the old mode's list, while false just restores the
                // view. Example: leaving ADD with three apps sends those three to
                // AppListRefreshCoroutine with 0, logs the add event, empties the shown list and
                // announces three added apps.
                if (forceUpdate) {
                    val checkedAppList = appsList.getListForMode(oldMode)

                    if (oldMode == SearchMode.ADD || oldMode == SearchMode.SEARCH) {
                        CoroutineLauncher.launch(
                            ViewTreeLifecycle.getLifecycleScope(viewModel),
                            null,
                            null,
                            AppListRefreshCoroutine(viewModel, checkedAppList, null, 0),
                            3
                        )
                        // Empties the shown installed-apps list; the excepted-apps observer
                        // refills it now that the mode is NORMAL.
                        appsList.setDataList(ArrayList())
                        CoroutineLauncher.launch(
                            ViewTreeLifecycle.getLifecycleScope(viewModel),
                            null,
                            null,
                            SelectionEventLogger(
                                viewModel,
                                getString(R.string.screenID_Memory_ExcludeApps_Select_Add),
                                getString(R.string.eventID_MemoryExcludeAppsAdd_Bottom_Add),
                                checkedAppList,
                                null,
                                4
                            ),
                            3
                        )
                    } else if (oldMode == SearchMode.DELETE) {
                        // The DELETE branch differs from ADD only in the trailing 1 passed to
                        // AppListRefreshCoroutine and in the delete analytics ids; the shown list
                        // is not emptied here.
                        CoroutineLauncher.launch(
                            ViewTreeLifecycle.getLifecycleScope(viewModel),
                            null,
                            null,
                            AppListRefreshCoroutine(viewModel, checkedAppList, null, 1),
                            3
                        )
                        CoroutineLauncher.launch(
                            ViewTreeLifecycle.getLifecycleScope(viewModel),
                            null,
                            null,
                            SelectionEventLogger(
                                viewModel,
                                getString(R.string.screenID_Memory_ExcludeApps_Select_Delete),
                                getString(R.string.eventID_MemoryExcludeAppsDelete_Bottom_Remove),
                                checkedAppList,
                                null,
                                4
                            ),
                            3
                        )
                    }

                    // Announces the number of added or removed apps to accessibility services
                    val count = checkedAppList.size
                    // SEARCH commits like ADD but makes no announcement; only ADD and DELETE
                    // announce, and only while accessibility and TalkBack are both on.
                    if (oldMode == SearchMode.ADD || oldMode == SearchMode.DELETE) {
                        val am = getSystemService(ACCESSIBILITY_SERVICE) as AccessibilityManager?
                        if (am != null && am.isEnabled && isTalkBackEnabled(this)) {
                            val event = AccessibilityEvent.obtain(16384)
                            event.text.clear()
                            event.text.add(
                                if (SearchMode.ADD == oldMode)
                                    resources.getQuantityString(R.plurals.tts_added_apps_button, count, count)
                                else
                                    resources.getQuantityString(R.plurals.tts_deleted_apps_button, count, count)
                            )
                            event.packageName = packageName
                            am.sendAccessibilityEvent(event)
                        }
                    }

                    // Progress stays visible until the next refreshList, which the excepted-apps
                    // observer triggers when new data arrives.
                    appsList.showProgress()
                } else if (viewModel.repository.valvaRenLiveData.d() != null && oldMode != SearchMode.NORMAL) {
                    appsList.setDataList(viewModel.repository.valvaRenLiveData.d())
                    prepareListForMode(newMode)
                    appsList.refreshList()
                }
                appsList.updateAdapterType()
            } else {
                // Entering ADD from NORMAL requests fresh data, and the list appears when the
                // installed-apps observer fires in ADD. Other moves, such as ADD to SEARCH or
                // NORMAL to DELETE, reuse the current data.
                if (newMode == SearchMode.ADD && oldMode == SearchMode.NORMAL) {
                    viewModel.refresh()
                } else {
                    appsList.updateSearchState()
                    appsList.refreshList()
                }
                appsList.updateAdapterType()
            }

            // Same action-mode menu refresh as in onConfigurationChanged and updateActionBar, now
            // run for the new mode.
            val mode = getMode()
            val allSelected: Boolean = this.isAllSelected()
            val portrait: Boolean = this.isPortrait()
            val loading: Boolean = this.isSelectable()

            val actionMode: ActionMode? = this.actionMode
            if (actionMode != null) {
                val menu = actionMode.menu
                if (menu != null) {
                    SharedStateHolder.setMenuDoneTitle(menu, mode, this)
                    val done = menu.findItem(R.id.menu_done)
                    if (done != null) {
                        done.isEnabled = allSelected
                    }
                    SharedStateHolder.updateMenuVisibility(menu, mode, loading, isSelectAllEnabled())
                }
            }
        }
    }

    fun updateActionBar(newMode: SearchMode) {
        // The support action bar is looked up once and cached in actionBar.
        if (actionBar == null) {
            actionBar = this.getSupportActionBar()
        }

        val bar = actionBar
        if (bar != null) {
            // Up navigation and the home button are enabled only in NORMAL; other modes get the
            // custom view that appsList sets for them.
            val show = SearchMode.NORMAL == newMode
            bar.setDisplayHomeAsUpEnabled(show)
            actionBar!!.setHomeButtonEnabled(show)
            appsList.setCustomActionBarView(newMode)
        }

        if (newMode == SearchMode.NORMAL) {
            this.invalidateOptionsMenu()
        } else {
            val mode = getMode()
            val allSelected: Boolean = this.isAllSelected()
            val portrait: Boolean = this.isPortrait()
            val loading: Boolean = this.isSelectable()

            val actionMode: ActionMode? = this.actionMode
            if (actionMode != null) {
                val menu = actionMode.menu
                if (menu != null) {
                    SharedStateHolder.setMenuDoneTitle(menu, mode, this)
                    val done = menu.findItem(R.id.menu_done)
                    if (done != null) {
                        done.isEnabled = allSelected
                    }
                    SharedStateHolder.updateMenuVisibility(menu, mode, loading, isSelectAllEnabled())
                }
            }
        }
    }

    /**
     * Run after new data or a mode change: collapses the app bar, resets the primary list, and
     * updates the action bar and search state.
     */
    fun prepareListForMode(newMode: SearchMode) {
        appBar.setExpanded(false)
        binding.primaryRecycler.A0(0)
        this.updateActionBar(newMode)
        appsList.updateSearchState()

        val list = appsList
        // Outside NORMAL, the action mode's selected count is copied from the adapter so the title
        // matches the restored or new selection.
        if (list.actionMode != null && list.adapter != null && newMode != SearchMode.NORMAL) {
            list.actionMode.setSelectedCount(list.adapter!!.getSelectedCount())
            list.adapter!!.notifySelectionChanged()
        }
    }

    /** All-apps data arrived: it is applied only in ADD or SEARCH (see subscribeUi). */
    private fun applyAddModeEntities(entities: List<AppData?>?) {
        val currentMode: SearchMode = this.viewModel.mode
        val addState = currentMode == SearchMode.ADD || currentMode == SearchMode.SEARCH

        SemLog.i(
            "DC.ValvaRenListActivity", "subscribeUi onChanged " +
                    "currentMode = " + currentMode + " / " + (checkedList != null)
        )
        SemLog.i("DC.ValvaRenListActivity", "subscribeUi onChanged  entities = $entities")
        // Without an action mode, appsList is moved into the view model's mode with NORMAL as the
        // previous mode.
        if (!actionModeActive) {
            this.appsList.setMode(currentMode, SearchMode.NORMAL)
        }

        // In NORMAL and DELETE the installed-apps list is ignored, so it never replaces the
        // excepted list.
        if (entities != null && addState) {
            this.appsList.setDataList(entities)

            val adapter = this.appsList.searchAdapter
            if (adapter != null) {
                // Reapplies the current query so a restored search stays filtered over the new
                // data.
                adapter.filter.filter(adapter.searchQuery)
            }

            val checked = this.checkedList
            // Saved checks are restored only when present and non-empty, and only once.
            if (checked != null && checked.isNotEmpty()) {
                this.appsList.setSelectedItems(checked)
                this.checkedList = null
            }

            this.prepareListForMode(currentMode)
        }
    }

    /** The excepted apps arrived: they are applied outside ADD and SEARCH (see subscribeUi). */
    private fun applyNormalModeEntities(entities: List<AppData?>?) {
        val currentMode: SearchMode = this.viewModel.mode
        SemLog.i(
            "DC.ValvaRenListActivity", "subscribeUi onChanged " +
                    "currentMode = " + currentMode + " / " + (checkedList != null)
        )
        SemLog.i("DC.ValvaRenListActivity", "subscribeUi onChanged entities = $entities")
        // While in ADD or SEARCH the excepted list is ignored, so the installed-apps list shown
        // there is kept.
        if (entities != null && currentMode != SearchMode.ADD && currentMode != SearchMode.SEARCH) {
            this.appsList.setDataList(entities)
            this.appsList.refreshList()
            // Saved checks are restored only in DELETE. The search view is set up again after
            // selecting them, and the checks are then cleared.
            if (currentMode == SearchMode.DELETE) {
                val checked = this.checkedList
                if (checked != null && checked.isNotEmpty()) {
                    this.appsList.setSelectedItems(checked)
                    this.appsList.setupSearchView()
                    this.checkedList = null
                }
            }

            this.prepareListForMode(currentMode)
        }
    }

    /**
     * Entry points for the observers registered in onCreate: each casts the untyped list and
     * passes it to the matching apply method on the given activity.
     */
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onAddModeEntitiesChanged(activity: ValvaRenListActivity, entities: List<*>?) {
            activity.applyAddModeEntities(entities as List<AppData?>?)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onNormalModeEntitiesChanged(activity: ValvaRenListActivity, entities: List<*>?) {
            activity.applyNormalModeEntities(entities as List<AppData?>?)
        }
    }
}
