/*
 * Groups several unrelated jobs in one class: each instance carries a kind code and two untyped
 * slots, first and second, that its constructor fills, and every method casts those slots to the
 * types it expects. A method therefore only works on an instance built for the matching kind; any
 * other instance fails with a ClassCastException or finds null. The jobs are walking a layout tree
 * to fire global-position callbacks, rebuilding qualified names from string and name tables,
 * erasing type-parameter upper bounds, building RAM and storage progress data for a widget,
 * handling two debug preference actions, and sending analytics log parameters after consent and
 * version checks.
 */
package androidx.compose.runtime

import app.bridge.SaConfiguration
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.preference.Preference
import d3.ProgressAnimation
import d3.TextAnimation
import app.analytics.util.AppUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.common.utils.AppRestrictUtil
import com.samsung.android.sm.dev.DCPreference
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import app.datausage.DataUsageHelper
import delegation.DelegatingNode
import descriptors.Collector
import descriptors.PackageFragment
import errors.ErrorKotlinType
import handlers.ActionHandler
import app.glance2.logDebug
import app.glance2.DatabaseFileUtil
import app.glance2.WidgetUtils
import hqm.HqmPackageProvider
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.text.Collator
import java.util.LinkedList
import layout.LayoutState
import layout.LayoutTreeNode
import layout.NodeCoordinators
import layout.PositionAwareNode
import app.velmelin.utils.VelmelinUtils
import app.widget.memory.RamUsageData
import metadata.NameStrings
import metadata.QualifiedNames
import modifier.ModifierNode
import names.NameResolver
import roles.TaskRole
import routine.RoutineTaskCallbackHolder
import scatter.MutableScatterTable
import scatter.ObjectArrayList
import serialization.MapSerializer
import anomaly.display.RangeUtils
import sorting.LabelComparator
import app.menu.util.SharedStateHolder
import storage.LockedStorageManager
import storage.MemoizedFunction
import app.testmenu.AbnormalAppTest
import app.testmenu.AnomalyBroadcastReceiver
import app.testmenu.DebugMenuCategory
import typeattrs.ErasureAttributes
import typeattrs.ProjectionComputer
import types.ComposeResult
import types.ErasureKey
import types.TypeFactory.Flexible
import co.Variance
import types.SimpleType
import types.StarProjection
import types.TypeSubstitutor
import types.TypeFactory
import types.UnwrappedType
import units.DecimalUnit
import vector.ObjectVector
import widget.progress.ProgressTextData
import widget.progress.AnimationProgressData

class g1_2 : TaskRole, NameResolver, ActionHandler, androidx.preference.p_2 {
    companion object {
        @JvmStatic
        fun dispatchPendingChanges(node: LayoutTreeNode) {
            // Pruning happens here: when a node's pendingDispatchCount is zero, neither it nor any
            // of its children are visited.
            if (node.pendingDispatchCount > 0) {
                // Callbacks fire only for a settled node (idle layout, nothing pending, active and
                // placed). Even when this check fails, the flag below is still cleared and the
                // children are still visited.
                if (node.layoutDelegate.layoutState == LayoutState.Idle && !node.isMeasurePending() &&
                    !node.isLayoutPending() && !node.isDeactivated && node.isPlaced()
                ) {
                    val head = node.nodes.head as ModifierNode
                    // The head's aggregateKindSet covers the head and the nodes after it, so when
                    // bit 0x100 is absent anywhere in the chain, the whole modifier walk is
                    // skipped.
                    if ((head.aggregateKindSet and 0x100) != 0) {
                        var current: ModifierNode? = head
                        while (current != null) {
                            if ((current.kindSet and 0x100) != 0) {
                                var target: ModifierNode? = current
                                var stack: ObjectVector? = null
                                // Walks one node and its delegates depth-first. Matching delegates
                                // beyond the first are parked in stack, and the loop ends once
                                // NodeCoordinators.pop returns null.
                                while (target != null) {
                                    if (target is PositionAwareNode) {
                                        // The kind value 256 passed here is the same bit (0x100)
                                        // that the masks test.
                                        target.onGloballyPositioned(NodeCoordinators.requireCoordinator(target, 256))
                                    } else if ((target.kindSet and 0x100) != 0 && target is DelegatingNode) {
                                        var delegate = target.delegateHead
                                        var count = 0
                                        // Counts matching delegates. Example with matching
                                        // delegates A, B and C: A becomes target; at B, A is
                                        // pushed, target is cleared and B is pushed; C is then
                                        // pushed, so count ends at 3 and the walk continues from
                                        // the stack.
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x100) != 0) {
                                                if (++count == 1) {
                                                    target = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = ObjectVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (target != null) {
                                                        stack.add(target)
                                                        target = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // A single matching delegate is visited next without using the stack.
                                        if (count == 1) continue
                                    }
                                    // Reached after a position-aware node, after a non-delegating
                                    // node, or after a delegating node with zero or several
                                    // matches.
                                    target = NodeCoordinators.pop(stack)
                                }
                            }
                            // Stops walking the chain once no later node carries the bit.
                            if ((current.aggregateKindSet and 0x100) == 0) break
                            current = current.child
                        }
                    }
                }
                // Cleared before recursing, so a child's dispatch never sees this node as still
                // pending.
                node.needsDispatch = false
                val children = node.children()
                val content = children.content
                val size = children.size
                for (index in 0 until size) {
                    dispatchPendingChanges(content[index] as LayoutTreeNode)
                }
            }
        }
    }

    /**
     * Selects which constructor built the instance and which branch of N, or which method, the
     * instance is valid for.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    /**
     * o1 goes into second and o2 into first. Kind 11's branch of N reads second as AbnormalAppTest
     * and first as Context, so such an instance is built as (11, test, context).
     */
    constructor(i: Int, o1: Any?, o2: Any?) {
        this.kind = i
        this.second = o1
        this.first = o2
    }

    constructor(ssh: SharedStateHolder, loader: RoutineTaskCallbackHolder) {
        this.kind = 6
        this.first = ssh
        this.second = loader
    }

    /**
     * Tables read by getString and buildNameSegments.
     */
    constructor(strings: NameStrings, qualifiedNames: QualifiedNames) {
        this.kind = 5
        this.first = strings
        this.second = qualifiedNames
    }

    /**
     * first holds a lazy value that getDefaultType reads as an ErrorKotlinType. second holds the
     * function from the storage manager that computeTypeForParameter calls with an ErasureKey.
     * Both are given this, so they can call back into the methods below.
     */
    constructor(projectionComputer: ProjectionComputer) {
        this.kind = 1
        val lazyMessage = LockedStorageManager("Type parameter upper bound erasure results")
        this.first = lazy(q1_2(3, this))
        this.second = lazyMessage.createMemoizedFunction(g_2(3, this))
    }

    constructor(app: Application, config: SaConfiguration?) {
        this.kind = 8
        this.first = app
        this.second = config
    }

    /**
     * AppRestrictUtil is built eagerly here, not on first use.
     */
    constructor(context: Context) {
        this.kind = 9
        this.first = context
        val appRestrictUtil = AppRestrictUtil(context)
        this.second = appRestrictUtil
    }

    /**
     * Only the preference and the context are kept; the else branch of N reads them back from
     * first and second in this order.
     */
    constructor(category: DebugMenuCategory, testAlertCondition: DCPreference, context: Context) {
        this.kind = 12
        this.first = testAlertCondition
        this.second = context
    }

    /**
     * The layout read by getProgressData and actions.
     */
    constructor(context: Context, viewConfig: WidgetConfig) {
        this.kind = 13
        this.first = context
        this.second = viewConfig
    }

    /**
     * Kind 3 gets a 16-slot node vector, kind 4 a reference vector with its queue, kind 7 leaves
     * both slots null, and kind 10 gets a collator plus a comparator bound to this instance. Every
     * other value gets two empty scatter tables, and assertEmptyMultiValue reads the second of
     * these.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            3 -> {
                this.first = ObjectVector(arrayOfNulls<LayoutTreeNode>(16))
            }
            4 -> {
                this.first = ObjectVector(arrayOfNulls<Reference<*>>(16))
                this.second = ReferenceQueue<Any>()
            }
            7 -> {
            }
            10 -> {
                this.first = Collator.getInstance()
                this.second = LabelComparator(2, this)
            }
            else -> {
                this.first = MutableScatterTable()
                this.second = MutableScatterTable()
            }
        }
    }

    /**
     * Both branches return true.
     */
    override fun N(preference: Preference): Boolean {
        when (this.kind) {
            11 -> {
                // These two strings are passed to buildHighCpuIntent as its argument array.
                val strArr = arrayOf("kill", "kill")
                val abnormalAppTest = this.second as AbnormalAppTest
                val context = this.first as Context
                context.sendBroadcast(
                    AbnormalAppTest.buildHighCpuIntent(abnormalAppTest, context, strArr)
                )
                return true
            }
            else -> {
                val intent = Intent()
                intent.component = ComponentName(
                    HqmPackageProvider.packageName(),
                    "com.samsung.android.sm.external.service.BeltaLorService"
                )
                val intentFilter = IntentFilter("com.samsung.android.sm.ACTION_RESULT")
                // The receiver is registered before the services are started, so replies to either
                // request can be received.
                val buildAnomalyBroadcastReceiver =
                    AnomalyBroadcastReceiver(this.first as DCPreference)
                val context = this.second as Context
                AppUtils.apiLevel
                context.registerReceiver(buildAnomalyBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
                // One intent is reused: its action is swapped between the two startService calls,
                // which sends two separate requests to the same component.
                intent.action = "com.samsung.android.sm.ACTION_VOC_BATTERY"
                context.startService(intent)
                intent.action = "com.samsung.android.sm.ACTION_VOC_RAM"
                context.startService(intent)
                Toast.makeText(context, R.string.settings_title_test_external_interface_voc_toast, Toast.LENGTH_LONG).show()
                return true
            }
        }
    }

    /**
     * Example: package segments [kotlin, collections] and class segments [Map, Entry] give
     * "kotlin/collections/Map.Entry". With no package segments the result is just "Map.Entry".
     */
    override fun buildQualifiedName(i: Int): String {
        val (packageSegs, classSegs) = buildNameSegments(i)
        val packagePart = classSegs.joinToString(".")
        return if (packageSegs.isEmpty()) packagePart else packageSegs.joinToString("/") + "/" + packagePart
    }

    override fun getDefaultFlags(): Int = 0

    /**
     * True when any record on the parent chain has kind ordinal 2.
     */
    override fun isFlagSet(i: Int): Boolean = buildNameSegments(i).third

    /**
     * Prefers the attributes' default type with star projections. It falls back to the lazy error
     * type when there is no default or the replacement gives null, and that fallback only exists
     * on kind 1 instances.
     */
    fun getDefaultType(typeAttr: ErasureAttributes): UnwrappedType {
        val typeQualifierDefault = typeAttr.defaultType
        if (typeQualifierDefault != null) {
            val starProjected = RangeUtils.replaceWithStarProjections(typeQualifierDefault)
            if (starProjected != null) return starProjected
        }
        return (this.first as Lazy<*>).value as ErrorKotlinType
    }

    fun computeTypeForParameter(typeParameter: PackageFragment, typeAttr: ErasureAttributes): ComposeResult {
        return (this.second as MemoizedFunction).invoke(ErasureKey(typeParameter, typeAttr)) as ComposeResult
    }

    /**
     * Always builds the current RAM data from the reporter's second array. Only i == 3 also
     * compares the third (before) and fourth (after) arrays to set up animations.
     */
    fun getProgressData(i: Int): AnimationProgressData {
        val context = this.first as Context
        val systemData = app.widget.util2.AppUtils.getDiagLogReporter(context)
        val widgetConfig = this.second as WidgetConfig
        // Refreshes the reporter's arrays before any of them is read.
        systemData.updateProgressSizeArray()
        val ramBefore = (systemData.first as RamUsageData)
            .buildRamSizeInfo(widgetConfig, systemData.second as Array<LongArray>)
        Log.d("SmWidget.Glance.ProgressDataRepository", "getRamProgressData: $ramBefore")
        Log.i("SmWidget.Glance.ProgressDataHelper", "Memory Size : $ramBefore")
        var ramBeforetextAnimated: TextAnimation? = null
        var ramAfterprogress: ProgressAnimation? = null

        // For any other i both animation fields stay null.
        if (i == 3) {
            val ramList = arrayOfNulls<ProgressTextData>(2)
            val systemData2 = app.widget.util2.AppUtils.getDiagLogReporter(context)
            val ramData = systemData2.first as RamUsageData
            ramList[0] = ramData.buildRamSizeInfo(widgetConfig, systemData2.third as Array<LongArray>)
            ramList[1] = ramData.buildRamSizeInfo(widgetConfig, systemData2.fourth as Array<LongArray>)
            Log.d("SmWidget.Glance.ProgressDataRepository", "getAnimationProgressData")
            val ramBefore2 = ramList[0]!!
            val ramAfter = ramList[1]!!
            val usageStringRamBefore = ramBefore2.usageValue
            val usageStringRamAfter = ramAfter.usageValue
            Log.i("SmWidget.Glance.ProgressDataHelper", "Text animation from $usageStringRamBefore, to $usageStringRamAfter")
            // Example: "3.2 GB" before and "2.8 GB" after gives a text animation; equal strings
            // leave it null.
            if (usageStringRamBefore != usageStringRamAfter) {
                ramBeforetextAnimated = TextAnimation(usageStringRamBefore, usageStringRamAfter)
            }
            val progressBefore = ramBefore2.progress
            val progressAfter = ramAfter.progress
            Log.i("SmWidget.Glance.ProgressDataHelper", "Progress animation from $progressBefore, to $progressAfter")
            // The same rule applies to the progress values: equal values give no progress
            // animation.
            if (progressBefore != progressAfter) {
                ramAfterprogress = ProgressAnimation(progressBefore, progressAfter)
            }
        }

        // The base data is ramBefore from the second array, not either of the before/after
        // entries.
        return AnimationProgressData(ramBefore, ramBeforetextAnimated, ramAfterprogress)
    }

    /**
     * An index outside the strings table throws.
     */
    override fun getString(i: Int): String {
        return (this.first as NameStrings).strings[i]
    }

    /** getProgressData under its short name. */
    fun g(i: Int): AnimationProgressData = getProgressData(i)

    /** actions under its short name. */
    fun h(): ProgressTextData = actions()

    /**
     * Requires kind 13.
     */
    fun actions(): ProgressTextData {
        val context = this.first as Context
        val repository = app.widget.util2.AppUtils.getDiagLogReporter(context)
        val config = this.second as WidgetConfig
        repository.updateProgressSizeArray()
        val usageData = repository.first as RamUsageData
        val storageList = repository.second as Array<LongArray>
        // Used only in the debug log. The text below calls the same getUsage again.
        val storageConfig = RamUsageData.getUsage(0, config.usageOption, storageList)
        // The percentage always uses usage option 0, while the short text uses the configured
        // option, so the two can describe different figures. Example: 64e9 / 128e9 = 0.5.
        val storageMax = RamUsageData.getUsage(0, 0, storageList).toFloat()
        val usableFileNodes = usageData.usableFileNodes.toFloat()
        // This is float division: a zero usableFileNodes gives Infinity, or NaN when the usage is
        // also zero.
        val storagePercentage = storageMax / usableFileNodes
        Log.i("SmWidget.Glance.WidgetSizeUtils", "getStoragePercent, storageSize : $storageMax, total :  $usableFileNodes, percent : $storagePercentage")
        val context2 = usageData.context as Context
        val storageShortSize = RamUsageData.getUsage(0, config.usageOption, storageList)
        val storageShortUnit = reading.DecimalUnits.INSTANCE
        val storageShortText = storageShortUnit.formatByteSize(context2, storageShortSize).text
        val fullStorageText = storageShortUnit.formatByteSize(context2, usageData.usableFileNodes).text
        val storageConfigOption = config.usageOption
        val storageDebugString = StringBuilder("-Storage usage option : ").apply {
            append(storageConfigOption)
            append(", getStorageSize:  ")
            append(storageConfig)
            append(", shortSizeString, ")
            append(storageShortText)
            append(", fullSizeString ")
            append(fullStorageText)
            append(", sizePercent : ")
            append(storagePercentage)
        }
        Log.i("SmWidget.Glance.WidgetSizeUtils", storageDebugString.toString())

        // Positional arguments: the percentage, then 0f, three empty strings, the short size text
        // and the full size text.
        val storageMemoryInfo = ProgressTextData(
            storagePercentage,
            0f,
            "",
            "",
            "",
            storageShortText,
            fullStorageText
        )

        Log.d("SmWidget.Glance.ProgressDataRepository", "getStorageProgressData: $storageMemoryInfo")
        Log.i("SmWidget.Glance.ProgressDataHelper", "Storage Size : $storageMemoryInfo")
        return storageMemoryInfo
    }

    /**
     * Only valid on kind 1. An empty list, or a first bound whose declaration is neither a
     * Collector nor a PackageFragment, gives an empty set.
     */
    fun collectUpperBoundTypes(
        substitutor: TypeSubstitutor,
        list: List<ComposeResult>,
        typeAttr: ErasureAttributes
    ): Set<ComposeResult> = buildSet {
        val iterator = list.iterator()
        // Only the first bound in the list is examined.
        if (iterator.hasNext()) {
            val upperBound = iterator.next()
            val cls = upperBound.typeConstructor().declaration()
            // For a class bound, each type argument is kept only when it exists at the parameter's
            // index, the parameter is not in visitedTypeParameters, and the substitution has a
            // projection for the argument's type. Otherwise it becomes a star projection; for
            // example List<E> with no projection for E becomes List<*>.
            if (cls is Collector) {
                val visited = typeAttr.visitedTypeParameters
                val unwrapped = upperBound.unwrap()
                val erased: UnwrappedType = when (unwrapped) {
                    is Flexible -> {
                        var lowBound = unwrapped.lower
                        if (!lowBound.typeConstructor().parameters.isEmpty() && lowBound.typeConstructor().declaration() != null) {
                            lowBound = TypeFactory.replaceArguments(
                                lowBound,
                                lowBound.typeConstructor().parameters.map { parameter ->
                                    val argument = upperBound.arguments().getOrNull(lowBound.typeConstructor().parameters.indexOf(parameter))
                                    val contains = visited != null && visited.contains(parameter)
                                    if (argument != null && !contains &&
                                        substitutor.substitution().projectionFor(argument.type) != null
                                    ) argument
                                    else StarProjection(parameter)
                                },
                                null,
                                2
                            )
                        }
                        var highBound = unwrapped.upper
                        if (!highBound.typeConstructor().parameters.isEmpty() && highBound.typeConstructor().declaration() != null) {
                            highBound = TypeFactory.replaceArguments(
                                highBound,
                                highBound.typeConstructor().parameters.map { parameter ->
                                    val argument = upperBound.arguments().getOrNull(highBound.typeConstructor().parameters.indexOf(parameter))
                                    val contains = visited != null && visited.contains(parameter)
                                    if (argument != null && !contains &&
                                        substitutor.substitution().projectionFor(argument.type) != null
                                    ) argument
                                    else StarProjection(parameter)
                                },
                                null,
                                2
                            )
                        }
                        TypeFactory.flexibleType(lowBound, highBound)
                    }
                    is SimpleType -> {
                        if (!unwrapped.typeConstructor().parameters.isEmpty() && unwrapped.typeConstructor().declaration() != null) {
                            TypeFactory.replaceArguments(
                                unwrapped,
                                unwrapped.typeConstructor().parameters.map { parameter ->
                                    val argument = upperBound.arguments().getOrNull(unwrapped.typeConstructor().parameters.indexOf(parameter))
                                    val contains = visited != null && visited.contains(parameter)
                                    if (argument != null && !contains &&
                                        substitutor.substitution().projectionFor(argument.type) != null
                                    ) argument
                                    else StarProjection(parameter)
                                },
                                null,
                                2
                            )
                        } else {
                            unwrapped
                        }
                    }
                    else -> throw androidx.fragment.app.h0_2(0)
                }
                // Enhancement is copied from the original unwrapped type before substituting in
                // out-variance.
                add(substitutor.substitute(TypeFactory.inheritEnhancement(erased, unwrapped), Variance.OUT_VARIANCE))
            } else if (cls is PackageFragment) {
                // A type parameter already being visited resolves to the default type instead of
                // recursing, which ends cycles such as T : Comparable<T>. An unvisited parameter
                // recurses into its own bounds.
                val visited = typeAttr.visitedTypeParameters
                if (visited != null && visited.contains(cls)) {
                    add(getDefaultType(typeAttr))
                } else {
                    addAll(collectUpperBoundTypes(substitutor, cls.upperBounds, typeAttr))
                }
            }
        }
    }

    /**
     * Follows parentIndex until -1 and prepends each name, so the root comes first. Example: Entry
     * (kind 0, parent 1), then Map (kind 0, parent 0), then kotlin (kind 1, parent -1) gives
     * ([kotlin], [Map, Entry], false). The chain must reach -1; a cycle keeps the loop running.
     */
    fun buildNameSegments(i: Int): Triple<List<String>, List<String>, Boolean> {
        val sourcePath = LinkedList<String>()
        val section = LinkedList<String>()
        var hasEffect = false
        var localBuilt = i
        while (localBuilt != -1) {
            val record = (this.second as QualifiedNames).entries[localBuilt]
            val anno = (this.first as NameStrings).strings[record.shortNameIndex]
            // A record with a null kind throws here, and an ordinal above 2 throws the exception
            // below.
            when (record.kind!!.ordinal) {
                0 -> {
                    section.addFirst(anno)
                }
                1 -> {
                    sourcePath.addFirst(anno)
                }
                2 -> {
                    section.addFirst(anno)
                    hasEffect = true
                }
                else -> throw androidx.fragment.app.h0_2(0)
            }
            localBuilt = record.parentIndex
        }
        return Triple(sourcePath, section, hasEffect)
    }

    /**
     * Returns normally only when the key is absent or maps to an empty ObjectArrayList. A value of
     * another type throws ClassCastException, and a non-empty list throws NullPointerException
     * when its first element is null, otherwise ClassCastException.
     */
    fun assertEmptyMultiValue(key: e1_2) {
        val existing = (this.second as MutableScatterTable).get(key)
        if (existing != null) {
            if (existing !is ObjectArrayList) throw ClassCastException()
            val content = existing.content
            if (existing.size > 0) {
                if (content[0] == null) {
                    throw NullPointerException("null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap")
                }
                throw ClassCastException()
            }
        }
    }

    override fun run() {
        // The parameter map comes from first and the loader from second.
        val params = this.first as MutableMap<String, String?>?
        val loader = this.second as androidx.recyclerview.widget.e_2
        val isAvailable = androidx.recyclerview.widget.e_2.b(loader)
        val strategy = loader.d as SaConfiguration
        val ctx = loader.t as Context

        // Unavailability ends the call before params is touched.
        if (!isAvailable) return

        // With an agent version code below 710000000, sending needs user agreement, and pd and ps
        // are removed from the map first.
        if (710000000 > DatabaseFileUtil.getAgentVersionCode(ctx)) {
            if (!strategy.userAgreement.isAgreed()) {
                logDebug("user do not agree")
                return
            }
            params!!.remove("pd")
            params.remove("ps")
        }

        if (params != null && !params.isEmpty()) {
            if (DataUsageHelper.cachedIndex < 2) {
                if (TextUtils.isEmpty(null)) {
                    logDebug("did is empty")
                    return
                }
            }

            // A pp message is not sent as a log. Its entries, without t, are written to the shared
            // preferences, and then a property log is sent.
            if ("pp" == params["t"]) {
                params.remove("t")
                val prefs = ctx.getSharedPreferences(na.ResourceHelper.withProcessSuffix("SAProperties"), Context.MODE_PRIVATE)
                for ((k, v) in params) {
                    // An empty value deletes the stored key instead of storing an empty string.
                    // Each entry is applied with its own edit.
                    if (TextUtils.isEmpty(v)) {
                        prefs.edit().remove(k).apply()
                        continue
                    }
                    prefs.edit().putString(k, v).apply()
                }
                app.widget.util2.AppUtils.sendPropertyLog(ctx, strategy)
                return
            }

            if ("ev" == params["t"]) {
                val evType = params["et"]
                // The event type is compared as the strings "10" and "11".
                if (evType != null && (evType == 10.toString() || evType == 11.toString())) {
                    val guid = ctx.getSharedPreferences(na.ResourceHelper.withProcessSuffix("SAProperties"), Context.MODE_PRIVATE)
                        .getString("guid", "")
                    // If no guid is stored, cd is left as it was.
                    if (!TextUtils.isEmpty(guid)) {
                        val oldPd = params["cd"]
                        val newPd: MutableMap<String, String>
                        if (TextUtils.isEmpty(oldPd)) {
                            newPd = HashMap()
                        } else {
                            val parsed = HashMap<String, String>()
                            // Entries are separated by \u0004, key and value by \u0005.
                            val pairs = oldPd!!.split("\u0004").dropLastWhile { it.isEmpty() }
                            for (pair in pairs) {
                                val parts = pair.split("\u0005").dropLastWhile { it.isEmpty() }
                                if (parts.size > 1) {
                                    parsed[parts[0]] = parts[1]
                                }
                            }
                            newPd = parsed
                        }
                        // Overwrites any guid already present in cd.
                        newPd["guid"] = guid!!
                        params["cd"] = DatabaseFileUtil.makeDelimitedString(2, MapSerializer.serialize(newPd))
                    }
                }
            }

            // Every other message type, and ev messages with any other event type, reach here with
            // the map unchanged apart from the earlier pd/ps removal.
            VelmelinUtils.getInstance(loader.c as Application, DataUsageHelper.cachedIndex, strategy)!!.sendLog(params)
            return
        }

        // Reached when params is null or empty.
        logDebug("Failure to send Logs : No data")
    }
}
