/*
 * Holds one delegate object, chosen by an integer kind, and implements many listener and callback
 * interfaces. Most methods cast `this.delegate` to the one type they need, so a call only works on
 * an instance built for that use; otherwise the cast throws. The constructors pick the kind and
 * build or receive the delegate; the uses include list adapter callbacks, an insets listener, a
 * rope-balancing stack, a work constraint check and an instance factory. The companion keeps a
 * volatile singleton whose delegate is an e_2 built from an application and a configuration, and
 * `setConfiguration2` replaces it under the class lock.
 */
package app.bridge

import accessibility.AccessibilityHelper
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.os.Trace
import android.text.TextUtils
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.LinearLayout
import androidx.compose.runtime.g1_2
import androidx.core.os.HandlerCompat
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.c1_2
import androidx.recyclerview.widget.d1_2
import androidx.recyclerview.widget.e_2
import androidx.recyclerview.widget.j2_2
import androidx.recyclerview.widget.r0_2
import androidx.work.impl.model.WorkSpec
import annotations.AnnotationValue
import annotations.AnnotationVisitor
import app.excepted.ui.AppListAdapter
import app.excepted.ui.AppListItem
import app.battery2.BatteryDataRepository
import bytes.ByteSequence
import bytes.RopeNode
import callbacks.ResultCallback
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.internal.b_2
import com.samsung.android.sm.common.SmApplication
import com.samsung.android.sm.common.view.DcNudgeView
import com.samsung.android.sm.core.data.AppData
import constants.ConstantValueProvider
import constraints.NamedItem
import constraints.ExtraTrackedItem
import constraints.SupplementalTrackedItem
import constraints.TrackedItem
import app.datausage.DataUsageHelper
import descriptors.Collector
import descriptors.ConstructorMarker
import diagnostics.ComposeLogger
import elements.AnnotationElement
import filter.DefaultFilter
import instances.InstanceCreatorRegistry
import instances.PreferenceHolder
import java.util.Arrays
import java.util.Stack
import app.battery.model.ListItem
import battery.DataLoadListener
import app.deepsleep.CandidateMatcher
import names.AnnotationArgumentName
import names.ClassIdRef
import properties.PropertyHolder
import resolve.SupertypeResolver
import app.velmelin.utils.VelmelinUtils
import app.selectlist.SearchMode
import app.battery.ui.AppRestrictionView
import app.cleanup.TaskRunnable
import trackers.BroadcastTracker
import constraints.ConstraintTracker
import app.diagnostics.report.DiagLogReporter
import typeface.TypefaceListener
import app.glance2.logDebug
import app.glance2.logWingWarning
import app.glance2.DatabaseFileUtil
import app.glance2.GlanceHelper
import values.ValuesListener
import values.ValuesStore
import app.work.Logger2
import worktracking.LogTags
import app.solmetor.SimpleNameMapper

/**
 * `kind` is fixed once, but `delegate` is a var so that secondary constructor bodies can replace
 * the value the primary init stored.
 */
class MultiTypeDelegate(kind: Int, delegate: Any?) : AppListItem, j2_2, ConstructorMarker, AnnotationVisitor, OnApplyWindowInsetsListener, ValuesListener, DataLoadListener, ResultCallback, TypefaceListener, PreferenceHolder {
    /**
     * Only `toString` reads it, where 5 selects the property-holder text; every other method goes
     * by the delegate's runtime type alone.
     */
    @JvmField
    val kind: Int

    /**
     * It stays null for kind 23, and for the application/configuration constructor when validation
     * fails; a non-null cast of a null delegate throws.
     */
    @JvmField
    var delegate: Any?

    override fun clear() {
    }

    override fun reset() {
    }

    /**
     * When the adapter has no sortMode, the mode is not applied and nothing else happens.
     */
    override fun onSortTypeChanged(mode: Int) {
        val sortMode = (this.delegate as AppListAdapter).sortMode
        sortMode?.setMode(mode)
    }

    /**
     * The sort mode records the check first, so `rebuildHeaders` and `updateSelectedCount` work
     * from the new checked state.
     */
    override fun bindItem(bItem: AppData, isChecked: Int) {
        val adapter = this.delegate as AppListAdapter
        adapter.sortMode.onItemChecked(bItem, isChecked)
        adapter.rebuildHeaders()
        adapter.updateSelectedCount()
    }

    /**
     * Kind 25: an app of the restriction list was checked or unchecked. The selected apps list
     * takes it in or lets it go, then the screen refreshes its counts and bars.
     */
    fun onItemChecked(item: app.battery.model.ListItem, checked: Boolean) {
        val view = this.delegate as app.battery.ui.AppRestrictionView
        // Returns with no change while the view has no selection adapter yet.
        val selection = view.selectionAdapter ?: return
        if (checked) {
            // The contains check keeps each item at most once, even if the same check arrives
            // twice.
            if (!selection.items.contains(item)) selection.items.add(item)
        } else {
            // `remove` drops only the first equal item; an item not in the list is ignored.
            selection.items.remove(item)
        }
        // The selection list refreshes before `refreshUi`, so the screen update runs after the
        // items have changed.
        selection.refreshItems()
        view.refreshUi()
    }

    /**
     * Same arguments, same handling: both names lead into the kind-25 path.
     */
    fun onItemCheckedChanged(item: app.battery.model.ListItem, checked: Boolean) = onItemChecked(item, checked)

    /**
     * Builds a g1_2 task from kind 2, the e_2 delegate and the map, and runs it through
     * `DefaultFilter.execute`, inside an async trace section whose fixed cookie pairs the begin
     * and end calls. A NullPointerException in the block is caught and ignored, so the call then
     * ends without sending.
     */
    fun sendLog(map: HashMap<*, *>?) {
        logDebug("sendLog")
        try {
            val tracker = this.delegate as e_2
            Trace.beginAsyncSection("Tracker SendLog SingleThreadExecutor", 1468411569)
            DefaultFilter.getInstance()
            val task = g1_2(2, tracker, map)
            DefaultFilter.execute(task)
            Trace.endAsyncSection("Tracker SendLog SingleThreadExecutor", 1468411569)
        } catch (e: NullPointerException) {
        }
    }

    /**
     * A long press ticked the row at position: filterType keeps the row, which the delete mode
     * scrolls to, and the list's callbacks start that mode (onDetach of the excepted list).
     */
    override fun onItemChecked(position: Int) {
        val adapter = this.delegate as AppListAdapter
        adapter.filterType = position
        // `rebuildHeaders` comes last so the header rows are recomputed after the mode switch.
        adapter.sortMode.onDetach()
        adapter.rebuildHeaders()
    }

    override fun onBindAnnotation(descriptor: AnnotationArgumentName, annotationData: AnnotationElement) {
    }

    /**
     * Only the argument named "b" yields a value: a ConstantValueProvider over this object with
     * code 2. Any other name returns null.
     */
    override fun findAnnotation(descriptor: AnnotationArgumentName): AnnotationValue? {
        if ("b" == descriptor.asString()) {
            return ConstantValueProvider(this, 2)
        }
        return null
    }

    /**
     * Builds an instance of the Class held in `delegate` through the shared registry; any
     * Exception is rewrapped in a RuntimeException whose message names the class and keeps the
     * cause.
     */
    override fun createInstance(): Any? {
        val cls = this.delegate as Class<*>
        try {
            return InstanceCreatorRegistry.instance.newInstance(cls)
        } catch (e: Exception) {
            val message2 = "Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."
            throw RuntimeException(message2, e)
        }
    }

    override fun onTypefaceChanged(typeface: Typeface) {
        val helper = this.delegate as b_2
        if (helper.t(typeface)) {
            helper.l(false)
        }
    }

    /**
     * Passes the whole list to the repository's low-power data holder, with no filtering here.
     */
    override fun onListChanged(itemList: ArrayList<*>) {
        val repository = this.delegate as BatteryDataRepository
        repository.mLowPowerData.update(itemList)
    }

    /**
     * Kind 14: pushes a rope piece onto the Stack delegate so that piece sizes keep to the bins in
     * `minLengthByDepth`, which must be sorted ascending for `binarySearch`. A balanced piece goes
     * on as is or merged with small pieces on top, while an unbalanced node is split and its
     * halves are pushed in order.
     */
    fun pushRope(rope: ByteSequence) {
        if (rope.isBalanced()) {
            val newLength = rope.size()
            val minLengths = RopeNode.minLengthByDepth
            // `binarySearch` returns the index on an exact hit, or -(insertion point) - 1
            // otherwise.
            var depthBin = Arrays.binarySearch(minLengths, newLength)
            if (depthBin < 0) {
                // Turn the insertion point into the bin just below it.
                depthBin = -(depthBin + 1) - 1
            }
            // Take a sorted table such as 1, 2, 3, 5, 8 with newLength 4: the search gives -4, the
            // insertion point is 3, depthBin is 2 (value 3), and minLength becomes 5.
            val minLength = minLengths[depthBin + 1]
            val stack = this.delegate as Stack<ByteSequence>
            // With an empty stack, or a top piece at least minLength long, the rope goes on top
            // unchanged further down.
            if (!stack.isEmpty() && stack.peek().size() < minLength) {
                // Pieces shorter than the current bin's threshold are first joined among
                // themselves, the older piece on the left, so byte order is kept.
                val minLengthForMerge = minLengths[depthBin]
                var current: ByteSequence = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < minLengthForMerge) {
                    val left = stack.pop()
                    current = RopeNode(left, current)
                }
                // The gathered prefix sits left of the new rope, again keeping byte order.
                var newNode = RopeNode(current, rope)
                // Folds the new node into the pieces below it until the next piece reaches the
                // threshold one bin above the node's own length.
                while (!stack.isEmpty()) {
                    val lengths = RopeNode.minLengthByDepth
                    var mergeDepth = Arrays.binarySearch(lengths, newNode.totalLength)
                    if (mergeDepth < 0) {
                        mergeDepth = -(mergeDepth + 1) - 1
                    }
                    // Steps one bin up, the same step that chose minLength for the incoming rope.
                    mergeDepth++
                    val minLengthForNext = lengths[mergeDepth]
                    if (stack.peek().size() >= minLengthForNext) {
                        break
                    }
                    val left = stack.pop()
                    newNode = RopeNode(left, newNode)
                }
                stack.push(newNode)
                return
            }
            stack.push(rope)
            return
        }
        // An unbalanced input must be a RopeNode so it can be split; any other ByteSequence type
        // throws.
        if (rope !is RopeNode) {
            throw IllegalArgumentException("Has a new type of ByteString been created? Found " + rope.javaClass)
        }
        val node = rope
        // Left before right, so the pieces reach the stack in byte order.
        pushRope(node.left)
        pushRope(node.right)
    }

    fun notifyVisibility(view: View, type: Int, visible: Boolean) {
        // AutofillManager's `notifyViewVisibilityChanged` with a virtual id needs API 27 or later.
        val autofillManager = this.delegate as AutofillManager
        autofillManager.notifyViewVisibilityChanged(view, type, visible)
    }

    override fun resolveAnnotation(classId: ClassIdRef, annotationData: AnnotationArgumentName): AnnotationVisitor? {
        return null
    }

    override fun H(): Int {
        val layoutManager = this.delegate as c1_2
        return layoutManager.C - layoutManager.H()
    }

    /**
     * The same selection bookkeeping as `onItemChecked`, but the `!!` accesses throw when
     * selectionAdapter, adapter or binding is unset, and selecting also updates the screen.
     */
    fun updateItem(updateItem: ListItem, isSelected: Boolean) {
        val provider = this.delegate as AppRestrictionView
        if (isSelected) {
            val selection = provider.selectionAdapter!!
            // The equality scan keeps duplicates out; `fillEmptySpaces` and `refresh` run only
            // when an item was actually added.
            if (selection.items.none { it == updateItem }) {
                selection.items.add(updateItem)
                selection.fillEmptySpaces()
                selection.refresh()
            }
            // With accessibility on, a header row is redrawn instead of posting a task. startIndex
            // is 2 when restrictionActive is set and 1 otherwise, and the row is redrawn only when
            // its flags have bit value 4 set.
            if (AccessibilityHelper.isEnabled(provider.activity)) {
                val headerAdapter = provider.adapter!!
                val headers = headerAdapter.headerItems
                val startIndex = if (headerAdapter.restrictionActive) 2 else 1
                // When the header list is too short, the method ends without redrawing or posting.
                if (startIndex < headers.size) {
                    if (((headers[startIndex] as ListItem).getFlags() and 4) != 0) {
                        headerAdapter.notifyItemChanged(startIndex)
                    }
                    return
                }
            } else if (provider.binding!!.selectedAppsLayout.visibility == View.VISIBLE) {
                // The TaskRunnable of kind 2, holding this object, is queued on the layout's view
                // and runs later, not during this call; it is posted only while the layout is
                // visible.
                provider.binding!!.selectedAppsLayout.post(TaskRunnable(2, this))
                return
            }
        } else {
            val selection = provider.selectionAdapter!!
            // `removeIf` removes every equal item and reports whether any was removed, so the
            // refresh runs only after a change.
            if (selection.items.removeIf { updateItem == it }) {
                selection.fillEmptySpaces()
                selection.refresh()
            }
        }
    }

    fun removeItem(index: Int) {
        val recyclerView = this.delegate as RecyclerView
        // A null child skips the x call and the animation clear, but `removeViewAt` still runs
        // with the same index.
        val vH = recyclerView.getChildAt(index)
        if (vH != null) {
            recyclerView.x(vH)
            vH.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    override fun toString(): String {
        // Only kind 5 gets custom text: the holder's own string, then the key set of the map that
        // GlanceHelper returns for the first delegated property. Every other kind uses Any's
        // `toString`.
        when (this.kind) {
            5 -> {
                val holder = this.delegate as PropertyHolder
                return holder.toString() + ": " + (GlanceHelper.invokeWithParam(holder.lazyMembers, PropertyHolder.delegatedProperties[0]) as Map<*, *>).keys
            }
            else -> return super.toString()
        }
    }

    override fun recordRelation(java: AnnotationArgumentName, lambda: ClassIdRef, db: AnnotationArgumentName) {
    }

    override fun getDisplayMode(): SearchMode? {
        val adapter = this.delegate as AppListAdapter
        return adapter.sortMode.getPresenter()
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val layout = this.delegate as CollapsingToolbarLayout
        // Insets are kept only when the toolbar layout fits system windows; otherwise null is
        // stored.
        val insets = if (layout.fitsSystemWindows) windowInsetsCompat else null
        // A layout pass is requested only when the stored value changes, so repeated equal insets
        // cost nothing.
        if (!ObjectsCompat.equals(layout.T, insets)) {
            layout.T = insets
            layout.requestLayout()
        }
        // The returned copy has its system window insets consumed.
        return windowInsetsCompat.consumeSystemWindowInsets()
    }

    override fun onValueChanged(key: AnnotationArgumentName, value: Any?) {
    }

    override fun O(index: Int): View? {
        val layoutManager = this.delegate as c1_2
        return layoutManager.u(index)
    }

    override fun r(): Int {
        val layoutManager = this.delegate as c1_2
        return layoutManager.G()
    }

    override fun k(view: View): Int {
        // Subtracts both the layout params' b.left and leftMargin from `view.left`; Q mirrors this
        // on the right side by adding.
        return view.left - (view.layoutParams as d1_2).b.left - (view.layoutParams as d1_2).leftMargin
    }

    override fun getItemTouchCallback(): RecyclerView.Adapter<*>? {
        val adapter = this.delegate as AppListAdapter
        return adapter.sortMode.getAdapter()
    }

    override fun Q(view: View): Int {
        return view.right + (view.layoutParams as d1_2).b.right + (view.layoutParams as d1_2).rightMargin
    }

    override fun getHeaderCount(): Int {
        val sortMode = (this.delegate as AppListAdapter).sortMode
        // Zero when the adapter has no sortMode.
        return sortMode?.getItemCount() ?: 0
    }

    /**
     * The selection toggles before the headers rebuild, so the header rows reflect the new
     * selection.
     */
    override fun onItemClick(item: AppData) {
        val adapter = this.delegate as AppListAdapter
        adapter.toggleSelection(item)
        adapter.rebuildHeaders()
    }

    /**
     * Kind 21: collects each item that applies to the spec and reports itself constrained, given
     * its tracker's current value. Returns true only when no item failed. If two of the seven
     * items fail, one debug line lists both names joined by ", " and the result is false.
     */
    fun checkConstraints(spec: WorkSpec): Boolean {
        val controllers = this.delegate as List<NamedItem>
        val failed = ArrayList<NamedItem>()
        for (item in controllers) {
            if (item.hasConstraint(spec) && item.isConstrained(item.tracker.currentValue())) {
                failed.add(item)
            }
        }
        if (!failed.isEmpty()) {
            Logger2.get().debug(LogTags.TAG, "Work ${spec.a} constrained by ${failed.joinToString(transform = SimpleNameMapper.instance)}")
        }
        return failed.isEmpty()
    }

    override fun getSupertypes(type: Any): Iterable<*> {
        val resolver = this.delegate as SupertypeResolver
        val descriptor = type as Collector
        // Keeps only supertypes whose declaration is a Collector, takes each one's original, then
        // swaps in the resolver's result when it is non-null, in supertype order.
        val list = descriptor.typeConstructor.supertypes.mapNotNull { (it.constructor.declarationDescriptor as? Collector)?.original }
            .map { classifier -> resolver.resolve(classifier) ?: classifier }
        return list
    }

    /**
     * Runs before every secondary constructor body, which may then overwrite `delegate`.
     */
    init {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * The layout argument is not used; kind 24 keeps only the nudge view.
     */
    constructor(layout: LinearLayout?, nudgeView: DcNudgeView?) : this(24, nudgeView)

    /**
     * Checks in order and stops at the first problem with a warning, leaving kind 0 with a null
     * delegate; only when every check passes is an e_2 built.
     */
    constructor(application: SmApplication?, configuration: ExpirationTimeoutTask?) : this(0, null) {
        if (application == null) {
            DatabaseFileUtil.logWarning("context cannot be null")
        } else if (configuration == null) {
            DatabaseFileUtil.logWarning("Configuration cannot be null")
        } else if (TextUtils.isEmpty(configuration.trackingId)) {
            DatabaseFileUtil.logWarning("TrackingId is empty, set TrackingId")
        } else if (TextUtils.isEmpty(null) && !configuration.autoDeviceIdEnabled) {
            DatabaseFileUtil.logWarning("Device Id is empty, set Device Id or enable auto device id")
        } else if (!TextUtils.isEmpty(null)) {
            DatabaseFileUtil.logWarning("This mode is not allowed to set device Id")
        } else if (TextUtils.isEmpty(configuration.uiVersion)) {
            DatabaseFileUtil.logWarning("you should set the UI version")
        } else {
            this.delegate = e_2(application, configuration)
        }
    }

    /**
     * Builds the seven items that `checkConstraints` walks, four of them backed by sharedTracker;
     * a tracker of another type makes its cast throw.
     */
    constructor(trackers: DiagLogReporter) : this(21, null) {
        val sharedTracker = trackers.sharedTracker as ConstraintTracker
        val list = listOf<NamedItem>(
            TrackedItem(trackers.firstTracker as ConstraintTracker, 0),
            TrackedItem(trackers.secondTracker as BroadcastTracker),
            TrackedItem(trackers.thirdTracker as ConstraintTracker, 4),
            TrackedItem(sharedTracker, 2),
            TrackedItem(sharedTracker, 3),
            ExtraTrackedItem(sharedTracker),
            SupplementalTrackedItem(sharedTracker)
        )
        this.delegate = list
    }

    constructor(kind: Int) : this(kind, null) {
        // Kind 14 gets an empty Stack for `pushRope`, 17 an async Handler on the main looper, 23
        // keeps a null delegate, and any other kind creates and enters a ValuesStore.
        when (kind) {
            14 -> this.delegate = Stack<Any?>()
            17 -> this.delegate = HandlerCompat.createAsync(Looper.getMainLooper())
            23 -> {
            }
            else -> {
                val store = ValuesStore()
                this.delegate = store
                // A closed store is left alone. Otherwise a store already marked as entered
                // reports an error, and `enter` runs again anyway before `entered` is set.
                if (!store.closed) {
                    if (store.entered) {
                        ComposeLogger.reportError("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    store.entered = true
                }
            }
        }
    }

    companion object {
        /**
         * Volatile so the unlocked null check in `getInstance` sees a write made under the class
         * lock.
         */
        @JvmField
        @Volatile
        var instance: MultiTypeDelegate? = null

        /**
         * Logs a warning whenever no instance exists. Only on "user" builds does it then create
         * one under the class lock, with null arguments, so the constructor logs and leaves the
         * delegate null. On other build types null is returned.
         */
        @JvmStatic
        fun getInstance(): MultiTypeDelegate? {
            if (instance == null) {
                DatabaseFileUtil.logWarning("call after setConfiguration() method")
                if (Build.TYPE == "user") {
                    synchronized(MultiTypeDelegate::class.java) {
                        if (instance == null) {
                            instance = MultiTypeDelegate(null as SmApplication?, null as ExpirationTimeoutTask?)
                        }
                    }
                }
            }
            return instance
        }

        /**
         * All work is under the class lock. An instance with an e_2 delegate is dropped only when
         * the context is not restricted and that delegate holds no active configuration. In that
         * case the receiver is unregistered if it is registered, the two caches are reset, and
         * instance is cleared. A new instance is built only when none remains or its delegate is
         * null.
         */
        @JvmStatic
        fun setConfiguration2(context: SmApplication?, configuration: ExpirationTimeoutTask?) {
            Trace.beginSection("SamsungAnalytics setConfiguration")
            synchronized(MultiTypeDelegate::class.java) {
                val current = instance
                if (current != null && (current.delegate as e_2?) != null) {
                    // `context!!` throws when context is null and a configured instance already
                    // exists.
                    val appContext = context!!.applicationContext
                    val activeConfiguration = (instance!!.delegate as e_2).d as ExpirationTimeoutTask?
                    if (!DatabaseFileUtil.isRestricted(appContext) && activeConfiguration == null) {
                        val trackerContext = (instance!!.delegate as e_2).t as Context?
                        if (trackerContext != null && DatabaseFileUtil.receiverRegistered) {
                            try {
                                trackerContext.unregisterReceiver(DatabaseFileUtil.receiver)
                            } catch (e: IllegalArgumentException) {
                                logWingWarning("unregisterReceiver failed")
                            }
                            DatabaseFileUtil.receiverRegistered = false
                        }
                        // These caches are reset together with the instance, so the next instance
                        // starts without stale values.
                        DataUsageHelper.cachedIndex = -1
                        VelmelinUtils.cachedInstance = null
                        instance = null
                    }
                }
                val updated = instance
                if (updated == null || (updated.delegate as e_2?) == null) {
                    instance = MultiTypeDelegate(context, configuration)
                }
            }
            Trace.endSection()
        }
    }
}
