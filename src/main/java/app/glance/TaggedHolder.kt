package app.glance

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.a2_2
import androidx.recyclerview.widget.e_2
import androidx.recyclerview.widget.j0_2
import androidx.recyclerview.widget.r0_2
import androidx.recyclerview.widget.t1_2
import androidx.recyclerview.widget.w0_2
import app.analytics.util.SecurityController
import app.battery.graph.DailyUsageDateController
import app.battery2.AppRestrictionUpdateTask
import app.dispatch.TaskRunnable
import app.powermode.AdaptiveChargeReceiver
import app.powermode.AodItem
import app.powermode.AppPowerCheckItem
import app.powermode.AppUsageCheckItem
import app.powermode.AutoBrightnessHandler
import app.powermode.BackgroundAppHandler
import app.powermode.CoverRefreshRateItem
import app.powermode.CpuLimitItem
import app.powermode.DeviceProtectionCheckItem
import app.powermode.DisplayHandler
import app.powermode.ExtremeBatteryToggle
import app.powermode.ItemSetCollection
import app.powermode.MpsmSettings
import app.powermode.PowerModeToggle
import app.powermode.RefreshRateToggle
import app.selectlist.SearchMode
import app.settings.AdjustedCornerValue
import app.settings.CornerSpec
import app.settings.CornerValue
import app.settings.RelativeCornerValue
import app.ui.ScreenToLocalConverter
import app.widget4.GlanceSettingsBaseActivity
import app.data.AppItem
import app.data.ListItem
import antimalware.ModuleState
import securitystate.BridgeResult
import callbacks.TaggedCallback
import collection.LongKeyMap
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity
import com.samsung.android.sm.cleaner.ui.SuspiciousAppsActivity
import debug.test.TestPreferenceHandler
import declarations.AnnotationDeclaration
import declarations.ClassifierDeclaration
import declarations.ConstructorDeclaration
import declarations.EmptyDeclaration
import declarations.GetterDeclaration
import declarations.NullableDeclaration
import declarations.PropertyDeclaration
import declarations.RootDeclaration
import declarations.SetterDeclaration
import declarations.TypeParamDeclaration
import declarations.ValueParameterDeclaration
import declarations.VarianceDeclaration
import descriptors.CallableDeclaration
import descriptors.DeclarationVisitor
import embedding.ActivityEmbeddingChecker
import embedding.DefaultEmbeddingBackend
import errors.ErrorLog
import events.ChangeBatch
import initializer.InitViewModel
import input.PointerChange
import input.PointerData
import input.PointerState
import layout.DepthSortedNodes
import layout.NodeComparators
import layout.TreeNode
import logging.AppLog
import view.MenuItemClickListener
import outline.Outlines
import reflection.DeclarationContainer
import reflection.ReadablePropertyRef0
import reflection.ReadablePropertyRef1
import reflection.ReadablePropertyRef2
import reflection.ReflectedFunction
import reflection.ReflectionError
import reflection.WritablePropertyRef0
import reflection.WritablePropertyRef1
import reflection.WritablePropertyRef2
import anomaly.AnomalyReasons
import ui.snackbar.BaseTransientBar
import util.AnomalyMessageFormatter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds an int tag and one untyped target. Every method casts target to the one type it expects,
 * so a caller must pair each method with the constructor or tag that stored that type. A mismatch
 * ends in a ClassCastException at the first cast.
 */
class TaggedHolder : j0_2, DeclarationVisitor, OnApplyWindowInsetsListener, MenuItemClickListener, DailyUsageDateController {
    /**
     * Set once by every constructor. Here it is read by the tag-only constructor to choose the
     * starting target, and by toString, which delegates only for tag 7.
     */
    val tag: Int;
    @JvmField
    var target: Any? = null;

    /** The held value under the name the page adapter's mutation guard reads it by. */
    var content: Any?
        get() = target
        set(value) {
            // Writes straight through to target, so content and target can never disagree.
            target = value
        }

    /**
     * Stores both arguments as given, with no check that the target suits the tag.
     */
    constructor(tag: Int, target: Any?) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Picks the starting target from the tag alone: tag 7 gets an empty DepthSortedNodes ordered
     * by NodeComparators.DEPTH, tag 12 gets null and tag 24 gets LongKeyMap(null). Every other tag
     * gets an empty HashSet, so for example tag 3 yields a HashSet<Any>.
     */
    constructor(tag: Int) {
        this.tag = tag;
        this.target = when (tag) {
            7 -> DepthSortedNodes(NodeComparators.DEPTH)
            12 -> null
            24 -> LongKeyMap(null)
            else -> HashSet<Any>()
        }
    }

    /**
     * The tag is always 20 here, and the flag starts at the value passed in.
     */
    constructor(initialValue: Boolean) {
        this.tag = 20;
        this.target = AtomicBoolean(initialValue);
    }

    /**
     * With tag 19 the target is the private "role_app_prefs" preferences, which saveRoleApps and
     * loadRoleApps read. Any other tag gets a fully built MpsmSettings, which the power-mode
     * methods below cast target to.
     */
    constructor(context: Context, tag: Int) : this(tag, when (tag) {
        19 -> context.getSharedPreferences("role_app_prefs", Context.MODE_PRIVATE)
        else -> {
            val mpsmSettings = MpsmSettings()
            // Items are cleared first and assigned again only once the bundle has been filled
            // further down.
            mpsmSettings.items = null
            mpsmSettings.configVersion = "1"
            mpsmSettings.context = context
            // Item slots are keyed by int. Slots 5 and 8 both hold an AppUsageCheckItem, told
            // apart only by the second constructor argument, 1 or 0.
            val itemBundle = SparseArray<Any>()
            itemBundle.put(8, AppUsageCheckItem(context, 0))
            itemBundle.put(1, CpuLimitItem(context))
            itemBundle.put(2, AodItem(context))
            itemBundle.put(3, AppPowerCheckItem(context))
            itemBundle.put(5, AppUsageCheckItem(context, 1))
            itemBundle.put(6, RefreshRateToggle(context))
            itemBundle.put(7, CoverRefreshRateItem(context))
            itemBundle.put(4, AdaptiveChargeReceiver(context))
            itemBundle.put(12, ExtremeBatteryToggle(context))
            itemBundle.put(0, AutoBrightnessHandler(context))
            itemBundle.put(10, DeviceProtectionCheckItem(context))
            itemBundle.put(11, BackgroundAppHandler(context))
            // This runs before the bundle is stored and before ItemSetCollection and
            // DisplayHandler receive it. Anything it puts into the bundle is therefore present
            // when those two are built.
            AnomalyMessageFormatter.putItems(context, itemBundle, 14, context, 15)
            mpsmSettings.items = itemBundle
            val testPreferenceHandler = TestPreferenceHandler()
            testPreferenceHandler.context = context
            mpsmSettings.preferenceHandler = testPreferenceHandler
            // Built only after all slots have been put, from the same bundle that was stored in
            // items.
            val itemSet = ItemSetCollection(itemBundle)
            mpsmSettings.itemSet = itemSet
            val displayHandler = DisplayHandler(context, itemBundle)
            mpsmSettings.displayHandler = displayHandler
            mpsmSettings
        }
    })

    /**
     * The target is the backend and the tag is 15; isActivityAllowed reads this target.
     */
    constructor(backend: DefaultEmbeddingBackend) : this(15, backend)

    /**
     * Tag 18 with the view as target.
     */
    constructor(view: View) {
        this.tag = 18
        this.target = view
        lazy(LazyThreadSafetyMode.NONE, TaggedCallback(10, this))
        SoftwareKeyboardControllerCompat(view)
    }

    /**
     * Copies the bottom, left and right system window insets onto the bar and then recomputes its
     * margins. The top inset is ignored. The same insets object is returned, so nothing is
     * consumed for later listeners. A null insets argument throws at the !! before anything is
     * written.
     */
    override fun onApplyWindowInsets(view: View?, windowInsetsCompat: WindowInsetsCompat?): WindowInsetsCompat? {
        val baseTransientBar = this.target as BaseTransientBar
        baseTransientBar.insetBottom = windowInsetsCompat!!.systemWindowInsetBottom
        baseTransientBar.insetLeft = windowInsetsCompat.systemWindowInsetLeft
        baseTransientBar.insetRight = windowInsetsCompat.systemWindowInsetRight
        baseTransientBar.updateMargins()
        return windowInsetsCompat
    }

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        // Hands the click to the activity and returns its answer; a null item throws at the !!.
        return (this.target as GlanceSettingsBaseActivity).handleMenuItem(menuItem!!)
    }

    /**
     * Of the visitor callbacks, only setter, type-parameter and getter declarations produce a
     * value, through createDelegate; every other kind yields null.
     */
    override fun visitClassifier(classifier: ClassifierDeclaration?, data: Any?): Any? {
        return null
    }

    override fun visitNullable(declaration: NullableDeclaration?, data: Any?): Any? {
        return null
    }

    override fun visitAnnotation(declaration: AnnotationDeclaration?, data: Any?): Any? {
        return null
    }

    override fun visitSetter(declaration: SetterDeclaration?, data: Any?): Any? {
        return createDelegate(declaration, data)
    }

    override fun visitTypeParam(declaration: TypeParamDeclaration?, data: Any?): Any? {
        return createDelegate(declaration, data)
    }

    override fun visitEmpty(declaration: EmptyDeclaration?, data: Any?): Any? {
        return null
    }

    override fun visitConstructor(declaration: ConstructorDeclaration?, data: Any?): Any? {
        return null
    }

    override fun visitValueParameter(declaration: ValueParameterDeclaration?, data: Any?): Any? {
        return null
    }

    override fun visitVariance(data: Any?, declaration: VarianceDeclaration?): Any? {
        return null
    }

    override fun visitRoot(declaration: RootDeclaration?, data: Any?): Any? {
        return null
    }

    override fun visitGetter(declaration: GetterDeclaration?, data: Any?): Any? {
        return createDelegate(declaration, data)
    }

    /**
     * Binds the declaration to the DeclarationContainer held in target. The data argument is
     * ignored.
     */
    override fun createDelegate(declaration: CallableDeclaration?, data: Any?): Any? {
        return ReflectedFunction(this.target as DeclarationContainer, declaration)
    }

    /**
     * Chooses one of six reference types from two facts: whether the property is mutable, and how
     * many receivers it has.
     */
    override fun createPropertyHandler(property: PropertyDeclaration?, data: Any?): Any? {
        val container = this.target as DeclarationContainer
        // Number of receivers decides which property reference type is built
        val n = (if (property!!.firstReceiver != null) 1 else 0) + if (property.secondReceiver != null) 1 else 0
        // Mutable properties get the writable reference family; all others get the readable one.
        return if (property.mutable) {
            when (n) {
                0 -> WritablePropertyRef0(container, property)
                1 -> WritablePropertyRef1(container, property)
                2 -> WritablePropertyRef2(container, property)
                else -> throw ReflectionError("Unsupported property: $property")
            }
        } else {
            when (n) {
                0 -> ReadablePropertyRef0(container, property)
                1 -> ReadablePropertyRef1(container, property)
                2 -> ReadablePropertyRef2(container, property)
                else -> throw ReflectionError("Unsupported property: $property")
            }
        }
    }

    /**
     * The item changes only when it is supported, supported is true and checked differs from its
     * current state. The new state is applied to the device only when the power mode is enabled
     * and applyNow is true.
     * Otherwise only the stored flag changes.
     */
    fun logPowerModeChange(itemName: String, powerModeItem: PowerModeToggle, supported: Boolean, checked: Boolean, applyNow: Boolean) {
        // Logs the mode flag, then the item's current supported and on state, and then the
        // requested values. This record is written even when nothing changes.
        Log.i("PowerModeConfigSettings", itemName + ", mode:" + (this.target as MpsmSettings).isEnabled() + ", current:" + powerModeItem.isSupported() + "/" + powerModeItem.isOn() + ", after:" + supported + "/" + checked + "/" + applyNow)
        // A call whose checked value equals the current state is a no-op, which keeps repeated
        // calls from re-applying the item.
        if (powerModeItem.isSupported() && supported && powerModeItem.isOn() != checked) {
            powerModeItem.setOn(checked)
            if (!(this.target as MpsmSettings).isEnabled() || !applyNow) {
                return
            }
            // After setOn(checked), isOn() reports checked, so checked=true runs applyOn and false
            // runs applyOff.
            if (powerModeItem.isOn()) {
                powerModeItem.applyOn()
            } else {
                powerModeItem.applyOff()
            }
        }
    }

    /**
     * Logs every request. The new backup value is stored only when power mode is enabled and the
     * item is both supported and on; otherwise the call only logs.
     */
    fun logBackupChange(itemName: String, powerModeItem: PowerModeToggle, after: Int) {
        Log.i("PowerModeConfigSettings", itemName + ", current backup:" + powerModeItem.getBackup() + ", after backup:" + after)
        if (!(this.target as MpsmSettings).isEnabled() || !powerModeItem.isSupported() || !powerModeItem.isOn()) {
            return
        }
        powerModeItem.setBackup(after)
    }

    /**
     * Logs the current and requested backup for backupKey first. Nothing is written unless power
     * mode is enabled and the item is on.
     */
    fun restoreBackupValue(itemName: String, backgroundAppItem: BackgroundAppHandler, backupKey: String, after: Int) {
        Log.i("PowerModeConfigSettings", itemName + ", " + backupKey + ", current backup:" + backgroundAppItem.backupFor(backupKey) + ", after backup:" + after)
        if (!(this.target as MpsmSettings).isEnabled() || !backgroundAppItem.isOn()) {
            return
        }
        val darkModeBackup = backgroundAppItem.darkModeBackup
        // An after value of -1 is logged above but never written, so the stored backup keeps its
        // old value.
        if (after == -1) {
            return
        }
        // Maps each of four power-mode backup keys to its own dark-mode key. An unknown backupKey
        // writes nothing.
        when (backupKey) {
            "power_mode_last_secure_ui_night_mode_backup" -> {
                // This key alone goes through putIntValue; the other three go through
                // putBackupValue.
                darkModeBackup.putIntValue(after, "last_secure_ui_night_mode_power_mode")
            }
            "power_mode_night_mode_backup" -> {
                darkModeBackup.putBackupValue(after, "backup_dark_mode")
            }
            "power_mode_night_theme_scheduled_backup" -> {
                darkModeBackup.putBackupValue(after, "backup_dark_theme_scheduled")
            }
            "power_mode_night_theme_backup" -> {
                darkModeBackup.putBackupValue(after, "backup_dark_theme")
            }
        }
    }

    /**
     * Relative values pass through unchanged. Any other value is wrapped with the negated offset
     * of the CornerSpec held in target; for example, an offset of 8 wraps the value with -8.
     */
    fun negate(value: CornerValue): CornerValue {
        if (value is RelativeCornerValue) {
            return value
        }
        return AdjustedCornerValue(-CornerSpec.offsetOf(this.target as CornerSpec), value)
    }

    /**
     * A full day is the 24-hour range for the same index.
     */
    override fun updateDateRangeFull(index: Int) {
        updateDateRange(index, 24)
    }

    /**
     * Records the selection on the activity first, then pushes it only to the fragments that exist
     * and whose data is ready. Both graph fragments must be non-null before either of them, or the
     * date views, is touched.
     */
    override fun updateDateRange(index: Int, hours: Int) {
        val activity = this.target as DailyUsageGraphActivity
        activity.selectedDayIndex = index
        activity.selectedHours = hours
        val batteryHistoryFragment = activity.batteryHistoryFragment
        val dailyUsageFragment = activity.dailyUsageFragment
        if (batteryHistoryFragment != null && dailyUsageFragment != null) {
            // Data that is absent counts as not ready, so this fragment keeps its old day until
            // its data loads.
            if (batteryHistoryFragment.usageData?.isReady() == true) {
                batteryHistoryFragment.selectedDayIndex = index
                batteryHistoryFragment.refreshGraphs(index, hours, false)
            }
            if (dailyUsageFragment.dataStore.isReady()) {
                dailyUsageFragment.selectedDayIndex = index
                dailyUsageFragment.showDay(index, hours, false)
            }
            val graphController = activity.graphController
            if (graphController != null) {
                graphController.startDateView?.applySelection(index)
                graphController.endDateView?.applySelection(index)
            }
        }
        val usageListFragment = activity.usageListFragment
        // The list fragment is handled on its own, so it updates even when the graph fragments are
        // missing.
        if (usageListFragment != null && usageListFragment.batteryUsageData.isReady()) {
            usageListFragment.selectedDayIndex = index
            usageListFragment.displayHours = hours
            usageListFragment.adapter.updateGraph(usageListFragment.graphType, index, hours)
        }
        // The date text and the anomaly fragment are updated on every call, whatever the
        // fragments' readiness.
        activity.updateDateText(index, hours)
        activity.anomalyFragment?.setSelectedDayIndex(index)
    }

    /**
     * The count is logged, and the action button is enabled only while at least one app is
     * selected; a count of 0 disables it. The label is set again on every call. A missing footer
     * or button means no change.
     */
    fun updateSelectedCount(count: Int) {
        val suspiciousAppsActivity = this.target as SuspiciousAppsActivity
        AppLog.log(count, "selectedAppCount : ", "SuspiciousAppsActivity")
        val enabled = count != 0
        val footerController = suspiciousAppsActivity.bottomButton
        if (footerController != null) {
            val containedButtonView = footerController.fixButton
            if (containedButtonView != null) {
                containedButtonView.setEnabled(enabled)
                containedButtonView.setText(R.string.uninstall)
            }
        }
    }

    /**
     * Looks for a finished cache file in the order JSON, ZIP, GZIP and returns the first one that
     * exists. Since temp is false, a .temp file written by writeCacheFile is never matched.
     * Returns null when none exists.
     */
    fun findCacheFile(url: String): File? {
        var file = File(getCacheDirectory(), buildCacheFileName(url, SizeKey.JSON, false))
        if (file.exists()) {
            return file
        }
        file = File(getCacheDirectory(), buildCacheFileName(url, SizeKey.ZIP, false))
        if (file.exists()) {
            return file
        }
        file = File(getCacheDirectory(), buildCacheFileName(url, SizeKey.GZIP, false))
        return if (file.exists()) file else null
    }

    /**
     * mode is the presenter's mode before the switch. Leaving any non-normal mode for NORMAL
     * applies the current selection. Leaving DELETE also saves that selection. The mode itself
     * changes last.
     */
    fun onSelectionModeChanged(newMode: SearchMode) {
        val activityB = this.target as AppRestrictionActivity
        val mode = activityB.presenter!!.getMode()
        if (newMode == SearchMode.NORMAL && mode != SearchMode.NORMAL) {
            val selectedItems = activityB.presenter!!.selectedItems
            // With nothing selected, only a forced empty state is cleared, and the host is marked
            // not busy.
            if (selectedItems == null || selectedItems.isEmpty()) {
                val presenter = activityB.presenter
                if (presenter != null && presenter.isEmptyForced) {
                    presenter.isEmptyForced = false
                    presenter.updateEmptyState()
                    presenter.host.setBusy(false)
                }
            } else {
                // Read again from the presenter, which still holds the pre-switch mode because
                // changeMode has not run yet.
                val currentMode = activityB.presenter!!.getMode()
                val restrictionType = activityB.restrictionType
                // Restriction type 4 takes its own task path and skips the reason and action table
                // below.
                if (restrictionType == 4) {
                    val viewModel = activityB.restrictionViewModel!!
                    if (viewModel.canApply(selectedItems)) {
                        // The selection is copied into a new ArrayList, so the task works on a
                        // snapshot of it.
                        val items = ArrayList(selectedItems)
                        viewModel.runUpdate(false, TaskRunnable(5, viewModel, items))
                    }
                } else {
                    // Reason defaults to codes[0] and action to -1. Type 0 in ADD or SEARCH gives
                    // codes[2] with action 1 applied to all, and in DELETE gives codes[9] with
                    // action 3. Type 1 is the same except that ADD or SEARCH gives action 0. Type
                    // 2 in ADD or SEARCH gives codes[9] with action 3 applied to all, and in
                    // DELETE gives action 3 with codes[0]. For example, type 1 in DELETE yields
                    // codes[9], action 3, applyAll false.
                    val codes = AnomalyReasons.codes
                    var reason = codes[0]
                    val applyAll: Boolean
                    val action: Int
                    when (restrictionType) {
                        0 -> if (currentMode == SearchMode.ADD || currentMode == SearchMode.SEARCH) {
                            reason = codes[2]
                            action = 1
                            applyAll = true
                        } else if (currentMode != SearchMode.DELETE) {
                            applyAll = false
                            action = -1
                        } else {
                            reason = codes[9]
                            applyAll = false
                            action = 3
                        }
                        1 -> if (currentMode == SearchMode.ADD || currentMode == SearchMode.SEARCH) {
                            reason = codes[2]
                            action = 0
                            applyAll = true
                        } else if (currentMode == SearchMode.DELETE) {
                            reason = codes[9]
                            applyAll = false
                            action = 3
                        } else {
                            applyAll = false
                            action = -1
                        }
                        2 -> if (currentMode == SearchMode.ADD || currentMode == SearchMode.SEARCH) {
                            reason = codes[9]
                            action = 3
                            applyAll = true
                        } else if (currentMode == SearchMode.DELETE) {
                            applyAll = false
                            action = 3
                        } else {
                            applyAll = false
                            action = -1
                        }
                        else -> {
                            applyAll = false
                            action = -1
                        }
                    }
                    // The mode and selection size are stored even when canApply later refuses the
                    // update.
                    activityB.lastMode = currentMode
                    activityB.lastSelectedCount = selectedItems.size
                    val viewModel = activityB.restrictionViewModel!!
                    if (viewModel.canApply(selectedItems)) {
                        val items = ArrayList(selectedItems)
                        viewModel.runUpdate(true, AppRestrictionUpdateTask(viewModel, items, action, applyAll, reason))
                    }
                }
            }
        }
        // Depends only on the old mode, not on newMode: the selection from a DELETE session is
        // saved as a copy and the power data reloaded before the mode switch.
        if (mode == SearchMode.DELETE) {
            val appListViewModel = activityB.appListViewModel!!
            val selectedItems = activityB.presenter!!.selectedItems
            val appRestrictionRepository = appListViewModel.repository
            appRestrictionRepository.fasStore.save(appRestrictionRepository.context, ArrayList(selectedItems))
            appListViewModel.loadPowerData()
        }
        activityB.changeMode(newMode)
    }

    /**
     * Returns the cache subdirectory, creating it on each call if needed. A plain file occupying
     * that path is deleted first so the directory can be made. The result of mkdirs is not
     * checked.
     */
    fun getCacheDirectory(): File {
        val context: Context = (this.target as com.airbnb.lottie.d_2).context
        val cache_dir = File(context.cacheDir, "lottie_network_cache")
        if (cache_dir.isFile) {
            cache_dir.delete()
        }
        if (!cache_dir.exists()) {
            cache_dir.mkdirs()
        }
        return cache_dir
    }

    @Throws(IOException::class)
    fun writeCacheFile(cacheFileName: String, inputStream: InputStream, sizeKey: SizeKey): File {
        val file = File(getCacheDirectory(), buildCacheFileName(cacheFileName, sizeKey, true))
        try {
            val fileOutputStream = FileOutputStream(file)
            try {
                val bArr = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(bArr)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(bArr, 0, read)
                }
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    /**
     * Saves each item as a JSON object with packageName and uniqueId, and commits synchronously. A
     * null or non-AppItem element throws inside the try, so nothing is saved and a warning is
     * logged.
     */
    fun saveRoleApps(arrayList: ArrayList<ListItem?>) {
        try {
            val jSONArray = JSONArray()
            for (next in arrayList) {
                val jSONObject = JSONObject()
                val appItem = next as AppItem
                jSONObject.put("packageName", appItem.packageName)
                jSONObject.put("uniqueId", appItem.uid)
                jSONArray.put(jSONObject)
            }
            val sharedPreferences = this.target as SharedPreferences
            sharedPreferences.edit().putString("role_apps", jSONArray.toString()).commit()
        } catch (exception: Exception) {
            Log.w("RoleAppPrefManager", "Failed to save role apps", exception)
        }
    }

    /**
     * Never throws. A missing key gives an empty list.
     */
    fun loadRoleApps(): ArrayList<ListItem> {
        val arrayList = ArrayList<ListItem>()
        try {
            val sharedPreferences = this.target as SharedPreferences
            val string = sharedPreferences.getString("role_apps", null)
            if (string != null) {
                // Items are added as they are parsed, so a bad entry part-way through leaves the
                // earlier items in the returned list.
                val jSONArray = JSONArray(string)
                var i = 0
                while (true) {
                    if (i >= jSONArray.length()) {
                        break
                    } else {
                        val jSONObject = jSONArray.getJSONObject(i)
                        val appItem = AppItem()
                        appItem.packageName = jSONObject.getString("packageName")
                        appItem.uid = jSONObject.getInt("uniqueId")
                        arrayList.add(appItem)
                        i++
                    }
                }
            }
        } catch (e2: JSONException) {
            Log.w("RoleAppPrefManager", "Failed to parse saved role apps", e2)
        } catch (exception: Exception) {
            Log.w("RoleAppPrefManager", "Failed to retrieve role apps", exception)
        }
        return arrayList
    }

    /**
     * Reads an integer system setting with a default of 0. Only the exact value 1 counts as
     * agreed.
     */
    fun isErrorLogAgreed(): Boolean {
        return Settings.System.getInt(((this.target as e_2).t as Context).contentResolver, "samsung_errorlog_agree", 0) == 1
    }

    /**
     * Returns false when the backend has no embedding component; otherwise the checker decides.
     */
    fun isActivityAllowed(activity: Activity): Boolean {
        val backend = this.target as DefaultEmbeddingBackend
        val component = backend.embeddingComponent
        if (component != null) {
            return (component as ActivityEmbeddingChecker).isEmbedded(activity)
        }
        return false
    }

    /**
     * An unattached node is reported through ErrorLog.fail before the add is attempted.
     */
    fun addNode(node: TreeNode) {
        if (!node.isAttached()) {
            ErrorLog.fail("DepthSortedSet.add called on an unattached node")
        }
        (this.target as DepthSortedNodes).add(node)
    }

    fun removeNode(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            ErrorLog.fail("DepthSortedSet.remove called on an unattached node")
        }
        // Reports an unattached node the same way, then returns the set's own result.
        return (this.target as DepthSortedNodes).remove(node)
    }

    /**
     * target holds the last known state per pointer id, as set up for tag 24. Each pointer in the
     * event gets a change built from its new data and its previous data. Only pointers that are
     * down are remembered afterwards.
     */
    fun mergeItems(event: SecurityController, session: ScreenToLocalConverter): ChangeBatch {
        val previousStates = target as LongKeyMap
        val pointers = event.primary as List<*>
        val changes = LongKeyMap(pointers.size)
        for (item in pointers) {
            val pointer = item as PointerData
            val previous = previousStates.get(pointer.id) as PointerState?
            var wasDown: Boolean
            var previousUptime: Long
            var previousPosition: Long
            // A pointer seen for the first time uses its own uptime and position as the previous
            // values, with wasDown false. For example, a first press at uptime 100 reports a
            // previous uptime of 100.
            if (previous == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                wasDown = false
            } else {
                previousUptime = previous.uptime
                wasDown = previous.down
                // The stored position is in screen coordinates and is converted to local
                // coordinates through session for each event, not once when it is stored.
                previousPosition = session.toLocal(previous.screenPosition)
            }
            changes.put(pointer.id, PointerChange(pointer.id, pointer.uptime, pointer.position, pointer.down, pointer.pressure, previousUptime, previousPosition, wasDown, pointer.kind, pointer.history, pointer.scroll, pointer.rawPosition))
            // A released pointer is dropped, so its next press starts with wasDown false again.
            if (pointer.down) {
                previousStates.put(pointer.id, PointerState(pointer.uptime, pointer.screenPosition, pointer.down))
            } else {
                previousStates.remove(pointer.id)
            }
        }
        return ChangeBatch(changes, event)
    }

    /**
     * When the pre-layout left or top differs from the post-layout one, both positions go to
     * animator.g and its answer decides. Otherwise the view starts at alpha 0, the holder is added
     * to the animator's list f and bit 8 of p is set. A true result calls o0 on the RecyclerView.
     */
    fun onViewAppeared(holder: t1_2, preInfo: w0_2?, postInfo: w0_2) {
        val recyclerView = target as RecyclerView
        holder.o(false)
        val animator = recyclerView.f0 as a2_2
        val animated: Boolean
        if (preInfo != null && (preInfo.a != postInfo.a || preInfo.b != postInfo.b)) {
            animated = animator.g(holder, preInfo.a, preInfo.b, postInfo.a, postInfo.b)
        } else {
            val defaultAnimator = animator as androidx.recyclerview.widget.m_2
            defaultAnimator.m(holder)
            holder.a.alpha = 0.0f
            defaultAnimator.f.add(holder)
            val pending = defaultAnimator.p
            // Flag that additions are pending
            if ((pending and 8) == 0) {
                defaultAnimator.p = pending or 8
            }
            animated = true
        }
        if (animated) {
            recyclerView.o0()
        }
    }

    /**
     * The new position falls back to the view's current left and top when postInfo is null.
     */
    fun onViewDisappeared(holder: t1_2, preInfo: w0_2, postInfo: w0_2?) {
        val recyclerView = target as RecyclerView
        recyclerView.c.m(holder)
        recyclerView.i(holder)
        holder.o(false)
        val animator = recyclerView.f0 as a2_2
        val oldLeft = preInfo.a
        val oldTop = preInfo.b
        val view = holder.a
        val newLeft = if (postInfo == null) view.left else postInfo.a
        val newTop = if (postInfo == null) view.top else postInfo.b
        val animated: Boolean
        // Only when holder.i() is false and the position has changed is the view laid out at the
        // new spot with its width and height kept. For example, a width of 100 at newLeft 20 gives
        // right 120. Every other case goes to animator.h and counts as animated.
        if (!holder.i() && (oldLeft != newLeft || oldTop != newTop)) {
            view.layout(newLeft, newTop, view.width + newLeft, view.height + newTop)
            animated = animator.g(holder, oldLeft, oldTop, newLeft, newTop)
        } else {
            animator.h(holder)
            animated = true
        }
        if (animated) {
            recyclerView.o0()
        }
    }

    /**
     * The security state must hold a ModuleState; it is paired with the code and passed to the
     * config helper.
     */
    fun publishModuleResult(code: Int) {
        val viewModel = this.target as InitViewModel
        val state = viewModel.configHelper
        val moduleState = viewModel.securityState.value as ModuleState
        state.update(BridgeResult(code, moduleState))
    }

    /**
     * Forwards the position and count unchanged to the adapter held in target.
     */
    override fun a(position: Int, count: Int) {
        (target as r0_2).h(position, count)
    }

    override fun o(position: Int, count: Int, payload: Any?) {
        (target as r0_2).a.d(position, count, payload)
    }

    /**
     * After the adapter call, if position equals c() minus 1, the single item before it gets a.d
     * with payload 1. For example, c() returning 5 with position 4 updates index 3. Position 0
     * gives -1 and is skipped.
     */
    override fun e(position: Int, count: Int) {
        val adapter = target as r0_2
        adapter.i(position, count)
        val last = adapter.c() - 1
        // Refresh the item that became the last one
        if (last == position) {
            val previous = last - 1
            if (previous >= 0) {
                adapter.a.d(previous, 1, 1)
            }
        }
    }

    /**
     * The same neighbour rule as e, but keyed on fromPosition.
     */
    override fun m(fromPosition: Int, toPosition: Int) {
        val adapter = target as r0_2
        adapter.j(fromPosition, toPosition)
        val last = adapter.c() - 1
        if (last == fromPosition) {
            val previous = last - 1
            if (previous >= 0) {
                adapter.a.d(previous, 1, 1)
            }
        }
    }

    /**
     * Tag 7 prints the node set; every other tag uses the default object text.
     */
    override fun toString(): String {
        return when (tag) {
            7 -> (target as DepthSortedNodes).toString()
            else -> super.toString()
        }
    }

    companion object {
        /** Runs the follow-up steps a guarded change collected (each a Runnable), in order. */
        @JvmStatic
        fun completeAll(list: List<*>) {
            // Elements that are not Runnable, null included, are skipped silently.
            for (step in list) {
                (step as? Runnable)?.run()
            }
        }

        @JvmStatic
        fun requireEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw Outlines.unexpectedElement(iterator)
            }
        }

        @JvmStatic
        fun buildCacheFileName(url: String, sizeKey: SizeKey, temp: Boolean): String {
            var suffix = sizeKey.suffix
            if (temp) {
                suffix = ".temp" + suffix
            }
            var name = url.replace(Regex("\\W+"), "")
            // For example, a 5-character suffix allows 237 characters. A 300-character name is
            // then replaced by its 32-character MD5 hex form.
            val maxLength = 242 - suffix.length
            if (name.length > maxLength) {
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (e2: NoSuchAlgorithmException) {
                    // Without MD5, the name is simply cut to the allowed length.
                    name = name.substring(0, maxLength)
                    return Outlines.concat("lottie_cache_", name, suffix)
                }
                val bytes = digest.digest(name.toByteArray(Charset.defaultCharset()))
                val builder = StringBuilder()
                for (b in bytes) {
                    // Each byte is formatted from its unsigned value, so even negative bytes yield
                    // exactly two hex digits and the result is always 32 characters long.
                    builder.append(String.format("%02x", b))
                }
                name = builder.toString()
            }
            return Outlines.concat("lottie_cache_", name, suffix)
        }
    }
}
