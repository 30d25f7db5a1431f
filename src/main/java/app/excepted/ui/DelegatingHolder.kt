/*
 * A single holder object works as a different helper depending on the object kept in target: an
 * app bar insets listener, a metadata annotation reader, a list selection source, a view model
 * factory, an app filter, a lock, an event dispatcher, a Gson EnumMap constructor, a load-state
 * holder, a sort-mode handler or a typed map. A constructor or a direct assignment sets target,
 * and each method casts it to the one type that method needs. The holder keeps no other state
 * those methods read. Target must hold the matching type before a method is called, or the cast
 * throws.
 */
package app.excepted.ui

import android.content.Context
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.h0_2
import app.battery.ui.AppRestrictionView
import app.cleanup.CacheFragment
import app.selectlist.SearchMode
import app.selectlist.SelectionState
import app.suggestion.AppRestrictionFilter
import app.suggestion.EvtaLor
import analytics.SALogger
import oneui.floatingtoolbar.FloatingBottomController
import toolbar.ViewType
import toolbar.ViewProvider
import callback.ResultCallback
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity
import ebs.refresh.CleanState
import filter.DefaultFilter
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import labels.LabelProvider
import literals.ClassLiteral
import header.HeaderArrayVisitor
import header.HeaderReader
import header.HeaderKind
import names.AnnotationArgumentName
import names.ClassId
import metadata.proto.ProtoFunction
import metadata.proto.ProtoTypeTable
import metadata.storage.LockHandle
import visitor.ArgumentVisitor
import visitor.ArrayVisitor
import model.apps.AppUsageCollection
import result.ResultController
import state.StateHolder
import state.StateHolders
import sentinel.Sentinels
import sync.Lockable
import touch.TouchEventDispatcher
import arrayutil.ArrayUtils
import status.LoadStatus
import status.DoneStatus
import status.IdleStatus
import util.common.Event
import util.common.EventDispatcher
import status.InitialStatus
import status.ProgressStatus
import app.analytics.util.AppUtils
import viewmodel.ConfigHelper
import lifecycle.UsageGraphController
import viewmodel.ViewModelFactory
import app.exclusion.ScoreHolder
import app.exclusion.ScoreStore
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

class DelegatingHolder: SelectionState, com.google.android.material.internal.f_2, ArgumentVisitor,
OnApplyWindowInsetsListener, Lockable, LabelProvider, ResultCallback, EventDispatcher, ObjectConstructor<Any>,
EvtaLor, ViewProvider, ViewModelFactory,
LockHandle
{
    // This is the only delegate the methods read. Most methods cast it to a non-null type, so a
    // null or mismatched value throws at the cast. Only getViewForType accepts null.
    var target: Any? = null

    /** The fragment manager that hosts an authentication prompt for this holder. */
    var fragmentManager: Any? = null

    constructor() : super()
    // Wraps an existing object, which each method then casts to the type it needs.
    constructor(o: Any?) : this() {
        this.target = o
    }

    /**
     * The restriction list ([target]) picked a new sort type: the list reloads in that order, as
     * the list's delegate does it.
     */
    fun onModeChanged(selectedMode: Int) {
        // A new delegate is built around target on every call, so it keeps nothing between calls.
        app.restrict.MultiDelegate(0, target).onModeChanged(selectedMode)
    }
    // The list built here goes into target, and getTypeAt indexes it.
    constructor(typeTable: ProtoTypeTable) : this() {
        var types = typeTable.typeList
        // Kotlin's infix and binds tighter than ==, so this tests the lowest bit, which says
        // whether firstNullable is set. When the bit is clear, the list is stored unchanged.
        if (typeTable.bitField and 1 == 1) {
            // Types from the first nullable index on are rebuilt as nullable
            val firstOptional = typeTable.firstNullable
            // For example, with firstNullable 2 and four types, indexes 0 and 1 stay as read and 2
            // and 3 are rebuilt.
            types = types.mapIndexed { index, type ->
                if (index < firstOptional) type else
                    ProtoFunction.newBuilder(type).apply {
                        // Bit 2 is set together with the nullable field. buildPartial skips the
                        // initialization check, so isInitialized runs it here and an incomplete
                        // message throws h0_2.
                        bitField = bitField or 2
                        nullable = true
                    }.buildPartial().takeIf { it.isInitialized() } ?: throw h0_2()
            }
        }

        this.target = types
    }
    override fun onApplyWindowInsets(
        view: View,
        compat: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Target must be the AppBarLayout whose insets this listener tracks.
        val abl = target as AppBarLayout
        // When the bar does not fit system windows, the stored insets become null, so a later
        // switch of that flag also counts as a change below.
        val initialInsets = if (abl.fitsSystemWindows)compat else null

        // If our insets have changed, keep them and redraw
        if (abl.v != initialInsets) {
            abl.v = initialInsets
            // Drawing is kept on only while M is non-null and topInset is positive, so onDraw is
            // skipped otherwise.
            abl.setWillNotDraw(!(abl.M != null && abl.topInset > 0))
            abl.requestLayout()
        }

        // Return the insets. AppBarLayout does not currently consume any insets.
        return compat
    }

    // The selector picks the target type: 15 gives the map that putBoxed and putAll fill, 16 gives
    // the holder that getState and updateState use, and 18 gives an AtomicBoolean. Any other value
    // stores the result of m_2.q(false).
    constructor(i: Int) : this() {
        when (i) {
            15 -> this.target = HashMap<String, Any?>()
            16 -> this.target = StateHolders.create(InitialStatus.DEFAULT)
            18 -> this.target = AtomicBoolean(false)
            else ->this.target = androidx.compose.runtime.m_2.q(false)
        }
    }

    // Target must be a HeaderReader. Argument names other than the four below are ignored.
    override fun visitValue(name: AnnotationArgumentName, o: Any?) {
        val reader = target as HeaderReader

        val aname = name.asString()
        // Values of the wrong type are ignored and leave the reader unchanged. An unknown kind id
        // becomes HeaderKind.UNKNOWN, and an empty xs is skipped.
        if (aname == "k") {
            // For example, an id with no entry in byId sets the kind to HeaderKind.UNKNOWN instead
            // of leaving the old kind.
            if (o is Int) reader.kind = HeaderKind.byId[o] ?: HeaderKind.UNKNOWN
        }
        else if (aname == "mv") {
            if (o is IntArray) reader.metadataVersion = o
        }
        else if (aname == "xs") {
            if (o is String && o.isNotEmpty()) reader.extraString = o
        }
        else if (aname == "xi") {
            if (o is Int) reader.extraInt = o
        }
    }

    // Returning null tells the caller to skip nested annotation arguments.
    override fun visitNested(classId: ClassId, name: AnnotationArgumentName): ArgumentVisitor? {
        return null
    }

    // Class-literal arguments are not recorded.
    override fun visitClassValue(name: AnnotationArgumentName, l: ClassLiteral) {
    }

    // Enum arguments are not recorded.
    override fun visitEnumValue(
        absentTypes: AnnotationArgumentName,
        typeSet: ClassId,
        typeParams: AnnotationArgumentName
    ) {
    }

    // The d1 and d2 arrays go to a HeaderArrayVisitor that holds this holder and slot 0 or 1. Any
    // other array argument returns null and is skipped.
    override fun visitArrayValue(name: AnnotationArgumentName): ArrayVisitor? {
        val aname = name.asString()
        if (aname == "d1") {
            return HeaderArrayVisitor(this, 0)
        }
        if (aname == "d2") {
            return HeaderArrayVisitor(this, 1)
        }
        return null
    }

    override fun visitEnd() {
    }

    // A result that is not a String throws at the cast before the controller is touched. Refresh
    // then always runs before update.
    override fun onResult(o: Any?) {
    val value = o as String
    val controller = target as ResultController
    controller.refresh()
    controller.update()
}

    override fun onCleared() {
    }

    // The result is true only when the activity's list is in SearchMode.NORMAL.
    override fun isSelectMode(): Boolean {
        return (target as ValvaRenListActivity).appsList.getMode() == SearchMode.NORMAL

    }

    // Select-all is reported only while the list is in NORMAL mode, whatever isSelectAll holds in
    // other modes.
    override fun isSelectAll(): Boolean {
        return (target as ValvaRenListActivity).let {
            it.appsList.getMode() == SearchMode.NORMAL && it.appsList.isSelectAll
        }
    }

    override fun getSelectedCount(): Int {
        // A missing adapter, count holder or count value each give 0.
        return (target as ValvaRenListActivity).appsList.adapter?.selectedCount?.value ?: 0
    }

    // Only CleanState is built, and only while the fragment is attached to an activity. Any other
    // class or a detached fragment throws UnsupportedOperationException.
    override fun createViewModel(modelClass: Class<*>): UsageGraphController {
        val frag = target as CacheFragment

        if (modelClass != CleanState::class.java || frag.activity == null) {
            throw UnsupportedOperationException("Unexpected class type")
        }
        val act = frag.activity!!.application
        val vm = CleanState(act)
        // Each view model gets its own dispatcher with fresh collections, lock object and filter,
        // so two view models share no selection or exclusion sets.
        vm.dispatcher = TouchEventDispatcher().apply {
            usageCollection = AppUsageCollection()
            selectedItems = HashSet()
            excludedItems = HashSet()
            primaryData = ConfigHelper()
            secondaryData = ConfigHelper()
            syncLock = Any()
            // Two stores are built on the application context, one with the flag true and one with
            // false.
            enabledScores = ScoreStore(act.applicationContext, true)
            disabledScores = ScoreStore(act.applicationContext, false)
            filter = DefaultFilter(27)
            scoreHolder = ScoreHolder().also {
                it.current = null
            }
        }
        return vm
    }

    override fun getViewForType(type: ViewType): View? {
        // The cast is to a nullable type, so a null target is allowed here.
        val bottomDetails = target as FloatingBottomController?
        return when(type) {
            // Only the custom view slot resolves, to child 1. A null controller yields null.
            ViewType.CUSTOM_VIEW -> bottomDetails?.getChildAt(1)

            else -> null
        }
    }

    override fun filterApps(
        appContextwrapper: Context,
        indexedApps: HashMap<PkgUid, AppData>
    ): HashMap<PkgUid, AppData> {
        // Keep only non-system apps that pass the package check and can be launched
        return ((target as AppRestrictionFilter).filterApps(appContextwrapper,indexedApps) as HashMap<PkgUid, AppData>)
            .filter{
                // The modulo removes the per-user part of an Android uid. For example, 1010123
                // becomes 10123 and is kept, while 1000 is dropped; negative uids pass this test.
                // An app must also be installed and have a launch intent.
                val uid = it.value.uid % 100000
                (uid < 0 || uid >= 10000) && AppUtils.isPackageInstalled(appContextwrapper, it.key) &&
                        appContextwrapper.packageManager.getLaunchIntentForPackage(it.value.packageName) != null
            }
            .let { HashMap(it) }

    }

    // Target must be a ReentrantLock, and each lock needs a matching unlock on the same thread.
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    // Per ReentrantLock, calling this from a thread that does not hold the lock throws
    // IllegalMonitorStateException.
    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun dispatch(event: Event): Any? {
        // The cast checks only that target is a one-argument function. A function with other
        // parameter types fails when it is invoked.
        return (target as (Event) -> Any?).invoke(event)
    }

    // Reads the list from the ProtoTypeTable constructor. An index outside it throws
    // IndexOutOfBoundsException.
    fun getTypeAt(index: Int): ProtoFunction {
        return (target as List<ProtoFunction>).get(index)
    }

    // For a field declared as EnumMap<Color, String>, the key type is Color and an empty map keyed
    // by it is returned. A raw EnumMap, or a key given as a type variable or wildcard, throws
    // JsonIOException.
    override fun construct(): Any {
        val itemType = target as Type
        if (itemType !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: $itemType")
        }
        val eType = itemType.actualTypeArguments[0]
        if (eType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: $itemType")
        }
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any?>(eType as Class<Nothing>)
    }

    // Reads the holder that selector 16 creates. A value that is not a LoadStatus throws at the
    // cast.
    fun getState(): LoadStatus {
        return (target as StateHolder).value as LoadStatus
    }

    // IdleStatus or default InitialStatus states are always replaced. A ProgressStatus is replaced only by a
    // higher level, so progress never moves backwards. A DoneStatus is kept as is. Any other
    // current value, including null, throws.
    fun updateState(newState: LoadStatus) {
        // For example, if the current state is a ProgressStatus at level 2 and the new state has
        // level 1, next stays the current value. The swap then writes it back unchanged and
        // returns.
        val yop = target as StateHolder
        // Retry until the new state is swapped in atomically
        while (true) {
            val prevP = yop.value
            val current = prevP as LoadStatus?
            var next: Any? = current
            if (next is IdleStatus || next == InitialStatus.DEFAULT) {
                next = newState
            } else if (current is ProgressStatus) {
                if (newState.level > current.level) {
                    next = newState
                }
            } else if (next !is DoneStatus) {
                // The check runs inside the loop, so an unsupported current value throws without
                // any swap being tried.
                throw h0_2(0)
            }
            // The swap is checked against the value read at the top of the loop, so a concurrent
            // change makes it retry. Null is stored as Sentinels.NULL_VALUE on both sides.
            if (yop.compareAndSet(prevP ?: Sentinels.NULL_VALUE, next ?: Sentinels.NULL_VALUE)) {
                return
            }
        }
    }

    // The sort type on the view and the log event are updated on every call, even when the index
    // is unchanged.
    fun setSelectedMode(i: Int) {
        val view = target as AppRestrictionView
        view.sortType = i
        val activity = view.hostHolder.target as AppRestrictionActivity
        // The list is re-sorted only when the sort type changes. Checked items are read before
        // the new list is set and restored after it, so the selection survives the new list.
        if (i != activity.previousSpinner) {
            activity.previousSpinner = i
            activity.checkedList = activity.presenter!!.checkedList
            // The index picks an entry from this array, so it must lie within it.
            val sortOrders = ArrayUtils.values(2)
            // The presenter and restrictionViewModel must already be set, or the !! throws.
            activity.presenter!!.setList(activity.restrictionViewModel!!.getListByType(activity.activityType, sortOrders[i]) as ArrayList<app.battery.model.ListItem>)
            activity.presenter!!.checkItems(activity.checkedList)
        }
        view.labels?.apply {
            // The detail sent is the index as text, for example "1". Nothing is sent while labels
            // is null.
            SALogger.sendEventWithDetailOnly(screenId, spinnerEventId, i.toString())
        }
    }
    fun putBoxed(value: Any?, key: String) {
        // Target must be the map that selector 15 creates.
        val map = target as HashMap<String, Any?>
        if (value == null) {
            map.put(key, value)
            return
        }
        val type = value.javaClass
        // Primitive arrays are stored as boxed arrays
        when (type) {
            Boolean::class.javaObjectType -> map.put(key, value)
            Byte::class.javaObjectType -> map.put(key, value)
            Int::class.javaObjectType -> map.put(key, value)
            Long::class.javaObjectType -> map.put(key, value)
            Float::class.javaObjectType -> map.put(key, value)
            Double::class.javaObjectType -> map.put(key, value)
            String::class.java -> map.put(key, value)
            Array<Boolean>::class.java -> map.put(key, value)
            Array<Byte>::class.java -> map.put(key, value)
            Array<Int>::class.java -> map.put(key, value)
            Array<Long>::class.java -> map.put(key, value)
            Array<Float>::class.java -> map.put(key, value)
            Array<Double>::class.java -> map.put(key, value)
            Array<String>::class.java -> map.put(key, value)
            BooleanArray::class.java -> map.put(key, (value as BooleanArray).toTypedArray())
            ByteArray::class.java -> map.put(key, (value as ByteArray).toTypedArray())
            IntArray::class.java -> map.put(key, (value as IntArray).toTypedArray())
            LongArray::class.java -> map.put(key, (value as LongArray).toTypedArray())
            FloatArray::class.java -> map.put(key, (value as FloatArray).toTypedArray())
            DoubleArray::class.java -> map.put(key, (value as DoubleArray).toTypedArray())
            else -> throw IllegalArgumentException("Key $key has invalid type $type")
        }
    }

    fun putAll(map: HashMap<String, Any?>) {
        // Entries go through putBoxed one by one, so if one throws, those visited before it stay
        // in the map.
        for ((key, value) in map) {
            putBoxed(value, key)
        }
    }
}
