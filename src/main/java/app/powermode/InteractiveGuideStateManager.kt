/*
 * Provides one class that plays many unrelated roles, chosen by the integer kind given at
 * construction, with value holding the object that role works on. Each secondary constructor fixes
 * the kind and builds value: a long list, constraint tracker items, a power-mode config, shared
 * preferences, or a plain container. Every interface method and helper casts value to the type its
 * role expects, so calling one on an instance built for another role fails at that cast. The roles
 * cover RecyclerView flings and adapter range callbacks, snackbar insets, restriction-screen
 * select mode, power-mode settings, rope balancing, a depth-sorted node set, work constraint
 * checks and JSON EnumMap creation.
 */
package app.powermode

import android.content.Context
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import androidx.core.view.DifferentialMotionFlingTarget
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.j0_2
import androidx.work.impl.model.WorkSpec
import app.diagnostics.report.DiagLogReporter
import app.valvaren.ExcludedAppsAdapter
import com.samsung.android.sm.base.AnalyticsLogger
import app.powermode2.SettingsHelper
import app.powermode3.AppStateCollector
import app.powermode3.ScreenTimeOutPowerMode
import app.powermode3.AodSetting
import app.powermode3.ClearDataResultFactory
import app.powermode3.BrightnessSetting
import app.powermode3.ClearDataAction4
import app.powermode3.DarkModeSetting
import app.powermode3.ChinaSetting
import app.powermode3.AccessibilitySetting
import app.powermode3.PowerModeEbsSetting
import app.powermode3.PowerModeConfig
import app.powermode3.PowerModeSetting
import app.powermode3.ClearDataAction7
import app.powermode3.PowerModeHandler
import app.powermode3.PowerModeRefreshRate
import app.powermode3.ClearDataActionMode
import app.evtalor.EvtaLor
import app.selectlist.SearchMode
import app.selection.SelectModeListener
import ui.snackbar.BaseTransientBar
import app.util.AppManagerUtils
import app.work.Logger2
import app.widget4.GlanceSettingsBaseActivity
import app.solmetor.SimpleNameMapper
import app.solmetor.TAG as SolmeTorTrackerTag
import bytes.ByteSequence
import bytes.RopeNode
import errors.ErrorLog
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import layout.DepthSortedNodes
import layout.NodeComparators
import layout.TreeNode
import constraints.ExtraTrackedItem
import constraints.NamedItem
import constraints.SupplementalTrackedItem
import constraints.TrackedItem
import construction.AnimationScaleValue
import holder.ValueHolder
import host.ComposeHost
import issue.IssueRecord
import issueformat.IssueFormatter
import longlist.GrowableLongList
import view.MenuItemClickListener
import platform.WindowInsetsConsumer
import app.analytics.ValueUtils
import runtimechecks.IndexErrors
import com.google.gson.JsonIOException
import strings.StringBuilders
import text.TextJoin
import trackers.BroadcastTracker
import constraints.ConstraintTracker
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Arrays
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared implementation whose role is chosen by [kind]; [value] holds the delegate or state for that role.
 */
class InteractiveGuideStateManager(val kind: Int, var value: Any?) : j0_2, DifferentialMotionFlingTarget,
    WindowInsetsConsumer, OnApplyWindowInsetsListener, ComposeHost, AnimationScaleValue,
    MenuItemClickListener, SelectModeListener, EvtaLor {

    /** Copies [ls] into a growable list; without values an empty list of capacity 16 is used. */
    constructor(ls: LongArray?) : this(9, null) {
        val list: GrowableLongList
        if (ls != null) {
            // The input array is copied first, so later writes to ls do not reach the list.
            val copy = ls.copyOf()
            list = GrowableLongList(copy.size)
            val start = list.size
            // start is the list's current size; a negative size is reported through IndexErrors
            // before any copying.
            if (start < 0) {
                IndexErrors.outOfBounds("")
            }
            if (copy.size != 0) {
                val required = copy.size + start
                val content = list.content
                // Capacity grows to whichever is larger, the exact need or one and a half times
                // the current array. For example, a content size of 4 with 7 required gives max(7,
                // 6) = 7.
                if (content.size < required) {
                    list.content = content.copyOf(Math.max(required, content.size * 3 / 2))
                }
                val target = list.content
                val end = list.size
                if (start != end) {
                    target.copyInto(target, copy.size + start, start, end)
                }
                copy.copyInto(target, start, 0, copy.size)
                // The size is raised only after the copy, so every slot below the new size holds a
                // copied value.
                list.size += copy.size
            }
        } else {
            list = GrowableLongList(16)
        }
        value = list
    }

    /**
     * Builds seven items, in a fixed order, from four trackers. The shared tracker backs four of
     * them, two of which differ only in their int argument. allConstraintsMet checks and logs the
     * items in this order.
     */
    constructor(trackers: DiagLogReporter) : this(20, null) {
        val first = TrackedItem(trackers.firstTracker as ConstraintTracker, 0)
        val second = TrackedItem(trackers.secondTracker as BroadcastTracker)
        val third = TrackedItem(trackers.thirdTracker as ConstraintTracker, 4)
        val sharedTracker = trackers.sharedTracker as ConstraintTracker
        value = listOf(
            *arrayOf<NamedItem>(
                first,
                second,
                third,
                TrackedItem(sharedTracker, 2),
                TrackedItem(sharedTracker, 3),
                ExtraTrackedItem(sharedTracker),
                SupplementalTrackedItem(sharedTracker)
            )
        )
    }

    constructor(context: Context, tag: Int) : this(tag, null) {
        // Only tag 11 builds a power-mode config. Any other tag stores the private shared
        // preferences named scpm_app_issue_pref, taken from the application context, or from the
        // given context when that is null.
        when (tag) {
            11 -> {
                val config = PowerModeConfig()
                config.settings = null
                config.version = "1"
                config.context = context
                val array = SparseArray<Any>()
                // Settings are keyed by int in the SparseArray. The insertion order does not
                // matter, because SparseArray keeps its keys sorted.
                array.put(8, ClearDataActionMode(context, 0))
                array.put(1, BrightnessSetting(context))
                array.put(2, AodSetting(context))
                array.put(3, AppStateCollector(context))
                array.put(5, ClearDataActionMode(context, 1))
                array.put(6, PowerModeRefreshRate(context))
                array.put(7, ClearDataAction7(context))
                array.put(4, ClearDataAction4(context))
                array.put(12, PowerModeEbsSetting(context))
                array.put(0, AccessibilitySetting(context))
                array.put(10, ScreenTimeOutPowerMode(context))
                array.put(11, DarkModeSetting(context))
                ValueUtils.putHelpers(context, array, 14, context, 15)
                config.settings = array
                val handler = PowerModeHandler(0)
                handler.context = context
                config.handler = handler
                // The result factory and the China setting both receive the same array instance,
                // which is also stored in config.settings.
                config.resultFactory = ClearDataResultFactory(array)
                config.chinaSetting = ChinaSetting(context, array)
                value = config
            }
            else ->
                value = (context.applicationContext ?: context).getSharedPreferences(
                    "scpm_app_issue_pref",
                    Context.MODE_PRIVATE
                )
        }
    }

    constructor(i: Int) : this(i, null) {
        // Kind 8 leaves value null. Any kind not listed here gets an empty LinkedHashMap.
        when (i) {
            5 -> value = HashSet<Any>()
            6 -> value = DepthSortedNodes(NodeComparators.DEPTH)
            7 -> value = androidx.compose.runtime.m_2.q(java.lang.Boolean.FALSE)
            8 -> {}
            15 -> value = Stack<Any>()
            16 -> value = AtomicInteger(0)
            17 -> value = ValueHolder()
            18 -> value = AtomicBoolean(false)
            else -> value = LinkedHashMap<Any, Any>()
        }
    }

    override fun startDifferentialMotionFling(f2: Float): Boolean {
        (value as RecyclerView).run {
            val h2: Int
            val h1: Int
            // Only one axis receives the fling velocity, chosen by the two checks. When neither
            // check holds, both velocities stay zero.
            if (C.e()) {
                h2 = 0
                h1 = f2.toInt()
            } else if (C.d()) {
                h2 = f2.toInt()
                h1 = 0
            } else {
                h1 = 0
                h2 = 0
            }
            when {
                // A zero velocity on both axes returns false without touching the view. Otherwise
                // O0() runs before S, and the result of S is returned.
                h2 == 0 && h1 == 0 -> return false
                else -> {
                    O0()
                    return S(h2, h1, 0, 2147483647)
                }
            }
        }
    }

    override fun stopDifferentialMotionFling() {
        (value as RecyclerView).O0()
    }

    /**
     * Stores the bottom, left and right system window insets on the bar and recomputes its
     * margins. The insets object is returned unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        with(value as BaseTransientBar) {
            insetBottom = insets.systemWindowInsetBottom
            insetLeft = insets.systemWindowInsetLeft
            insetRight = insets.systemWindowInsetRight
            updateMargins()
        }
        return insets
    }

    override fun getScaledScrollFactor() = (value as RecyclerView).run {
        // Returns the negated s0 or r0, chosen by the same checks as the fling, and 0 when neither
        // check holds.
        when {
            C.e() -> -s0
            C.d() -> -r0
            else -> 0f
        }
    }

    override fun onSelectModeEnded() {
        val activity = value as AppRestrictionActivity
        val mode = activity.getMode()
        // Only the ADD, DELETE and SEARCH modes are handled; any other mode leaves the screen
        // untouched. presenter is force-unwrapped, so a null presenter throws.
        if (mode == SearchMode.ADD || mode == SearchMode.DELETE || mode == SearchMode.SEARCH) {
            val restrictionView = activity.presenter!!
            val session = restrictionView.labels
            if (session != null) {
                val detailAdapter = restrictionView.adapter
                if (detailAdapter != null) {
                    // The done event is logged with the number of selected items, and only when
                    // both the labels and the adapter exist.
                    AnalyticsLogger.logEventWithValue(session.screenId, session.doneEventId, detailAdapter.getSelectedCount().toLong())
                }
            }
            if (mode == SearchMode.SEARCH) {
                activity.presenter!!.clearFilter()
            }
            // The mode always returns to NORMAL, whatever mode it is leaving.
            activity.spinnerCallback.onSelectionModeChanged(SearchMode.NORMAL)
            // Clear the selected items
            val selectedAdapter = activity.presenter!!.selectionAdapter!!
            // Replaces the adapter's items with a new empty list instead of clearing the old one.
            // The adapter then fills its empty spaces and calls f().
            selectedAdapter.items = ArrayList(ArrayList())
            selectedAdapter.fillEmptySpaces()
            selectedAdapter.f()
        }
    }

    override fun onSelectModeStarted() {
        val activity = value as AppRestrictionActivity
        // Starting select mode from ADD logs the search event when labels exist and switches the
        // screen to SEARCH. All other modes are ignored.
        if (activity.getMode() == SearchMode.ADD) {
            val session = activity.presenter!!.labels
            if (session != null) {
                AnalyticsLogger.logEvent(session.screenId, session.searchEventId)
            }
            activity.changeMode(SearchMode.SEARCH)
        }
    }

    /**
     * Each of these range callbacks passes positionStart and itemCount straight on to the adapter.
     */
    override fun c(positionStart: Int, itemCount: Int) {
        (value as ExcludedAppsAdapter).h(positionStart, itemCount)
    }

    override fun k(positionStart: Int, itemCount: Int) {
        (value as ExcludedAppsAdapter).i(positionStart, itemCount)
    }

    override fun t(positionStart: Int, itemCount: Int) {
        (value as ExcludedAppsAdapter).j(positionStart, itemCount)
    }

    override fun w(positionStart: Int, itemCount: Int, payload: Any?) {
        (value as ExcludedAppsAdapter).a_3.d(positionStart, itemCount, payload)
    }

    override fun toString(): String {
        // Only kind 6 holds a DepthSortedNodes, so only that kind prints the set's contents.
        return if (kind != 6) {
            super.toString()
        } else
            (value as DepthSortedNodes).toString()
    }

    fun addNode(node: TreeNode) {
        // An unattached node is reported through ErrorLog.fail. The add below runs only if that
        // call returns.
        if (!node.isAttached()) {
            ErrorLog.fail("DepthSortedSet.add called on an unattached node")
        }
        (value as DepthSortedNodes).add(node)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return (value as GlanceSettingsBaseActivity).handleMenuItem(item)
    }

    fun removeNode(node: TreeNode): Boolean {
        // Uses the same attachment check as addNode. The result shows whether the set held the
        // node.
        if (!node.isAttached()) {
            ErrorLog.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (value as DepthSortedNodes).remove(node)
    }

    override fun filterRestrictable(
        context: Context,
        unFilteredApps: HashMap<PkgUid, AppData>
    ): HashMap<PkgUid, AppData> {
        // Delegates first to the wrapped EvtaLor held in value. The result is then narrowed
        // further. Inside the loop, value names the AppData entry, not the field.
        val filteredApps = (value as EvtaLor).filterRestrictable(context, unFilteredApps)
        val newFilteredApps = HashMap<PkgUid, AppData>()
        for ((key, value) in filteredApps) {
            val packageName = value.packageName
            // Takes the uid modulo 100000; for example, 1010123 becomes 10123. An entry is kept
            // only if that result is negative or at least 10000, its key is an uninstallable third
            // party app, and its package has a launch intent.
            val uid = value.uid % 100000
            if ((uid < 0 || uid >= 10000) && AppManagerUtils.isUninstallableThirdParty(context, key)) {
                if (context.packageManager.getLaunchIntentForPackage(packageName) != null) {
                    newFilteredApps[key] = value
                }
            }
        }
        return newFilteredApps
    }

    fun notifyVisibility(view: View, virtualId: Int, isVisible: Boolean) =
        (value as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)

    /**
     * value must be a ParameterizedType whose first type argument is a Class. For example,
     * EnumMap<Color, String> yields an EnumMap keyed by Color.class. Any other type throws
     * JsonIOException.
     */
    override fun createEnumMap(): Any {
        val type = value as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        val clazz = type.actualTypeArguments[0]
        if (clazz !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any?>(clazz as Class<Nothing>)
    }

    fun logPowerMode(name: String, item: PowerModeSetting, allowed: Boolean, checked: Boolean, applyNow: Boolean) {
        val config = value as PowerModeConfig
        Log.i(
            "PowerModeConfigSettings", StringBuilders.start(name, ", mode:")
                .append(config.isEnabled()).append(", current:").append(item.isAvailable())
                .append("/").append(item.isChecked()).append(", after:").append(allowed).append("/")
                .append(checked).append("/").append(applyNow).toString()
        )
        // The checked state changes only when the item is available, the change is allowed, and
        // the requested state differs. The item is applied on or off right away only when the
        // config is enabled and applyNow is true.
        if (item.isAvailable() && allowed && item.isChecked() != checked) {
            item.setChecked(checked)
            if (config.isEnabled() && applyNow) {
                if (item.isChecked()) item.applyOn() else item.applyOff()
            }
        }
    }

    /** Pushes [rope] onto the balancing stack, merging smaller trees so the stack stays ordered by size. */
    fun appendRope(rope: ByteSequence) {
        // A balanced rope is placed on the stack as a whole. An unbalanced RopeNode is split and
        // its halves are handled recursively.
        if (rope.isBalanced()) {
            val minLengths = RopeNode.minLengthByDepth
            // Index of the largest minimum length not above the size
            var depth = Arrays.binarySearch(minLengths, rope.size())
            // A negative binarySearch result encodes an insertion point. These two steps turn it
            // into that point minus one; for example, -3 becomes 1.
            if (depth < 0) {
                depth++
                depth = -depth - 1
            }
            val nextMin = minLengths[depth + 1]
            val data = value as Stack<ByteSequence>
            // When the stack top is shorter than the minimum for the next depth, smaller trees are
            // merged first, so the stack stays ordered by size.
            if (!data.isEmpty() && data.peek().size() < nextMin) {
                val depthMin = minLengths[depth]
                var first: ByteSequence = data.pop()
                while (!data.isEmpty() && data.peek().size() < depthMin) {
                    val left = data.pop()
                    // Each popped tree goes on the left, because trees lower in the stack come
                    // earlier in the byte sequence.
                    first = RopeNode(left, first)
                }
                var node = RopeNode(first, rope)
                // Keeps absorbing the stack top while it is shorter than the minimum length one
                // depth above the merged node's length.
                while (!data.isEmpty()) {
                    val lengths = RopeNode.minLengthByDepth
                    var l = Arrays.binarySearch(lengths, node.totalLength)
                    if (l < 0) {
                        l++
                        l = -l - 1
                    }
                    l++
                    val limit = lengths[l]
                    if (data.peek().size() >= limit) {
                        break
                    }
                    val left = data.pop()
                    node = RopeNode(left, node)
                }
                data.push(node)
                return
            }
            data.push(rope)
            return
        }
        // Any rope type other than RopeNode cannot be split, so it is rejected. The message names
        // its class.
        if (rope !is RopeNode) {
            val valueOf: String = rope.javaClass.toString()
            val length = valueOf.length + 49
            throw IllegalArgumentException(
                TextJoin.concat(
                    StringBuilder(length),
                    "Has a new type of ByteString been created? Found ",
                    valueOf
                )
            )
        }
        // Left goes before right so that pieces reach the stack in sequence order.
        appendRope(rope.left)
        appendRope(rope.right)
    }

    fun updateBackup(name: String, setting: DarkModeSetting, key: String, backup: Int) {
        Log.i(
            "PowerModeConfigSettings",
            name + ", " + key + ", current backup:" + setting.getBackupValue(key) + ", after backup:" + backup
        )
        // A backup is written only when the config is enabled and dark mode is checked. A backup
        // of -1 writes nothing, and unrecognised keys are ignored.
        if ((value as PowerModeConfig).isEnabled() && setting.isChecked()) {
            val helper: SettingsHelper = setting.settings
            if (backup != -1) {
                when (key) {
                    "power_mode_last_secure_ui_night_mode_backup" ->
                        helper.putSecureInt(backup, "last_secure_ui_night_mode_power_mode")
                    "power_mode_night_mode_backup" ->
                        helper.putSystemInt(backup, "backup_dark_mode")
                    "power_mode_night_theme_scheduled_backup" ->
                        helper.putSystemInt(backup, "backup_dark_theme_scheduled")
                    "power_mode_night_theme_backup" ->
                        helper.putSystemInt(backup, "backup_dark_theme")
                }
            }
        }
    }

    fun logBackupValue(name: String, item: PowerModeSetting, backup: Int) {
        Log.i(
            "PowerModeConfigSettings",
            StringBuilders.start(name, ", current backup:").append(item.getBackupValue())
                .append(", after backup:").append(backup).toString()
        )
        // The backup is stored only when the config is enabled and the item is both available and
        // checked; the log line above is written either way.
        if ((value as PowerModeConfig).isEnabled() && item.isAvailable() && item.isChecked()) {
            item.setBackupValue(backup)
        }
    }

    /**
     * Collects the items that apply to this work and whose tracker's current value constrains it.
     * Their names are logged, and true is returned only when no item constrains the work.
     */
    fun allConstraintsMet(workSpec: WorkSpec): Boolean = with(value as List<NamedItem>) {
        filter {
            it.hasConstraint(workSpec) && it.isConstrained(it.tracker.currentValue())
        }.also { constraints ->
            if (constraints.isNotEmpty()) {
                Logger2.get().log(
                    SolmeTorTrackerTag,
                    "Work ${workSpec.a} constrained by " + constraints.joinToString(transform = SimpleNameMapper.instance)
                )
            }
        }.isEmpty()
    }

    companion object {
        /** Joins the parts of [record] into one key separated by '|'. */
        @JvmStatic
        fun buildKey(record: IssueRecord): String {
            // The fields are always joined in this order, with count last. A field that contains
            // '|' makes the key ambiguous.
            return record.name + "|" + IssueFormatter.format(record) + "|" + record.category + "|" + record.type +
                "|" + record.level + "|" + record.detail + "|" + record.version + "|" + record.count
        }
    }
}
