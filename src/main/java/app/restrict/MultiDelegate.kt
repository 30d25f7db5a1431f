package app.restrict

import android.app.Application
import android.content.Context
import android.graphics.Insets
import android.graphics.Region
import android.util.Log
import android.view.View
import androidx.fragment.app.g0_2
import androidx.fragment.app.k0_2
import androidx.recyclerview.widget.j0_2
import androidx.recyclerview.widget.s0_2
import app.battery.SmHelper
import app.battery4.BatteryInfoLiveData
import malware.ScanCallback
import app.malware.BridgeEventHandler
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity
import com.samsung.android.sm.cleaner.ui.SuspiciousAppsActivity
import com.samsung.android.sm.security.model.trigger.SecurityBridgeServiceInFg
import arrayutil.ArrayUtils
import com.google.gson.internal.UnsafeAllocator
import construct.InstanceFactory
import controller.FeatureController
import diagnostics.StoreErrors
import display.DisplayUtils
import entry.EntryFragment
import entrymodel.EntryViewModel
import errors.ErrorFactory
import analytics.events.StatEvent
import feature.FeatureViewModel
import app.widget4.GlanceSettingsBaseActivity
import header.HeaderArrayVisitor
import header.HeaderKind
import header.HeaderReader
import host.FeatureFragment
import java.util.HashSet
import java.util.concurrent.LinkedBlockingQueue
import literals.ClassLiteral
import loader.ItemFilter
import loader.ItemLoader
import app.log.LogUtil
import app.logging2.SALogger
import names.ClassId
import names.AnnotationArgumentName
import nudge.NudgeBinding
import app.preview.AppWidgetSizeHelper
import app.preview.PaddingLevel
import preview.PaddingProvider
import app.battery.ui.AppRestrictionView
import result.ResultCallback
import sentinel.Sentinels
import com.google.gson.JsonIOException
import snackbar.SnackbarHost
import sorting.ItemSorter
import source.ItemRepository
import state.StateHolder
import state.StateHolders
import status.DoneStatus
import status.IdleStatus
import status.InitialStatus
import status.LoadStatus
import status.ProgressStatus
import store.ManagedValuesStore
import store.StoreCallback
import tasks.TaskRunner
import oneui.floatingtoolbar.FloatingBottomController
import toolbar.ViewProvider
import toolbar.ViewType
import tracker.SATracker
import analytics.SATrackerConfig
import app.battery.usage2.BatteryGraphPreviewFragment
import app.battery.usage2.ProgressListener
import app.battery.usage2.UiTaskRunnable
import viewmodel.ConfigLiveData
import viewmodel.ModelBase
import viewmodel.ViewModelFactory
import visitor.ArgumentVisitor
import visitor.ArrayVisitor
import app.base.InsetsListener

open class MultiDelegate(
    @JvmField val type: Int,
    @JvmField var delegate: Any?
) : ViewModelFactory,
    com.google.android.material.button.b_2,
    j0_2,
    ResultCallback,
    StoreCallback,
    ArgumentVisitor,
    BridgeEventHandler,
    InstanceFactory,
    PaddingProvider,
    ProgressListener,
    InsetsListener,
    ViewProvider {

    // Leaves the delegate unset.
    constructor(type: Int, empty: Boolean) : this(type, null)

    /**
     * The type picks the delegate: 16 a Region, 18 a HashSet, 19 a state holder starting at
     * InitialStatus.DEFAULT, and any other value a ManagedValuesStore that is entered here.
     */
    constructor(type: Int) : this(type, null) {
        delegate = when (type) {
            16 -> Region()
            18 -> HashSet<Any>()
            19 -> StateHolders.create(InitialStatus.DEFAULT)
            else -> ManagedValuesStore().apply {
                // An abandoned store is never entered. The entered flag is set after enter(), so a
                // second entry on the same store is reported first.
                if (!abandoned) {
                    if (entered) StoreErrors.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    enter()
                    entered = true
                }
            }
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: MultiDelegate? = null

        @JvmStatic
        fun getInstance(context: Context): MultiDelegate {
            // Double-checked locking. The field is volatile, so a thread that skips the lock still
            // sees a fully built instance. The live data gets the application context, so the
            // singleton holds no activity.
            if (instance == null) {
                synchronized(MultiDelegate::class.java) {
                    if (instance == null) {
                        instance = MultiDelegate(0, false).apply {
                            if (BatteryInfoLiveData.instance == null) {
                                BatteryInfoLiveData.instance = BatteryInfoLiveData(context.applicationContext)
                            }
                            delegate = BatteryInfoLiveData.instance
                        }
                    }
                }
            }
            return instance!!
        }

        // Fails with an error built from the iterator as soon as the list has an element.
        @JvmStatic
        fun throwIfNotEmpty(collection: List<*>) {
            // Throws as soon as the list has an element. An empty list returns normally.
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                throw ErrorFactory.fromIterator(iterator)
            }
        }
    }

    fun runTask() {
        (delegate as TaskRunner).execute()
    }

    fun onViewDismissed(view: View) {
        // Only a view still attached to a parent is hidden.
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (delegate as SnackbarHost).notifyState(0)
    }

    fun onModeChanged(selectedMode: Int) {
        val helper = delegate as AppRestrictionView
        helper.sortType = selectedMode
        val activity = helper.hostHolder.target as AppRestrictionActivity
        // The list is reloaded only when the mode really changes. Checked items are saved before
        // submitItems and restored after, so the selection survives the reload. selectedMode must
        // be a valid index into the ordinals list.
        if (selectedMode != activity.previousSpinner) {
            activity.previousSpinner = selectedMode
            activity.checkedList = activity.presenter!!.checkedList
            val modeList = ArrayUtils.values(2)
            activity.presenter!!.setList(activity.restrictionViewModel!!.getListByType(activity.activityType, modeList[selectedMode]) as ArrayList<app.battery.model.ListItem>)
            activity.presenter!!.checkItems(activity.checkedList)
        }
        val labels = helper.labels
        // The event is logged even when the mode is unchanged.
        labels?.let {
            SALogger.insertEventLogWithDetail(it.screenId, it.spinnerEventId, selectedMode.toString())
        }
    }

    fun onSelectionCountChanged(count: Int) {
        val activity = delegate as SuspiciousAppsActivity
        LogUtil.logWithPrefix(count, "selectedAppCount : ", "SuspiciousAppsActivity")
        // The button is enabled only while at least one app is selected, and its text is set again
        // on every call.
        val enabled = count != 0
        val buttonBar = activity.bottomButton
        if (buttonBar != null) {
            val button = buttonBar.fixButton
            if (button != null) {
                button.isEnabled = enabled
                activity.bottomButton!!.fixButton!!.setText(R.string.uninstall)
            }
        }
    }

    override fun o(position: Int, count: Int) {}

    /**
     * After j(), if the changed position is the last index, the item before it gets
     * a_3.d(previous, 1, 1). With c() = 5 and position 4 that is item 3. With a single item there
     * is no previous one.
     */
    override fun t(position: Int, count: Int) {
        val helper = delegate as s0_2
        helper.apply {
            j(position, count)
            val itemCount = c() - 1
            if (itemCount == position) {
                val previous = itemCount - 1
                if (previous >= 0) {
                    a_3.d(previous, 1, 1)
                }
            }
        }
    }

    override fun c(toPosition: Int, fromPosition: Int) {
        (delegate as s0_2).h(toPosition, fromPosition)
    }

    /**
     * Same last-item handling as t(), after i() instead of j().
     */
    override fun k(index: Int, range: Int) {
        val helper = delegate as s0_2
        helper.apply {
            i(index, range)
            val itemCount = c() - 1
            if (itemCount == index) {
                val previous = itemCount - 1
                if (previous >= 0) {
                    a_3.d(previous, 1, 1)
                }
            }
        }
    }

    override fun w(typePosition: Int, index: Int, value: Any?) {
        val target = delegate as s0_2
        target.a_3.d(typePosition, index, value)
    }

    /**
     * Values of the wrong type are ignored, as are empty strings for "xs" and the key "pn". An
     * unknown kind id becomes HeaderKind.UNKNOWN.
     */
    override fun visitValue(desc: AnnotationArgumentName, value: Any?) {
        val reader = delegate as HeaderReader?
        when (desc.asString()) {
            "k" -> if (value is Int) {
                val kind = HeaderKind.byId[value]
                reader!!.kind = kind ?: HeaderKind.UNKNOWN
            }
            "mv" -> if (value is IntArray) {
                reader!!.metadataVersion = value
            }
            "xs" -> if (value is String && value.isNotEmpty()) {
                reader!!.extraString = value
            }
            "xi" -> if (value is Int) {
                reader!!.extraInt = value
            }
            "pn" -> {}
        }
    }

    /**
     * "d1" and "d2" go to array slots 0 and 1. Any other array is skipped by returning null.
     */
    override fun visitArrayValue(desc: AnnotationArgumentName): ArrayVisitor? {
        val name = desc.asString()
        if ("d1" == name) return HeaderArrayVisitor(this, 0)
        if ("d2" == name) return HeaderArrayVisitor(this, 1)
        return null
    }

    override fun visitClassValue(tag: AnnotationArgumentName, o: ClassLiteral) {}
    override fun visitEnumValue(arg0: AnnotationArgumentName, arg1: ClassId, arg2: AnnotationArgumentName) {}

    override fun paddingEnd(helper: AppWidgetSizeHelper): Float {
        return (delegate as PaddingProvider).paddingEnd(helper)
    }

    override fun paddingBottom(helper: AppWidgetSizeHelper): Float {
        return (delegate as PaddingProvider).paddingBottom(helper)
    }

    /**
     * Unlike the other sides, start padding is not delegated and comes from helper.getPadding(0).
     */
    override fun paddingStart(helper: AppWidgetSizeHelper): Float {
        val level = PaddingLevel.`default_$backing$`
        return helper.getPadding(0)
    }

    override fun paddingTop(helper: AppWidgetSizeHelper): Float {
        return (delegate as PaddingProvider).paddingTop(helper)
    }

    override fun onItemChanged(newIndex: Int) {
        val helper = delegate as BatteryGraphPreviewFragment
        val usageData = helper.usageData
        // Selection and graphs change only once usage data is complete. Earlier calls are dropped,
        // not queued.
        if (usageData != null && usageData.isComplete()) {
            helper.selectedDayIndex = newIndex
            helper.refreshGraphs(newIndex, 24, false)
            helper.setSummaryText(helper.formatSummary(usageData, newIndex))
        }
    }

    override fun onRangeChanged(positionStart: Int, itemCount: Int) {}

    /**
     * Only CUSTOM_VIEW gets a view, the controller's child at index 1. A null delegate also gives
     * null.
     */
    override fun getViewForType(type: ViewType): View? {
        if (type == ViewType.CUSTOM_VIEW) {
            return (delegate as FloatingBottomController?)?.getChildAt(1)
        }
        return null
    }

    override fun handle() {
        val client = delegate as ScanCallback?
        if (client != null) {
            (client as SecurityBridgeServiceInFg).unbindConnection()
        }
    }

    fun getState(): LoadStatus? = (delegate as StateHolder).value as LoadStatus?

    fun setState(newState: LoadStatus) {
        // Compare-and-set loop: if another thread changed the holder between the read and
        // compareAndSet, the state is read again and the rule applied again.
        val holder = delegate as StateHolder
        var prevState: Any?
        var nextState: Any?
        do {
            prevState = holder.value
            val currentState = prevState as LoadStatus?
            nextState = currentState

            // Idle and initial states are always replaced, a progress state only by a higher level,
            // a done state is kept.
            val canReplace = nextState is IdleStatus || nextState == InitialStatus.DEFAULT
            // A progress state is replaced only by a higher level. At level 2, a new level 5 wins
            // and a new level 1 is dropped. A done state is written back unchanged. Any other
            // state throws.
            if (!canReplace) {
                if (nextState is ProgressStatus) {
                    nextState = if (newState.level > nextState.level) newState else nextState
                } else if (nextState !is DoneStatus) {
                    throw g0_2(0)
                }
            } else {
                nextState = newState
            }

            // Null is passed as Sentinels.NULL_VALUE on both sides of compareAndSet.
            val nullValue = Sentinels.NULL_VALUE
            if (prevState == null) prevState = nullValue
            if (nextState == null) nextState = nullValue

        } while (!holder.compareAndSet(prevState, nextState))
    }

    /**
     * Type 1 builds a FeatureViewModel and needs the fragment attached to an activity. Any other
     * type builds an EntryViewModel. A model class other than the expected one throws.
     */
    override fun create(modelClass: Class<*>): ModelBase {
        when (type) {
            1 -> {
                val fragment: k0_2 = delegate as FeatureFragment
                if (modelClass != FeatureViewModel::class.java || fragment.activity == null) {
                    throw UnsupportedOperationException("Unexpected class type")
                }
                val application: Application = fragment.activity!!.application
                val viewModel = FeatureViewModel(application)
                val featureController = FeatureController()
                featureController.repository = ItemRepository()
                featureController.primarySet = HashSet()
                featureController.secondarySet = HashSet()
                featureController.primaryData = ConfigLiveData()
                featureController.secondaryData = ConfigLiveData()
                featureController.lock = Any()
                featureController.flaggedLoader = ItemLoader(application.applicationContext, true)
                featureController.unflaggedLoader = ItemLoader(application.applicationContext, false)
                featureController.sorter = ItemSorter()
                val filter = ItemFilter()
                filter.target = null
                featureController.filter = filter
                viewModel.controller = featureController
                return viewModel
            }
            else -> {
                val fragment = delegate as EntryFragment
                if (modelClass != EntryViewModel::class.java) {
                    throw UnsupportedOperationException("Unexpected class type")
                }
                return EntryViewModel(fragment.requireActivity().application, fragment.entryKey, fragment.entryType)
            }
        }
    }

    /**
     * Type 20 wraps any allocation failure with a hint naming the class. Every other type throws
     * JsonIOException with the delegate as its message.
     */
    override fun construct(): Any? {
        when (type) {
            20 -> {
                val targetClass = delegate as Class<*>?
                return try {
                    UnsafeAllocator.INSTANCE.newInstance(targetClass)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of ${targetClass}. " +
                                "Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args " +
                                "constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> throw JsonIOException(delegate as String?)
        }
    }

    override fun visitNested(context: ClassId, name: AnnotationArgumentName): ArgumentVisitor? = null

    override fun visitEnd() {}

    override fun onResult(result: Any?) {
        val isAgreed = result as Boolean
        val holder = delegate as androidx.recyclerview.widget.e_2
        val config = holder.t as SATrackerConfig?
        if (isAgreed) {
            val context = holder.c as Context
            val tracker = SATracker.obtain(context, config!!)
            val smHelper = SmHelper(context, 10)
            tracker.enabled = true
            tracker.logger = smHelper
            val logQueue = (tracker.pendingEvents as NudgeBinding).queue as LinkedBlockingQueue<*>
            if (!logQueue.isEmpty()) {
                @Suppress("UNCHECKED_CAST")
                for (event in logQueue as LinkedBlockingQueue<StatEvent>) {
                    (tracker.logger as SmHelper).insertLog(event)
                }
                logQueue.clear()
            }
        }
    }

    override fun onInsetsReceived(insets: Insets) {
        val binding = delegate as GlanceSettingsBaseActivity
        Log.i(
            "SmWidget.Glance.Settings.Base",
            "${insets.top} , ${insets.bottom}, ${insets.left}, ${insets.right}"
        )

        binding.getBinding().contentBinding?.mboundView0?.setPadding(0, insets.top, 0, 0)

        (binding.getBinding().includedBinding?.first as FloatingToolbarLayout?)?.setPadding(0, insets.top, 0, 0)

        // Bottom insets are handled only when the owner needs them and they are positive. The work
        // is posted to the scroll view, not applied during this call.
        if (DisplayUtils.needsBottomPadding(binding) && insets.bottom > 0) {
            val scrollView = binding.getBinding().settingsFrame
            scrollView.post(UiTaskRunnable(4, binding, insets))
        }
    }
}
