/*
 * Shows and edits one app restriction list for battery settings: sleeping, deep sleeping, never
 * sleeping, or deep sleep candidates opened from a notification, chosen in onCreate from the
 * intent. onCreate builds the view models, the AppRestrictionView presenter, the observers and a
 * package-removed receiver, then calls startMode. startMode is the one path between NORMAL, ADD,
 * SEARCH and DELETE: it loads the matching list into the presenter, keeps or clears the
 * selected-apps adapter, and redraws the action bar and action mode menu. Saved state carries
 * mode, spinner index and checked uids into the next onCreate, and onDestroy writes the filtered
 * restricted list back through the power view model's store.
 */
package com.samsung.android.sm.battery.ui.setting

import accessibility.AccessibilityHelper
import analytics.SALogger
import android.content.Context
import anomaly.AnomalyReasons
import app.ui.binding.AppSelectionBaseBinding
import app.analytics.util.AppUtils
import arrayutil.ArrayUtils
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.battery2.AppPowerViewModel
import app.battery2.AppRestrictionViewModel
import app.battery.ui.AppRestrictionCallback
import app.glance.TaggedHolder
import com.samsung.android.lool.R
import com.samsung.android.sm.common.dialog.MultiActionReceiver
import com.samsung.android.sm.common.utils.AppRestrictUtil
import com.samsung.android.sm.common.utils.RestrictionManager
import com.samsung.android.util.SemLog
import app.floatingbottom.CallbackDispatcher
import app.data.AppItem
import app.battery.model.ListItem
import notification.NotificationCanceller
import app.battery.FasUtils
import app.battery.ui.AppRestrictionUpdater
import app.battery.ui.AppRestrictionView
import app.excepted.ui.DelegatingHolder
import app.powermode.ScrollListener
import app.selectlist.ActionCallbacks
import app.selectlist.SearchMode
import app.selectlist.SelectListActivity
import app.selectlist.SelectionState
import app.menu.util.SharedStateHolder
import log.util.LogUtils
import java.util.ArrayList

class AppRestrictionActivity : SelectListActivity() {
    /**
     * Set to this at the start of onCreate; as a lateinit it must not be read before that.
     */
    lateinit var self: AppRestrictionActivity

    @JvmField
    var restrictionViewModel: AppRestrictionViewModel? = null

    @JvmField
    var appListViewModel: AppPowerViewModel? = null

    /**
     * Restored from saved state in onCreate and passed to the first startMode call, so a recreated
     * screen comes back in the mode it was left in.
     */
    @JvmField
    var previousMode: SearchMode = SearchMode.NORMAL

    /**
     * Index into ArrayUtils.values(2) that ADD and SEARCH use to pick the unit passed to
     * getListByType; it is also handed to the presenter's constructor and saved across recreation.
     */
    @JvmField
    var previousSpinner = DEFAULT_LIST_TYPE

    /**
     * Uids checked when state was last saved; onSaveInstanceState refills it from the presenter
     * and updateCheckedState reads it.
     */
    @JvmField
    var checkedList: IntArray? = null

    lateinit var binding: AppSelectionBaseBinding

    @JvmField
    var presenter: AppRestrictionView? = null

    /**
     * Picks the list shown: 0, 1, 2 and 4 each get their own strings in onCreate, and 4 also loads
     * getListByType(4, 1) and is not written back in onDestroy.
     */
    @JvmField
    var activityType: Int = 0

    /** The presenter the list callbacks work on; the same object as [presenter]. */
    @JvmField
    var listPresenter: AppRestrictionView? = null

    /** The checked uids to restore when a pending mode is started again; null once restored. */
    @JvmField
    var pendingSelection: IntArray? = null

    /** The mode the list callbacks reset to NORMAL after each reload. */
    @JvmField
    var mode: SearchMode = SearchMode.NORMAL

    /** The restriction view model the list callbacks read; the same object as [restrictionViewModel]. */
    @JvmField
    var restrictViewModel: AppRestrictionViewModel? = null

    /** This screen as the context its list callbacks use. */
    @JvmField
    var activity: android.content.Context? = null

    @JvmField
    var actionBar: ActionBar? = null

    @JvmField
    var titleText: String? = null

    @JvmField
    var descriptionText: String? = null

    @JvmField
    var screenId: String? = null

    @JvmField
    var addAppsEventId: String? = null

    @JvmField
    var menuEventId: String? = null

    /**
     * When set, it can change activityType in onCreate, and Up then opens the app power management
     * setting and finishes.
     */
    @JvmField
    var startPackage: String? = null

    /**
     * The null check in onCreate keeps a second receiver from being registered; onDestroy
     * unregisters and clears it.
     */
    @JvmField
    var packageRemovedReceiver: MultiActionReceiver? = null

    @JvmField
    var recyclerScrollListener: ScrollListener? = null

    @JvmField
    val spinnerCallback = TaggedHolder(25, this)

    @JvmField
    val cacheObserver = AppRestrictionUpdater(this, 0)

    /**
     * Set when launched with startFromSpecificNoti; updateCheckedItems then gives state 1 to
     * unlisted apps whose reason equals AnomalyReasons.REASONS[14].
     */
    @JvmField
    var startFromSpecificNoti: Boolean = false

    @JvmField
    val listObserver = AppRestrictionUpdater(this, 1)

    @JvmField
    var currentMode: SearchMode? = null

    @JvmField
    var unusedInt: Int = 0

    /** The mode last left with a selection applied (name as the selection callback sets it). */
    var lastMode: SearchMode?
        get() = currentMode
        set(value) {
            currentMode = value
        }

    /** The count of apps last applied (name as the selection callback sets it). */
    var lastSelectedCount: Int
        get() = unusedInt
        set(value) {
            unusedInt = value
        }

    /** The restriction list this screen shows (name as the selection callback reads it). */
    val restrictionType: Int
        get() = activityType

    /** Whether a selection is being applied; the options menu is rebuilt when it changes. */
    private var busy: Boolean = false

    fun setBusy(busy: Boolean) {
        this.busy = busy
        invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        self = this
        // Saved state is read before the presenter exists, so previousMode, previousSpinner and
        // checkedList are ready for its constructor and the first startMode call.
        if (savedInstanceState != null) {
            previousMode = SearchMode.getEnum(savedInstanceState.getInt("previous_mode", 1000))
            previousSpinner = savedInstanceState.getInt("previous_spinner")
            checkedList = savedInstanceState.getIntArray("checked_list")
        }
        val intent = getIntent()
        startPackage = intent.getStringExtra("startPackage")
        activityType = intent.getIntExtra("activity_type", 0)
        Log.i("AppRestrictionActivity", "onCreate startPackage = " + startPackage)
        // Intent precedence: startFromNoti forces type 4, else startFromSpecificNoti forces type 1
        // and sets the flag, else a package already deep-sleep restricted opens type 1; otherwise
        // the activity_type extra stands.
        if (!TextUtils.isEmpty(startPackage)) {
            val restrictionManager: RestrictionManager = AppRestrictUtil(self)
            // isDeepSleepRestricted takes both the uid and the package name, so the uid is looked
            // up under the current user first.
            val appIdentifier = FasUtils.getPackageUid(self, startPackage, LogUtils.getCurrentUserId())
            if (intent.getBooleanExtra("startFromNoti", false)) {
                this.activityType = 4
                SALogger.sendSimpleEvent(getResources().getString(R.string.screenID_AppSlatedForDeepSleepNotification), getString(R.string.eventID_AppPowerManagement_AppSlatedForDeepSleepNotification))
            } else if (intent.getBooleanExtra("startFromSpecificNoti", false)) {
                this.startFromSpecificNoti = true
                this.activityType = 1
            } else if (restrictionManager.isDeepSleepRestricted(appIdentifier, startPackage)) {
                this.activityType = 1
            }
        }

        restrictionViewModel = ViewModelProvider(this).get(AppRestrictionViewModel::class.java)
        // The alias is set before the presenter and observers are created below, so callbacks
        // reading restrictViewModel see the same instance as restrictionViewModel.
        restrictViewModel = restrictionViewModel
        activity = this
        appListViewModel = ViewModelProvider(this).get(AppPowerViewModel::class.java)
        binding = k2.d_2.a(layoutInflater, R.layout.activity_checkable_app_list, null, false) as AppSelectionBaseBinding
        setViewAndRefresh(binding.c)

        // onConfigurationChanged applies the same accessibility check again, so the floating
        // toolbar setting follows later changes too.
        if (!AccessibilityHelper.shouldUseFloatingToolbar(self)) {
            appBar!!.setUseFloatingToolbar(false)
        }

        // Types 0 to 2 also set the analytics ids; type 4 leaves them null, so onMenuOpened logs
        // nothing and onResume passes a null id. The presenter constructor below takes titleText
        // with !!, so activityType must be one of these four.
        when (this.activityType) {
            0 -> {
                this.titleText = getString(R.string.battery_settings_sleeping_apps)
                this.descriptionText = getString(R.string.battery_settings_sleeping_apps_list_description)
                this.screenId = getString(R.string.screenID_SleepingApps)
                this.addAppsEventId = getString(R.string.eventID_SleepingApps_AddApps)
                this.menuEventId = getString(R.string.eventID_SleepingApps_Menu)
            }
            1 -> {
                this.titleText = getString(R.string.deep_sleeping_apps_title)
                this.descriptionText = getString(R.string.deep_sleeping_apps_description)
                this.screenId = getString(R.string.screenID_DeepSleepingApps)
                this.addAppsEventId = getString(R.string.eventID_DeepSleepingApps_AddApps)
                this.menuEventId = getString(R.string.eventID_DeepSleepingApps_Menu)
            }
            2 -> {
                this.titleText = getString(R.string.battery_settings_never_sleeping_apps_title)
                this.descriptionText = null
                this.screenId = getString(R.string.screenID_UnmonitoredApps)
                this.addAppsEventId = getString(R.string.eventID_UnmonitoredApps_AddApps)
                this.menuEventId = getString(R.string.eventID_UnmonitoredApps_Menu)
            }
            4 -> {
                this.titleText = getString(R.string.battery_settings_deep_sleep_noti_title)
                this.descriptionText = getString(R.string.battery_settings_deep_sleep_candidate_description)
            }
        }

        setTitle(titleText)
        // On first creation the presenter is built and startMode restores the saved mode, which
        // also loads the list; otherwise only the binding and search view are reattached and the
        // action bar is redrawn for the presenter's current mode.
        if (this.presenter == null) {
            this.presenter = AppRestrictionView(this, this, this, spinnerCallback, titleText!!, descriptionText, activityType, this.previousSpinner)
            listPresenter = presenter
            presenter!!.setBinding(binding)
            presenter!!.setupSearchView()
            startMode(previousMode)
        } else {
            presenter!!.setBinding(binding)
            presenter!!.setupSearchView()
            refreshActionBar(presenter!!.mode)
        }

        binding.emptyLayout.visibility = View.GONE
        setInsetsListener(CallbackDispatcher(22, this))

        val scrollListener = ScrollListener(5, this)
        this.recyclerScrollListener = scrollListener
        binding.appListView.k(scrollListener)

        // Both observers are registered with this activity as owner and removed again in
        // onDestroy.
        restrictionViewModel!!.restrictionSource.e(this, this.cacheObserver)
        restrictionViewModel!!.isRunning.e(this, this.listObserver)

        if (packageRemovedReceiver == null) {
            val receiver = MultiActionReceiver(15, this)
            packageRemovedReceiver = receiver
            val intentFilter = IntentFilter("android.intent.action.PACKAGE_REMOVED")
            intentFilter.addDataScheme("package")
            self.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val receiver = packageRemovedReceiver
        if (receiver != null) {
            self.unregisterReceiver(receiver)
            packageRemovedReceiver = null
        }
        val recyclerView = binding.appListView
        if (recyclerView != null) {
            val listener = recyclerScrollListener
            if (listener != null) {
                recyclerView.w0(listener)
            }
        }
        recyclerScrollListener = null
        // On leaving the screen the restricted list for this type is saved through the power view
        // model's repository store and power data is reloaded; type 4 holds candidates and is not
        // saved.
        if (restrictionViewModel != null) {
            restrictionViewModel!!.restrictionSource.j(cacheObserver)
            restrictionViewModel!!.isRunning.j(listObserver)
            val restrictionViewModel = this.restrictionViewModel
            if (restrictionViewModel != null && restrictionViewModel.filterRestrictions(activityType) != null) {
                val type = activityType
                if (type != 4) {
                    val powerViewModel = appListViewModel!!
                    val restrictedList = this.restrictionViewModel!!.filterRestrictions(type)
                    val repository = powerViewModel.repository
                    repository.fasStore.saveRestrictedApps(repository.context, restrictedList, activityType)
                    powerViewModel.loadPowerData()
                }
            }
        }
        // Clearing the callback stops the presenter from calling into this destroyed activity.
        presenter?.activityCallback = null
    }

    override fun onMenuOpened(featureId: Int, menu: Menu?): Boolean {
        // Logs only when the screen has analytics ids, which type 4 lacks.
        if (menu != null && !TextUtils.isEmpty(screenId) && !TextUtils.isEmpty(menuEventId)) {
            SALogger.sendSimpleEvent(screenId, menuEventId)
        }
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                SALogger.sendSimpleEvent(screenId, getString(R.string.eventID_NavigationUp))
                // Opened for a specific package, Up goes to the app power management setting and
                // finishes; otherwise the back-press dispatcher handles it.
                if (startPackage != null) {
                    AppUtils.startActivityNaviUp(this, "com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING")
                    finish()
                } else {
                    onBackPressedDispatcher.b()
                }
            }
            R.id.menu_add -> {
                startMode(SearchMode.ADD)
                SALogger.sendSimpleEvent(screenId, addAppsEventId)
            }
            R.id.menu_delete -> {
                // Delete logs the sleeping-apps remove event whatever the list type.
                startMode(SearchMode.DELETE)
                SALogger.sendSimpleEvent(screenId, getString(R.string.eventID_SleepingApps_Remove))
            }
            else -> {
                SemLog.d("AppRestrictionActivity", "Option Menu Error")
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val helper = menuHelper
        val appView = presenter
        if (helper != null && appView != null) {
            val mode = appView.mode
            // In portrait any mode but NORMAL empties the options menu; NORMAL or landscape
            // updates it through the menu helper with the current selectability.
            if (mode != SearchMode.NORMAL && isPortrait()) {
                menu.clear()
            } else {
                helper.updateOptionsMenu(mode, isSelectable())
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun createSelectionState(): SelectionState {
        return DelegatingHolder(this)
    }

    override fun createMenuCallbacks(): ActionCallbacks {
        return AppRestrictionCallback(this)
    }

    override fun getInsetTypes(): Int {
        // Adds the IME inset so the layout also responds to the keyboard.
        return super.getInsetTypes() or WindowInsetsCompat.Type.ime()
    }

    override fun onStart() {
        super.onStart()
        // The presenter's lifecycle handler starts and stops with the activity; the presenter
        // always exists here because onCreate creates it.
        presenter!!.lifecycleHandler.start()
    }

    override fun onResume() {
        super.onResume()
        // Cancels the notification with this id each time the screen comes to the front.
        NotificationCanceller.cancel(this, 2007)
        SALogger.sendScreenView(screenId)
    }

    override fun onStop() {
        super.onStop()
        presenter!!.lifecycleHandler.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("previous_mode", getMode().mMode)
        outState.putInt("previous_spinner", previousSpinner)
        // Refreshed from the presenter so the saved uids match what is checked now; onCreate reads
        // them back.
        this.checkedList = presenter!!.checkedList
        outState.putIntArray("checked_list", this.checkedList)
        super.onSaveInstanceState(outState)
    }

    /** Moves the screen to [mode]; the same as [startMode]. */
    fun changeMode(mode: SearchMode) = startMode(mode)

    fun startMode(mode: SearchMode) {
        SemLog.i("AppRestrictionActivity", "startMode: " + mode)
        // Read before setMode because ADD and SEARCH only call refreshUi when switching between
        // each other, keeping the loaded list; from any other mode they reload it for the spinner
        // selection.
        val oldMode = getMode()
        presenter!!.setMode(mode)

        if (mode == SearchMode.ADD) {
            if (oldMode == SearchMode.SEARCH) {
                presenter!!.refreshUi()
            } else {
                // Entering ADD from outside SEARCH empties the selected-apps adapter first, so no
                // earlier selection carries over.
                val emptyList = ArrayList<ListItem>()
                val selectedAdapter = presenter!!.selectionAdapter!!
                selectedAdapter.items = ArrayList(emptyList)
                selectedAdapter.refreshItems()
                selectedAdapter.f()
                // With previousSpinner 0 the first entry of ArrayUtils.values(2) is passed as the
                // unit; an index past the array's end throws.
                val selectedSpinnerUnit = ArrayUtils.values(2)[previousSpinner]
                val filteredList = restrictionViewModel!!.getListByType(this.activityType, selectedSpinnerUnit)
                presenter!!.setList(filteredList as ArrayList<ListItem>)
            }
        } else if (mode == SearchMode.SEARCH) {
            if (oldMode == SearchMode.ADD) {
                presenter!!.refreshUi()
            } else {
                val selectedSpinnerUnit = ArrayUtils.values(2)[previousSpinner]
                val filteredList = restrictionViewModel!!.getListByType(this.activityType, selectedSpinnerUnit)
                presenter!!.setList(filteredList as ArrayList<ListItem>)
            }
        } else {
            // NORMAL and DELETE show current restrictions: type 4 loads getListByType(4, 1), other
            // types the filtered restrictions; a null list leaves the presenter's list as it was.
            val list = if (activityType == 4) {
                restrictionViewModel!!.getListByType(4, 1)
            } else {
                restrictionViewModel!!.filterRestrictions(activityType)
            }
            list?.let { filteredList ->
                presenter!!.setList(filteredList as ArrayList<ListItem>)
                // In DELETE with exactly one app, that app is checked straight away.
                if (mode == SearchMode.DELETE && filteredList.size == 1) {
                    presenter!!.setChecked(filteredList[0])
                }
            }
        }

        // Returning to NORMAL drops any selection held in the selected-apps adapter.
        if (mode == SearchMode.NORMAL) {
            val emptyList = ArrayList<ListItem>()
            val selectedAdapter = presenter!!.selectionAdapter!!
            selectedAdapter.items = ArrayList(emptyList)
            selectedAdapter.refreshItems()
            selectedAdapter.f()
        }

        refreshActionBar(mode)
        updateActionModeMenu()

        // NORMAL and ADD collapse the app bar when there is one; DELETE and SEARCH leave it as it
        // is.
        if (mode != SearchMode.DELETE && mode != SearchMode.SEARCH) {
            val appBar = this.appBar
            if (appBar != null) {
                appBar.setExpanded(false)
                binding.appListView.A0(0)
            }
        }
    }

    fun refreshActionBar(mode: SearchMode?) {
        // The support action bar is fetched once and cached.
        if (actionBar == null) {
            actionBar = getSupportActionBar()
        }

        val orientation = resources.getConfiguration().orientation
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

        // Up shows only in NORMAL or landscape: ADD in portrait hides it, ADD in landscape shows
        // it.
        val visible: Boolean = if (mode == SearchMode.NORMAL || isLandscape) {
            true
        } else {
            false
        }

        actionBar!!.setDisplayHomeAsUpEnabled(visible)
        actionBar!!.setHomeButtonEnabled(visible)

        val appView = presenter!!
        val viewHolder = appView.host
        val hasItems = appView.adapter!!.countRestrictableApps() != 0

        val selectAllLayout = viewHolder.selectAllLayout
        if (selectAllLayout != null && viewHolder.actionModeActive) {
            // The select-all row only shows while action
            // mode is active and the list has apps.
            selectAllLayout.setVisibility(if (hasItems) View.VISIBLE else View.GONE)
        }

        // Outside NORMAL the title shows the selected count; in NORMAL the host gets an empty
        // string and the presenter's title.
        if (appView.mode != SearchMode.NORMAL) {
            appView.updateSelectionTitle(appView.adapter!!.getSelectedCount())
        } else {
            viewHolder.setTitles("", appView.titleText)
        }

        appView.refreshOptionsMenu()

        // In NORMAL the options menu is rebuilt; other modes update the action mode menu instead.
        if (mode == SearchMode.NORMAL) {
            invalidateOptionsMenu()
            return
        }
        updateActionModeMenu()
    }

    // Syncs the action mode menu items with the current mode and selection.
    private fun updateActionModeMenu() {
        val currentMode = getMode()
        // Done is enabled only when the presenter holds at least one checked uid, which is what
        // isAllSelected returns.
        val hasChecked = isAllSelected()
        isPortrait()
        val selectable = isSelectable()
        val actionMode = this.actionMode
        if (actionMode != null) {
            val menu = actionMode.menu
            if (menu != null) {
                SharedStateHolder.setMenuDoneTitle(menu, currentMode, this)
                val item = menu.findItem(R.id.menu_done)
                if (item != null) {
                    item.isEnabled = hasChecked
                }
                SharedStateHolder.updateMenuVisibility(menu, currentMode, selectable, isSelectAllEnabled())
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the floating toolbar setting and collapses the app bar, then lets the
        // presenter rebuild its layout and search state before the menus are redone.
        appBar!!.setUseFloatingToolbar(AccessibilityHelper.shouldUseFloatingToolbar(self))
        appBar!!.setExpanded(false)
        if (presenter != null) {
            presenter!!.reloadLayout()
            presenter!!.updateLayout()
            presenter!!.updateSearchState()
        }
        updateSearchViews()

        if (getMode() == SearchMode.NORMAL) {
            invalidateOptionsMenu()
            return
        }
        updateActionModeMenu()
    }

    override fun onSelectAll() {
        // Clears the filter and starts ADD; coming from SEARCH this only refreshes the UI, per
        // startMode.
        presenter!!.clearFilter()
        startMode(SearchMode.ADD)
    }

    override fun onDeselectAll() {
        // Sets every item to the opposite of the select-all checkbox, where an unchecked or
        // missing box means select all, then copies the adapter's selected items into the
        // selection adapter.
        if (actionModeActive) {
            val appView = presenter!!
            val button = appView.host.selectAllCheckBox
            val checked = button?.isChecked ?: false
            appView.adapter!!.setAllSelected(!checked)
            val logInfo = appView.labels
            if (logInfo != null) {
                SALogger.sendSimpleEvent(logInfo.screenId, logInfo.selectAllEventId)
            }
            val selectedAdapter = appView.selectionAdapter!!
            val checkedItems = appView.adapter!!.getSelectedItems()
            selectedAdapter.items = ArrayList(checkedItems as ArrayList<ListItem>)
            selectedAdapter.refreshItems()
            selectedAdapter.f()
        }
    }

    /**
     * Returns NORMAL until the presenter exists, as in the early part of onCreate.
     */
    override fun getMode(): SearchMode {
        val appView = presenter
        if (appView != null) {
            return appView.mode
        }
        return SearchMode.NORMAL
    }

    /**
     * On back press SEARCH clears the filter and returns to ADD; any other mode returns to NORMAL.
     */
    override fun setMode(mode: SearchMode) {
        SemLog.i("AppRestrictionActivity", "handleModeAfterBackPressed is called by back press")
        if (mode == SearchMode.SEARCH) {
            presenter!!.clearFilter()
            startMode(SearchMode.ADD)
        } else {
            startMode(SearchMode.NORMAL)
        }
    }

    /**
     * True when the presenter's checked list is non-empty; one checked uid already gives true.
     */
    override fun isAllSelected(): Boolean {
        val appView = presenter
        return appView != null && appView.checkedList != null && presenter!!.checkedList!!.size != 0
    }

    /**
     * True when there is no presenter or no restrictable apps; with three restrictable apps it is
     * false.
     */
    override fun isSelectAllEnabled(): Boolean {
        val appView = presenter
        return appView == null || appView.adapter!!.countRestrictableApps() == 0
    }

    /**
     * Selectable once the presenter has loaded, or when it is forced empty.
     */
    override fun isSelectable(): Boolean {
        val appView = presenter
        return appView != null && (appView.isLoaded || appView.isEmptyForced)
    }

    companion object {
        /**
         * Spinner index used when there is no saved state.
         */
        const val DEFAULT_LIST_TYPE = 0

        /** Marks the items of [list] whose uid is among the screen's checked uids as checked. */
        @JvmStatic
        fun updateCheckedState(activity: AppRestrictionActivity, activityType: Int, list: ArrayList<*>?) {
            // Returns when no uids were saved or the list is null; only model.AppItem entries are
            // matched, and checks are only set, never cleared.
            val checked = activity.checkedList ?: return
            if (list == null) return
            for (item in list) {
                if (item is model.AppItem && checked.contains(item.uid)) {
                    item.checked = true
                }
            }
        }

        @JvmStatic
        fun updateCheckedItems(
            activity: AppRestrictionActivity,
            filter: Int,
            items: ArrayList<ListItem>?
        ) {
            // A null or empty list just means no data yet, so it returns without changes.
            if (items == null || items.isEmpty()) {
                SemLog.e("AppRestrictionActivity", "This is not error case, just there is no data, so we return")
                return
            }
            // Packages already restricted for this filter, keyed by package name.
            val restrictedPackages = activity.appListViewModel!!.getPackagesByMode(filter)

            for (item in items) {
                // Every item is cast to AppItem. Under startFromSpecificNoti an unlisted app with
                // reason REASONS[14] gets 1; otherwise a listed app, or any app on type 4, gets 0;
                // all others get 1. A listed app on type 1 therefore gets 0.
                if (activity.startFromSpecificNoti && !restrictedPackages.containsKey((item as AppItem).packageName) && AnomalyReasons.REASONS[14] == item.reason) {
                    item.setCheckState(1)
                } else if (restrictedPackages.containsKey((item as AppItem).packageName) || activity.activityType == 4) {
                    item.setCheckState(0)
                } else {
                    item.setCheckState(1)
                }
            }
        }
    }
}
