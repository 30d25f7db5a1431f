/*
 * Multiplexes one class over many unrelated roles, chosen by the integer kind that each
 * constructor fixes. The roles are: status-text presenters that build, animate and remove
 * TextViews in a layout (kinds 2 and 3, plus the default branch that kind 4 relies on); a policy
 * client that registers a token, fetches a policy and returns it as text (kind 1); a class-file
 * annotation and constant loader keyed by member signatures (kind 5); a picker list submitter
 * (kind 6); history and anomaly-app loaders (kinds 7 and 8); and plain view holders (kinds 9 and
 * 10). The untyped fields view, state, value, context, parent and holder carry different objects
 * per kind, so each method casts them and works only on an instance built by the matching
 * constructor. Text methods share the running AnimatorSet in state, annotation methods share the
 * finder in value, the MetadataVersion in state and the memoized storage in context, and the
 * policy methods hand fetchData's results to getData through state and view.
 */
package dashboard.status

import app.datausage.ScpmResults
import app.format.StringUtils
import enums.EnumOrdinals
import app.picker.viewdata.AppInfoViewData
import app.picker.viewdata.ViewItem
import com.samsung.android.sm.logging.EventLogger
import device.scpm.ScpmResult
import device.scpm.PrefsStore
import app.excepted.ui.TypeList
import dashboard.model.DashboardItem
import app.menu.util.StatusTextPresenter
import app.menu.util.StatusTextUtils
import deserializer.AnnotationDeserializer
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.icu.text.AlphabeticIndex
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
import androidx.appcompat.widget.SeslSwitchBar
import androidx.compose.runtime.a_2
import androidx.compose.runtime.g1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.picker.controller.strategy.Strategy
import types.KotlinType
import b8.AnnotationCollector
import glance.widget.util.ClassFinders
import cl.Signatures
import cn.BinarySource
import cn.ConstantSelectors
import cn.MemberAnnotationStorage
import cn.MetadataVersions
import cn.PropertyElementKind
import cn.SignatureKey
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.l_2
import com.samsung.android.lool.R
import com.samsung.android.sm.anomaly.data.AnomalyAppData
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.sm.common.visualeffect.interpolator.Custom16
import com.samsung.android.sm.common.visualeffect.interpolator.Custom22
import com.samsung.android.sm.common.visualeffect.interpolator.Custom33
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut33
import com.samsung.android.sm.common.visualeffect.progress.ProgressBar
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.score.ui.animation.AnimatedLinearLayout
import protos.AnnotationProto
import protos.ConstructorProto
import protos.EnumEntryProto
import protos.FunctionProto
import protos.PropertyProto
import en.ProtoClassKind
import protos.TypeParameterProto
import protos.TypeProto
import protos.ValueParameterProto
import f2.ConstrainedLayoutParams
import g4.PickerLog
import gm.SpecialAnnotations
import metadata.MetadataVersion
import metadata.NameResolver
import gn.ProtoFlags
import gn.Version
import app.velmelin.utils.GradientTextHelper
import hm.TypeChecks
import hn.JvmProtoExtensions
import hn.PropertySignatureProto
import i4.ConvertConfig
import `in`.ClassNames
import `in`.JvmProtoUtil
import finder.KotlinClassFinder
import java.io.BufferedReader
import java.io.FileReader
import java.util.Collections
import java.util.Locale
import naming.ClassIdentifier
import names.SimpleName
import ka.ScpmClient
import scpm.ScpmLog
import app.analytics.util.PackageVersionUtils
import km.Descriptors
import descriptors.SourceElement
import proto.ExtendableMessage
import proto.Message
import la.ScpmPolicy
import issuehistory.CareReportHistoryDao
import lg.HistoryStore
import app.obnerel.DisplayUtils
import module.ModuleDescriptor
import app.glance2.AnnotationScanner
import app.runner.ProtoUtils
import on.ByteConstant
import on.Constant
import on.ConstantValues
import on.ErrorConstant
import on.IntConstant
import on.LongConstant
import on.ShortConstant
import on.UnsignedConstant
import annotation.AnnotationSource
import finder.ReflectKotlinClass
import classes.ClassIds
import app.provider.contract.AppIssueHistoryColumns
import tm.AnnotationIds
import v3.LiveValue
import app.exclusion.AppCheckListener
import anomaly.display.MissingClasses
import anomaly.display.PropertySignatures
import wb.AnomalyRepository
import compose.AnnotationConstantLoader
import compose.ClassAnnotationLoader
import compose.ClassContainer
import model.apps.AppListState
import model.apps.UiEvent
import storage.MemoizedFunction
import storage.LockedStorageManager

/**
 * Holder shared by several small helpers; [kind] selects which one an instance acts as,
 * and the generic fields keep that helper's state.
 */
class StatusPresenter : StatusTextPresenter, AnnotationConstantLoader, ClassAnnotationLoader {
    /**
     * Role selector, set once per constructor; the text methods give kinds 2 and 3 their own
     * branches, and every other value falls into a default branch that expects kind 4's
     * ConstraintLayout setup.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Per kind: the TextView for kinds 3 and 4, the gradient colors for kind 2, the checked-key
     * set for kind 8, the AnnotationDeserializer for kind 5, the ScpmResult written by fetchData
     * for kind 1, and the first part of the operator code in the default constructor branch.
     */
    @JvmField
    var view: Any? = null

    /**
     * Holds the running AnimatorSet for the text kinds so cancelAnimation can stop it, the
     * MetadataVersion for kind 5, the raw fetch result for kind 1, the AppCheckListener for kind
     * 8, and the rest of the operator code in the default branch.
     */
    @JvmField
    var state: Any? = null

    /**
     * Current or pending text for the text kinds, the class finder for kind 5, the policy name for
     * kind 1, the mutable item list for kind 6, the DAO for kind 7 and the Context for kind 8.
     */
    @JvmField
    var value: Any? = null

    /**
     * Fixed at construction: a Context for the text and policy kinds, the memoized annotation
     * storage function for kind 5, a read-only view of value's list for kind 6, a HistoryStore for
     * kind 7 and a LiveValue for kind 8.
     */
    @JvmField
    val context: Any?

    @JvmField
    val parent: Any?

    @JvmField
    var holder: Any? = null

    /**
     * Kinds 7 and 8 build their repositories and LiveValues here. Any other kind, including the 0
     * that getInstance passes, collects device facts: the locale language in value, the OS release
     * in context, the model in parent, the incremental build in holder, and an operator code split
     * between view and state. Kind 7 and the default branch dereference context with !!, so a null
     * Context throws there.
     */
    constructor(context: Context?, kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                holder = context
                value = CareReportHistoryDao(context)
                val store = HistoryStore()
                store.context = context
                store.contentResolver = context!!.contentResolver
                this.context = store
                parent = AnomalyRepository()
                view = LiveValue<Any?>()
                state = LiveValue<Any?>()
            }

            8 -> {
                holder = AppListState()
                view = HashSet<Any?>()
                state = AppCheckListener(this)
                value = context
                this.context = LiveValue<Any?>()
                parent = AnomalyRepository()
            }

            else -> {
                view = ""
                state = ""
                value = context!!.resources.configuration.locale.language
                this.context = Build.VERSION.RELEASE
                parent = Build.MODEL
                holder = Build.VERSION.INCREMENTAL
                // If no telephony service is returned, the manager is null, and view and state
                // stay as the empty strings set above.
                val telephonyManager = context.getSystemService("phone") as TelephonyManager?
                // MCC and MNC are only read from a ready SIM
                if (telephonyManager != null && telephonyManager.simState == 5) {
                    val simOperator = telephonyManager.simOperator
                    // The first three characters go to view and the rest go to state; for example,
                    // an operator string 310260 gives view 310 and state 260. Strings shorter than
                    // three characters keep the empty defaults.
                    if (simOperator != null && simOperator.length >= 3) {
                        view = simOperator.substring(0, 3)
                        state = simOperator.substring(3)
                    }
                }
            }
        }
    }

    /**
     * Kind 6: value is the mutable item list that submitList refills, and context is an
     * unmodifiable view over that same list, so readers of context see each refill. parent
     * collects the picker entries that submitList notifies, and holder is the conversion strategy.
     */
    constructor(strategy: Strategy) {
        kind = 6
        val items = ArrayList<Any?>()
        value = items
        val readOnlyItems = Collections.unmodifiableList(items)
        context = readOnlyItems
        parent = ArrayList<Any?>()
        holder = strategy
        view = ArrayList<Any?>()
    }

    /**
     * Kind 5: the finder in value and MetadataVersion.DEFAULT in state feed every findBinaryClass
     * lookup. context is the function from createMemoizedFunction, which
     * findAndLoadMemberAnnotations invokes with a binary class and reads as
     * MemberAnnotationStorage. view deserializes annotation protos for getFunctions and
     * getTypeAliases, and parent is the module used for cross-module class lookup and constant
     * creation.
     */
    constructor(module: ModuleDescriptor, missingClasses: MissingClasses, storage: LockedStorageManager, finder: KotlinClassFinder) {
        kind = 5
        value = finder
        context = storage.createMemoizedFunction(androidx.compose.runtime.g_2(6, this))
        parent = module
        holder = missingClasses
        view = AnnotationDeserializer(module, missingClasses)
        state = MetadataVersion.DEFAULT
    }

    /**
     * Kind 4: ensureTextView adds its single TextView to the ConstraintLayout in parent, and
     * holder keeps the status colors that are applied as a gradient after each text change.
     */
    constructor(appContext: Context?, layout: ConstraintLayout?) {
        kind = 4
        context = appContext
        parent = layout
        holder = StatusTextUtils.getStatusColors(appContext)
    }

    /**
     * Kind 3: the two gradient colors come from color resources, or StatusTextUtils.DEFAULT_COLORS
     * is used when no Context is given.
     */
    constructor(appContext: Context?, layout: AnimatedLinearLayout?) {
        kind = 3
        context = appContext
        parent = layout
        holder = if (appContext == null) StatusTextUtils.DEFAULT_COLORS
        else intArrayOf(
            appContext.getColor(R.color.dashboard_status_good_gradient_start_color),
            appContext.getColor(R.color.dashboard_status_good_gradient_end_color)
        )
    }

    /**
     * Kind 1: policy client. parent.first is the configuration client and parent.second the registration
     * client. holder holds the preferences with the token, and value is the policy name. fetchData
     * later fills state with the raw result and view with ScpmResult.
     */
    constructor(appContext: Context, policyName: String?) {
        kind = 1
        context = appContext
        val apis = g1_2(7)
        apis.first = ScpmClient(appContext, "ConfigurationApi")
        apis.second = ScpmClient(appContext, "RegistrationApi")
        parent = apis
        // The preferences keep the registration token; register does nothing while a token is
        // stored, and getData clears it to force a new registration.
        holder = PrefsStore(appContext, 0)
        value = policyName
    }

    /**
     * Kind 2: each shown text becomes one LinearLayout added to parent and kept in holder by
     * buildTextViews, while view keeps the gradient colors spread across that layout's children.
     */
    constructor(appContext: Context?, layout: ViewGroup?) {
        kind = 2
        context = appContext
        parent = layout
        view = StatusTextUtils.getGradientColors(appContext)
    }

    constructor(
        container: RoundedCornerLinearLayout?,
        title: TextView?,
        divider: View?,
        summary: TextView?,
        animationView: LottieAnimationView?,
        actionLayout: RoundedCornerLinearLayout?,
        item: DashboardItem?,
        switchBar: SeslSwitchBar?
    ) {
        kind = 9
        value = container
        context = title
        parent = divider
        holder = animationView
        view = actionLayout
        state = item
    }

    constructor(
        title: TextView?,
        progressBar: ProgressBar?,
        seslProgressBar: SeslProgressBar?,
        first: TextView?,
        second: TextView?,
        third: TextView?
    ) {
        kind = 10
        value = title
        context = progressBar
        parent = seslProgressBar
        holder = first
        view = second
        state = third
    }

    /**
     * Called by register right after a new token is saved. Sends the token, app id, installed app
     * version and receiver package to the configuration client's initialize provider call.
     * Exceptions from building or sending the request are logged and turned into a result through
     * ScpmResults.fromException, so the flow still reaches the final log line.
     */
    fun initialize(token: String?) {
        val appVersion = PackageVersionUtils.getVersion(context as Context, "com.samsung.android.lool").toString()
        val configurationApi = (parent as g1_2).first as ScpmClient
        val tag = configurationApi.tag
        ScpmLog.logInfo(tag, "initialize : YOUR_SCPM_APP_ID, appVer : $appVersion")
        var result: l_2
        try {
            val bundle = Bundle()
            bundle.putString("token", token)
            bundle.putString("appId", "YOUR_SCPM_APP_ID")
            bundle.putString("version", appVersion)
            bundle.putString("receiverPackageName", "com.samsung.android.lool")
            result = ScpmResults.fromBundle(
                configurationApi.callProvider("initialize", (configurationApi.context as Context).packageName, bundle),
                null
            )
        } catch (e: Exception) {
            ScpmLog.logError(tag, "cannot register package : " + e.message)
            result = ScpmResults.fromException(e)
        }
        // Only field a of the result is logged; the result is not stored or returned.
        StringUtils.logWithInt(StringBuilder("Scpm initialize result : "), result.a, "DcScpmHelper")
    }

    /**
     * True when the checked-key set in view contains every item's key. An empty list gives true,
     * which loadApps then records as allChecked. Any element that is not AppData throws on the
     * cast.
     */
    fun allAppsAllowed(list: ArrayList<*>): Boolean {
        for (item in list) {
            if (!(view as HashSet<*>).contains((item as AppData).getKey())) {
                return false
            }
        }
        return true
    }

    /**
     * Only nested classes whose short name is Container are candidates. Their binary class is
     * found with the kind 5 finder and metadata version, and the result is true if any declared
     * annotation maps to the REPEATABLE id. A top-level class, a missing class file or no matching
     * annotation gives false.
     */
    fun isRepeatableContainer(classId: ClassIdentifier): Boolean {
        if (classId.getOuterClassId() != null && classId.getShortClassName().asString() == "Container") {
            val binaryClass = ClassFinders.find(value as KotlinClassFinder, classId, state as MetadataVersion)
            if (binaryClass != null) {
                val specialAnnotations = SpecialAnnotations.CLASS_IDS
                val klass = binaryClass.klass
                var found = 0
                for (annotation in klass.declaredAnnotations) {
                    if (ClassIds.fromClass(annotation.annotationClass.java) == AnnotationIds.REPEATABLE) {
                        found = 1
                    }
                }
                if (found != 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Resolves the annotation class across the module in parent, passing the MissingClasses in
     * holder, and returns an AnnotationCollector built from this loader, the found descriptor,
     * classId, the shared result list and the source.
     */
    fun loadAnnotation(classId: ClassIdentifier?, source: SourceElement?, result: MutableList<Any?>): AnnotationCollector {
        val descriptor = Descriptors.findClassAcrossModule(parent as ModuleDescriptor, classId, holder as MissingClasses)
        return AnnotationCollector(this, descriptor, classId, result, source)
    }

    fun loadAnnotationIfNotSpecial(
        classId: ClassIdentifier?,
        source: AnnotationSource?,
        result: MutableList<Any?>
    ): AnnotationCollector? {
        // Ids in SpecialAnnotations.CLASS_IDS get no collector, so loadClassAnnotations does not
        // visit them.
        if (SpecialAnnotations.CLASS_IDS.contains(classId)) {
            return null
        }
        return loadAnnotation(classId, source, result)
    }

    /**
     * Finds the binary class that holds the property, falling back to the container's own binary
     * source. It builds the member signature for the accessor kind (2 from loadGetterConstant, 3
     * from loadSetterConstantValue), then applies selector to that class's memoized storage and
     * the signature. A missing class, signature or constant gives null.
     */
    fun loadConstantValue(
        container: a_2,
        proto: PropertyProto,
        kind: Int,
        expectedType: KotlinType?,
        selector: Function2<Any?, Any?, Any?>
    ): Any? {
        // Passes true for both the property and field flags, as findAndLoadMemberAnnotations names
        // them, together with the const flag and the moved-from-companion flag read from proto.
        var binaryClass: ReflectKotlinClass? = ProtoUtils.findBinaryClass(
            container,
            true,
            true,
            ProtoFlags.CONST_FLAG.get(proto.flags),
            JvmProtoUtil.isFromCompanion(proto),
            value as KotlinClassFinder,
            state as MetadataVersion
        )
        if (binaryClass == null) {
            if (container is ClassContainer) {
                val source = container.source
                val binarySource: BinarySource? = if (source is BinarySource) source else null
                binaryClass = if (binarySource != null) binarySource.binaryClass else null
            } else {
                binaryClass = null
            }
        }
        if (binaryClass != null) {
            // The class's metadata version is compared with MetadataVersions.REFERENCE by major,
            // minor and patch, and the outcome is passed to computeMemberSignature as
            // metadataSupported.
            val version: Version = binaryClass.header.metadataVersion
            val required = MetadataVersions.REFERENCE
            val supported = version.isAtLeast(required.major, required.minor, required.patch)
            val signature = computeMemberSignature(
                proto,
                container.b as NameResolver,
                container.c as TypeList?,
                kind,
                supported
            )
            if (signature != null) {
                var constant = selector.invoke((context as MemoizedFunction).invoke(binaryClass), signature)
                if (constant != null) {
                    // unsigned types keep their value but get an unsigned constant
                    if (TypeChecks.isUnsigned(expectedType)) {
                        constant = constant as Constant
                        if (constant is ByteConstant) {
                            return UnsignedConstant((constant.value as Number).toByte())
                        }
                        if (constant is ShortConstant) {
                            return UnsignedConstant((constant.value as Number).toShort())
                        }
                        if (constant is IntConstant) {
                            return UnsignedConstant((constant.value as Number).toInt())
                        }
                        if (constant is LongConstant) {
                            return UnsignedConstant((constant.value as Number).toLong())
                        }
                    }
                    // Constants of other types, or any constant whose expected type is not
                    // unsigned, are returned as the selector produced them.
                    return constant
                }
            }
        }
        return null
    }

    /**
     * Builds a masked property signature and looks up its annotations. PROPERTY uses mask 40 with
     * only the property flag set; both field kinds use mask 48 with the field flag, and they
     * accept the signature only when its containing $delegate agrees with the requested kind. If
     * no signature can be built, the result is an empty list.
     */
    fun loadPropertyAnnotations(
        container: a_2,
        proto: PropertyProto,
        elementKind: PropertyElementKind
    ): List<Any?> {
        val typeTable = container.c as TypeList?
        val nameResolver = container.b as NameResolver
        val isConst = ProtoFlags.CONST_FLAG.get(proto.flags)
        val movedFromCompanion = JvmProtoUtil.isFromCompanion(proto)
        if (elementKind == PropertyElementKind.PROPERTY) {
            val signature = PropertySignatures.getSignatureMasked(proto, nameResolver, typeTable, 40)
                ?: return emptyList()
            return findAndLoadMemberAnnotations(container, signature, true, false, isConst, movedFromCompanion)
        }
        val signature = PropertySignatures.getSignatureMasked(proto, nameResolver, typeTable, 48)
            ?: return emptyList()
        // Example: a field signature named x$delegate is returned for DELEGATE_FIELD but gives an
        // empty list for BACKING_FIELD, and a plain x field gives the opposite.
        if (signature.signature.contains("\$delegate") != (elementKind == PropertyElementKind.DELEGATE_FIELD)) {
            return emptyList()
        }
        return findAndLoadMemberAnnotations(container, signature, true, true, isConst, movedFromCompanion)
    }

    /** register() under the name the SCPM services call. */
    fun registerPolicy(): Boolean = register()

    /** getData() under the name the SCPM services call. */
    fun getScpmData(): String = getData()

    /**
     * Requests a token from the registration client only when none is stored. When a is 1, the
     * token is saved with apply, initialize runs with it, an event is logged and true is returned.
     * Any other code is logged with its message and returns false, and exceptions also return
     * false.
     */
    fun register(): Boolean {
        val appContext = context as Context?
        val policyName = value as String?
        Log.i("DcScpmHelper", "register")
        val scpmPreferences = holder as PrefsStore
        // This early false is why getData clears the token before calling register again.
        if (!scpmPreferences.preferences.getString("scpm_token", "").equals("")) {
            Log.i("DcScpmHelper", "DC already has the token. skip.")
            return false
        }
        try {
            val result = ((parent as g1_2).second as ScpmClient).register()
            val code = result.a
            val message = result.c as String?
            val token = result.d
            Log.i("DcScpmHelper", "PolicyName:" + policyName + ", Scpm register result : " + code)
            // The saved token is what fetchData reads on its next call, including getData's retry
            // after re-registration.
            if (code == 1) {
                val editor = scpmPreferences.editor
                editor.putString("scpm_token", token)
                editor.apply()
                initialize(token)
                EventLogger(appContext)
                    .log("DC.SCPM", "PolicyName:" + policyName + ", regi succeed",
                        System.currentTimeMillis())
                return true
            }
            EventLogger(appContext)
                .log("DC.SCPM", "PolicyName:" + policyName + ", regi failed. " + code + " with " + message,
                    System.currentTimeMillis())
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Kind 8 refresh: loads anomaly apps with argument 1 from the repository and converts them to
     * AppData. It replaces the state's app list in place and sets allChecked when every key is in
     * the checked set, which is also true for an empty list. It then hands the same set to the
     * state and posts UiEvent(1, state) to the LiveValue in context.
     */
    fun loadApps() {
        val apps = toAppDataList((parent as AnomalyRepository).getAnomalyApps(value as Context?, 1))
        val listState = holder as AppListState
        val stateApps = listState.apps
        stateApps.clear()
        stateApps.addAll(apps)
        listState.allChecked = allAppsAllowed(apps)
        listState.setCheckedKeys(view as HashSet<*>?)
        (context as LiveValue<Any?>).post(UiEvent(1, listState))
    }

    /**
     * Kind 6: the strategy is cleared and then converts the raw list, and the result replaces the
     * shared item list in place, so the read-only view in context shows it too. Each registered
     * entry then has its adapter refilled and its section index rebuilt before its callback runs.
     * An entry whose picker view has no adapter holder still has its callback run.
     */
    @Suppress("UNCHECKED_CAST")
    fun submitList(list: ArrayList<*>?, options: ConvertConfig?) {
        val strategy = holder as Strategy
        strategy.`clear$picker_app_release`()
        val elements: List<ViewItem> = strategy.`convert$picker_app_release`(list, options)
        val items = value as ArrayList<Any?>
        items.clear()
        items.addAll(elements)
        for (item in parent as ArrayList<*>) {
            val entry = item as androidx.picker.widget.e_2
            val pickerView = entry.a
            val callback = entry.b
            val adapterHolder = pickerView.Y2
            if (adapterHolder != null) {
                val adapter = adapterHolder.adapter
                PickerLog.debug(adapter, "submitList list=" + items.size)
                val adapterItems = adapter.items
                adapterItems.clear()
                adapterItems.addAll(items)
                val displayItems = adapter.displayItems
                val sectionPositions = adapter.sectionPositions
                sectionPositions.clear()
                val sections = ArrayList<String>()
                // An empty locale list falls back to English, so AlphabeticIndex always gets a
                // primary locale.
                var locales = adapter.context.resources.configuration.locales
                if (locales.size() == 0) {
                    locales = LocaleList(Locale.ENGLISH)
                }
                var position = 0
                // The first locale defines the index; the remaining locales and English are added
                // only as extra labels.
                val index = AlphabeticIndex<Any?>(locales.get(0))
                val size = locales.size()
                for (i in 1 until size) {
                    index.addLabels(locales.get(i))
                }
                index.addLabels(Locale.ENGLISH)
                val immutableIndex = index.buildImmutableIndex()
                // sectionForPosition is sized from displayItems rather than the items just copied
                // in, and positions holding something other than AppInfoViewData keep 0.
                adapter.sectionForPosition = IntArray(displayItems.size)
                // one section per first-seen index label, each item mapped to its section
                while (position < displayItems.size) {
                    val viewData = displayItems.get(position) as ViewItem
                    if (viewData is AppInfoViewData) {
                        var label = viewData.getLabel()
                        // Null or empty labels become an empty string, so getBucketIndex is always
                        // given a string.
                        if (TextUtils.isEmpty(label)) {
                            label = ""
                        }
                        // Example: labels Apple, Avocado, Banana fall into buckets A, A, B, giving
                        // sections [A, B], first positions {A: 0, B: 2} and sectionForPosition [0,
                        // 0, 1]. Each item gets the newest section's index, which matches its own
                        // bucket only while equal labels are adjacent.
                        val bucketLabel = immutableIndex.getBucket(immutableIndex.getBucketIndex(label)).label
                        if (!sectionPositions.containsKey(bucketLabel)) {
                            sections.add(bucketLabel)
                            sectionPositions.put(bucketLabel, position)
                        }
                        adapter.sectionForPosition[position] = sections.size - 1
                    }
                    position++
                }
                val sectionArray = arrayOfNulls<String>(sections.size)
                adapter.sections = sectionArray
                sections.toArray(sectionArray)
                // Reapplies the adapter's current filter text to the refilled items.
                adapter.getFilter().filter(adapter.filterText)
            }
            callback.run()
        }
    }

    /**
     * Opens the policy file for the stored token and policy name. Without a descriptor it asks the
     * provider for the last error; with one it asks for the status tied to that descriptor.
     * Exceptions become a failure result. The raw result goes to state, and an ScpmResult holding
     * a, b and c goes to view, which getData reads after each call.
     */
    fun fetchData() {
        val token = (holder as PrefsStore).preferences.getString("scpm_token", "")
        val configurationApi = (parent as g1_2).first as ScpmClient
        val policyName = value as String?
        val apiContext = configurationApi.context as Context
        val tag = configurationApi.tag
        ScpmLog.logInfo(tag, "getData : $policyName")
        // Only whether a token is present reaches the log, never the token itself.
        val message = StringUtils.appendToString(
            StringBuilder("getData : ").append(policyName),
            ", token : ",
            if (TextUtils.isEmpty(token)) "" else "<hidden>"
        )
        // The detailed line is written only on an engineering build.
        if (ScpmLog.isEngBuild && message != null) {
            Log.d("[SCPMLIB_1.0.0]$tag", message)
        }
        var result: l_2
        var descriptor: ParcelFileDescriptor? = null
        try {
            descriptor = configurationApi.openPolicyFile(token, policyName)
            val bundle = Bundle()
            bundle.putString("token", token)
            if (descriptor == null) {
                val error = configurationApi.callProvider("getLastError", apiContext.packageName, bundle)
                ScpmLog.logError(tag, "cannot get new policy : " + error.getInt("rcode") + ", " + error.getString("rmsg"))
                result = ScpmResults.fromBundle(error, null)
            } else {
                result = ScpmResults.fromBundle(
                    configurationApi.callProvider("getStatus", apiContext.packageName, bundle),
                    descriptor
                )
            }
        } catch (e: Exception) {
            ScpmLog.logError(tag, "cannot get new policy : " + e.message)
            result = ScpmResults.fromException(e)
        }
        // Only a successful result keeps the policy file open for getData to read.
        if (result.a != 1) {
            try {
                descriptor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // state keeps the raw result because getData's success branch reads the policy file
        // descriptor from it.
        state = result
        val data = ScpmResult()
        data.result = result.a
        data.resultCode = result.b
        data.message = result.c as String?
        view = data
    }

    /**
     * Only containers with a binary source are supported; any other container throws
     * IllegalStateException naming the class. Each declared annotation that is not special gets a
     * collector, and AnnotationScanner visits the annotation into it. The list starts with
     * capacity 1 and is handed to every collector; nothing is added to it directly here.
     */
    override fun loadClassAnnotations(container: ClassContainer): ArrayList<Any?> {
        val source = container.source
        val isBinary = source is BinarySource
        var binaryClass: ReflectKotlinClass? = null
        val binarySource: BinarySource? = if (isBinary) source else null
        if (binarySource != null) {
            binaryClass = binarySource.binaryClass
        }
        if (binaryClass == null) {
            throw IllegalStateException("Class for loading annotations is not found: " + container.classId.asSingleFqName())
        }
        val list = ArrayList<Any?>(1)
        val klass = binaryClass.klass
        for (annotation in klass.declaredAnnotations) {
            val annotationClass = annotation.annotationClass.java
            val collector = loadAnnotationIfNotSpecial(
                ClassIds.fromClass(annotationClass),
                AnnotationSource(annotation),
                list
            )
            if (collector != null) {
                AnnotationScanner.visit(collector, annotation, annotationClass)
            }
        }
        return list
    }

    /**
     * Looks up the annotations of one parameter by appending @ and a shifted index to the member
     * signature. Functions and properties shift by 1 when presence bit 0x20 or 0x40 is set, enum
     * class constructors by 2, inner class constructors by 1, and other constructors by 0. For
     * example, parameter 0 of an enum constructor is looked up as signature@2. Once a signature
     * exists, any other message type throws UnsupportedOperationException.
     */
    override fun getCallables(
        container: a_2,
        callableProto: Message,
        kind: Int,
        parameterIndex: Int,
        valueParameter: ValueParameterProto?
    ): List<Any?> {
        val nameResolver = container.b as NameResolver
        val typeTable = container.c as TypeList?
        var offset = 0
        val signature = computeMemberSignature(callableProto, nameResolver, typeTable, kind, false)
        if (signature != null) {
            // receivers, enum name/ordinal and outer instances shift the parameter index
            if (callableProto is FunctionProto) {
                val bits = callableProto.presenceBits
                if ((bits and 0x20) == 32 || (bits and 0x40) == 64) {
                    offset = 1
                }
            } else if (callableProto is PropertyProto) {
                val bits = callableProto.presenceBits
                if ((bits and 0x20) == 32 || (bits and 0x40) == 64) {
                    offset = 1
                }
            } else {
                if (callableProto !is ConstructorProto) {
                    throw UnsupportedOperationException("Unsupported message: " + callableProto.javaClass.toString())
                }
                val classContainer = container as ClassContainer
                if (classContainer.classKind == ProtoClassKind.ENUM_CLASS) {
                    offset = 2
                } else if (classContainer.isInner) {
                    offset = 1
                }
            }
            val index = parameterIndex + offset
            return findAndLoadMemberAnnotations(container, SignatureKey(signature.signature + "@" + index))
        }
        return emptyList()
    }

    /**
     * Reads the type-annotation extension from a type proto and deserializes each entry with the
     * kind 5 AnnotationDeserializer in view. The list is presized to the collection's size, or to
     * 10 when the extension is only an Iterable.
     */
    override fun getFunctions(proto: TypeProto, nameResolver: NameResolver): ArrayList<Any?> {
        val extension: Any? = proto.getExtension(JvmProtoExtensions.typeAnnotation)
        val annotations = extension as Iterable<*>
        val list = ArrayList<Any?>(if (annotations is Collection<*>) annotations.size else 10)
        for (item in annotations) {
            list.add((view as AnnotationDeserializer).deserialize(item as AnnotationProto, nameResolver))
        }
        return list
    }

    /**
     * Enum entry annotations are keyed as the entry name, #, and the descriptor that
     * ClassNames.toDescriptor builds from the class id string.
     */
    override fun getProperties(container: a_2, proto: EnumEntryProto): List<Any?> {
        val name = (container.b as NameResolver).getString(proto.nameId)
        val desc = ClassNames.toDescriptor((container as ClassContainer).classId.asString())
        return findAndLoadMemberAnnotations(container, SignatureKey(name + "#" + desc))
    }

    /**
     * Getter constants use accessor kind 2 with ConstantSelectors.BY_PROPERTY;
     * loadSetterConstantValue uses kind 3 with BY_GETTER.
     */
    override fun loadGetterConstant(container: a_2, proto: PropertyProto, expectedType: KotlinType?): Any? {
        return loadConstantValue(container, proto, 2, expectedType, ConstantSelectors.BY_PROPERTY)
    }

    /**
     * Stores the text as the current value, stops any animation and clears the old views before
     * showing the new text without animation. Kind 2 rebuilds its segment layout only for
     * non-empty text, so empty text leaves the area blank. Because removeViews has just cleared
     * view, kinds 3 and 4 always create a fresh TextView here, through the AnimatedLinearLayout
     * and ensureTextView respectively.
     */
    override fun setText2(text: String?) {
        when (kind) {
            2 -> {
                value = text
                cancelAnimation()
                removeViews()
                if (!TextUtils.isEmpty(text)) {
                    buildTextViews(text, false)
                }
            }

            3 -> {
                value = text
                cancelAnimation()
                removeViews()
                if (view == null) {
                    val textView = StatusTextUtils.createTextView(context as Context?, null)
                    view = textView
                    (parent as AnimatedLinearLayout).addView(textView)
                }
                (view as TextView).setText(text)
                GradientTextHelper.applyGradient(view as TextView, holder as IntArray?)
                StatusTextUtils.showImmediately(view as TextView)
            }

            else -> {
                value = text
                cancelAnimation()
                removeViews()
                ensureTextView()
                (view as TextView).setText(text)
                GradientTextHelper.applyGradient(view as TextView, holder as IntArray?)
                StatusTextUtils.showImmediately(view as TextView)
            }
        }
    }

    /**
     * Returns the last text given to setText2 or setPendingText.
     */
    override fun getText(): String? {
        return value as String?
    }

    /**
     * Delegate-field annotations; loadPropertyAnnotations rejects any signature that lacks
     * $delegate for this kind.
     */
    override fun getFields(container: a_2, proto: PropertyProto): List<Any?> {
        return loadPropertyAnnotations(container, proto, PropertyElementKind.DELEGATE_FIELD)
    }

    override fun getConstructors(container: a_2, proto: Message, kind: Int): List<Any?> {
        val signature = computeMemberSignature(proto, container.b as NameResolver, container.c as TypeList?, kind, false)
        if (signature != null) {
            return findAndLoadMemberAnnotations(
                container,
                SignatureKey(StringUtils.appendToString(StringBuilder(), signature.signature, "@0"))
            )
        }
        return emptyList()
    }

    /**
     * Replays the stored text with an entrance animation, and does nothing for null or empty text,
     * so text stored by setPendingText is what a later call animates. Kind 2 rebuilds its segments
     * with animate set to true, kind 3 runs a five-part fade and bounce, and other kinds slide and
     * fade in. The set is kept in state so cancelAnimation or removeViews can stop it.
     */
    override fun showAnimated() {
        when (kind) {
            2 -> if (!TextUtils.isEmpty(value as String?)) {
                cancelAnimation()
                removeViews()
                buildTextViews(value as String?, true)
            }

            3 -> {
                val appContext = context as Context?
                val text = value as String?
                if (text != null && !text.isEmpty()) {
                    cancelAnimation()
                    removeViews()
                    if (view == null) {
                        val textView = StatusTextUtils.createTextView(appContext, null)
                        view = textView
                        (parent as AnimatedLinearLayout).addView(textView)
                    }
                    (view as TextView).setText(value as String?)
                    StatusTextUtils.setInitialState(view as TextView, 0.0f, 0.0f)
                    val density = appContext!!.resources.displayMetrics.density
                    // Offsets scale with density; at density 3 the text starts at -39 px, moves to
                    // 18 px, swings back to -7.5 px, then to 3 px, and settles at 0.
                    val enterStart = -13.0f * density
                    val enterTo = 6.0f * density
                    val exitTo = -2.5f * density
                    val offset3 = density * 1.0f
                    val offset4 = density * 0.0f
                    (view as TextView).setTranslationY(enterStart)
                    (view as TextView).setAlpha(0.0f)
                    // fade in, then a short bounce around the resting position
                    val animators = arrayOfNulls<Animator>(5)
                    // Alpha and the first move run from 0 to 267 ms. The later moves start at 267,
                    // 550 and 783 ms, each delay equal to the end of the stage before, so the
                    // sequence ends at 933 ms.
                    val animator = ObjectAnimator.ofFloat(view as TextView, "alpha", 0.0f, 1.0f)
                    animators[0] = animator
                    animator.setDuration(267L)
                    animator.setInterpolator(PathInterpolator(0.33f, 0.0f, 0.55f, 1.0f))
                    val animator2 = ObjectAnimator.ofFloat(view as TextView, "translationY", enterStart, enterTo)
                    animators[1] = animator2
                    animator2.setDuration(267L)
                    animator2.setInterpolator(PathInterpolator(0.33f, 0.0f, 0.55f, 1.0f))
                    val animator4 = ObjectAnimator.ofFloat(view as TextView, "translationY", enterTo, exitTo)
                    animators[2] = animator4
                    animator4.setDuration(283L)
                    animator4.setInterpolator(PathInterpolator(0.35f, 0.0f, 0.45f, 1.0f))
                    animator4.setStartDelay(267L)
                    val animator6 = ObjectAnimator.ofFloat(view as TextView, "translationY", exitTo, offset3)
                    animators[3] = animator6
                    animator6.setDuration(233L)
                    animator6.setInterpolator(PathInterpolator(0.25f, 0.0f, 0.6f, 1.0f))
                    animator6.setStartDelay(550L)
                    val animator8 = ObjectAnimator.ofFloat(view as TextView, "translationY", offset3, offset4)
                    animators[4] = animator8
                    animator8.setDuration(150L)
                    animator8.setInterpolator(PathInterpolator(0.75f, 0.0f, 0.75f, 1.0f))
                    animator8.setStartDelay(783L)
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(*animators)
                    state = animatorSet
                    GradientTextHelper.applyGradient(view as TextView, holder as IntArray?)
                    animatorSet.start()
                }
            }

            else -> {
                val text = value as String?
                if (text != null && !text.isEmpty()) {
                    cancelAnimation()
                    removeViews()
                    ensureTextView()
                    (view as TextView).setText(value as String?)
                    // offsetPx comes from TypedValue.applyDimension with the value 10 and the
                    // display metrics and is passed as the start offset to setInitialState. The
                    // slide then animates translationY to 0 over 400 ms while alpha reaches 1
                    // within 200 ms.
                    val offsetPx = TypedValue.applyDimension(
                        1,
                        10.0f,
                        (context as Context).resources.displayMetrics
                    )
                    StatusTextUtils.setInitialState(view as TextView, 0.0f, offsetPx)
                    val animatorSet = AnimatorSet()
                    val animators = arrayOfNulls<Animator>(2)
                    val animator = ObjectAnimator.ofFloat(view as TextView, "translationY", 0.0f)
                    animators[0] = animator
                    animator.setDuration(400L)
                    animator.setInterpolator(Custom22())
                    val animator2 = ObjectAnimator.ofFloat(view as TextView, "alpha", 0.0f, 1.0f)
                    animators[1] = animator2
                    animator2.setDuration(200L)
                    animator2.setInterpolator(Custom33())
                    animatorSet.playTogether(*animators)
                    state = animatorSet
                    GradientTextHelper.applyGradient(view as TextView, holder as IntArray?)
                    animatorSet.start()
                }
            }
        }
    }

    /**
     * Same deserialization as getFunctions, but read from a type parameter proto's annotation
     * extension.
     */
    override fun getTypeAliases(proto: TypeParameterProto, nameResolver: NameResolver): ArrayList<Any?> {
        val extension: Any? = proto.getExtension(JvmProtoExtensions.typeParameterAnnotation)
        val annotations = extension as Iterable<*>
        val list = ArrayList<Any?>(if (annotations is Collection<*>) annotations.size else 10)
        for (item in annotations) {
            list.add((view as AnnotationDeserializer).deserialize(item as AnnotationProto, nameResolver))
        }
        return list
    }

    /**
     * Accessor kind 2 is routed to property annotations; any other kind uses the plain member
     * signature, and a missing signature gives an empty list.
     */
    override fun getNestedClasses(container: a_2, proto: Message, kind: Int): List<Any?> {
        if (kind == 2) {
            return loadPropertyAnnotations(container, proto as PropertyProto, PropertyElementKind.PROPERTY)
        }
        val signature = computeMemberSignature(proto, container.b as NameResolver, container.c as TypeList?, kind, false)
            ?: return emptyList()
        return findAndLoadMemberAnnotations(container, signature)
    }

    /**
     * Backing-field annotations; loadPropertyAnnotations drops signatures containing $delegate for
     * this kind.
     */
    override fun getEnumEntries(container: a_2, proto: PropertyProto): List<Any?> {
        return loadPropertyAnnotations(container, proto, PropertyElementKind.BACKING_FIELD)
    }

    override fun loadSetterConstantValue(container: a_2, proto: PropertyProto, expectedType: KotlinType?): Any? {
        return loadConstantValue(container, proto, 3, expectedType, ConstantSelectors.BY_GETTER)
    }

    /**
     * Every branch cancels the AnimatorSet in state only while it runs and then clears state; a
     * finished set stays in state until it is replaced.
     */
    override fun cancelAnimation() {
        when (kind) {
            2 -> {
                val animatorSet = state as AnimatorSet?
                if (animatorSet != null && animatorSet.isRunning) {
                    (state as AnimatorSet).cancel()
                    state = null
                }
            }

            3 -> {
                val animatorSet = state as AnimatorSet?
                if (animatorSet != null && animatorSet.isRunning) {
                    (state as AnimatorSet).cancel()
                    state = null
                }
            }

            else -> {
                val animatorSet = state as AnimatorSet?
                if (animatorSet != null && animatorSet.isRunning) {
                    (state as AnimatorSet).cancel()
                    state = null
                }
            }
        }
    }

    /**
     * Used by the default text kind. Creates the TextView once, centers it, pads it horizontally
     * and pins all four sides to the parent ConstraintLayout with the same margin dimension, then
     * stores it in view. Later calls do nothing until removeViews clears view.
     */
    fun ensureTextView() {
        if (view == null) {
            val appContext = context as Context
            val container: ViewGroup = parent as ConstraintLayout
            val textView = StatusTextUtils.createTextView(appContext, "")
            textView.setGravity(Gravity.CENTER)
            val padding = appContext.resources
                .getDimensionPixelSize(R.dimen.dashboard_fix_staus_text_view_margin_horizontal)
            textView.setPadding(padding, 0, padding, 0)
            val params = ConstrainedLayoutParams()
            params.startToStart = 0
            params.endToEnd = 0
            params.topToTop = 0
            params.bottomToBottom = 0
            val margin = appContext.resources
                .getDimensionPixelSize(R.dimen.dashboard_fix_staus_text_view_margin_horizontal)
            params.setMargins(margin, 0, margin, 0)
            container.addView(textView, params)
            view = textView
        }
    }

    /**
     * Only records the text; no view changes until showAnimated or setText2 runs.
     */
    override fun setPendingText(text: String?) {
        when (kind) {
            2 -> value = text
            3 -> value = text
            else -> value = text
        }
    }

    /**
     * Kind 2 detaches only its segment LinearLayout in holder and does not touch state. The other
     * kinds cancel their animation, pass the TextView through showImmediately, detach it and null
     * view, so the next show creates a new one.
     */
    override fun removeViews() {
        when (kind) {
            2 -> {
                val layout = holder as LinearLayout?
                if (layout != null) {
                    (parent as ViewGroup).removeView(layout)
                    holder = null
                }
            }

            3 -> {
                cancelAnimation()
                val textView = view as TextView?
                if (textView != null) {
                    StatusTextUtils.showImmediately(textView)
                    (parent as AnimatedLinearLayout).removeView(view as TextView)
                    view = null
                }
            }

            else -> {
                cancelAnimation()
                val textView = view as TextView?
                if (textView != null) {
                    StatusTextUtils.showImmediately(textView)
                    (parent as ConstraintLayout).removeView(view as TextView)
                    view = null
                }
            }
        }
    }

    /**
     * Kind 2 builder: adds a centered, focusable LinearLayout to parent and fills it with
     * TextViews. When DisplayUtils.useSingleLine is true it adds one two-line, end-ellipsized
     * view; otherwise it adds one view per segment from splitSegments. With animate set, each
     * moving view gets a fade animator, and all of them run together in a set kept in state.
     */
    fun buildTextViews(text: String?, animate: Boolean) {
        val singleView = DisplayUtils.useSingleLine()
        val appContext = context as Context
        val layout = LinearLayout(appContext)
        holder = layout
        var index = 0
        layout.setOrientation(LinearLayout.HORIZONTAL)
        (holder as LinearLayout).setGravity(Gravity.CENTER)
        (holder as LinearLayout).setFocusable(true)
        (holder as LinearLayout).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        val params = ConstrainedLayoutParams()
        params.startToStart = 0
        params.endToEnd = 0
        params.topToTop = 0
        params.bottomToBottom = 0
        (parent as ViewGroup).addView(holder as LinearLayout, params)
        val animators = ArrayList<Animator>()
        var delayStep = 0L
        if (singleView) {
            val textView = StatusTextUtils.createTextView(appContext, text)
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            textView.setMaxLines(2)
            textView.setEllipsize(TextUtils.TruncateAt.END)
            if (animate) {
                StatusTextUtils.setInitialState(textView, 0.0f, 100.0f)
                animators.add(createFadeAnimator(textView, 400L, 0L))
            } else {
                StatusTextUtils.showImmediately(textView)
            }
            (holder as LinearLayout).addView(textView)
        } else {
            // Fixed segments are not counted; they are given initial state 1 and 0 and get no
            // animator.
            val segments = StatusTextUtils.splitSegments(appContext, text)
            var animatedCount = 0
            for (item in segments) {
                if (!item.isFixed) {
                    animatedCount++
                }
            }
            // When there are no segments, or all of them are fixed, no TextView is added at all.
            if (animatedCount != 0) {
                // later segments start lower and later, all finishing together
                val step = if (animatedCount > 1) 50.0f / (animatedCount - 1) else 0.0f
                if (animatedCount > 1) {
                    // Example with three moving segments: step is 25 and delayStep is 175, so they
                    // start at offsets 100, 75 and 50 with delays 0, 175 and 350 and requested
                    // durations 400, 225 and 50. A single moving segment gets step 0 and delay 0.
                    delayStep = (350.0f / (animatedCount - 1)).toLong()
                }
                for (segment in segments) {
                    val textView = StatusTextUtils.createTextView(appContext, segment.text)
                    if (animate) {
                        if (segment.isFixed) {
                            StatusTextUtils.setInitialState(textView, 1.0f, 0.0f)
                        } else {
                            StatusTextUtils.setInitialState(textView, 0.0f, 100.0f - index * step)
                            val delay = index * delayStep
                            animators.add(createFadeAnimator(textView, 400L - delay, delay))
                            // index counts only moving segments, so fixed segments in between do
                            // not shift the offsets or delays.
                            index++
                        }
                    } else {
                        StatusTextUtils.showImmediately(textView)
                    }
                    (holder as LinearLayout).addView(textView)
                }
            }
        }
        // The gradient colors in view are spread over the layout's children, using the full text.
        GradientTextHelper.applyGradientToChildren(holder as LinearLayout, text, view as IntArray?)
        val layoutView: View? = holder as LinearLayout?
        if (layoutView != null) {
            layoutView.setContentDescription(text)
        }
        // No set is created when not animating or when nothing moves, and state is left as it was.
        if (animate && !animators.isEmpty()) {
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animators)
            animatorSet.setDuration(400L)
            state = animatorSet
            animatorSet.start()
        }
    }

    /**
     * Shared lookup behind every member annotation loader. It finds the member's binary class with
     * the given flags, the kind 5 finder and the metadata version, falling back to a
     * ClassContainer's binary source. It then returns the list stored under signature in that
     * class's MemberAnnotationStorage. A missing class or map entry gives an empty list.
     */
    fun findAndLoadMemberAnnotations(
        container: a_2,
        signature: SignatureKey?,
        property: Boolean = false,
        field: Boolean = false,
        isConst: Boolean? = null,
        isMovedFromCompanion: Boolean = false
    ): List<Any?> {
        var binaryClass: ReflectKotlinClass? = ProtoUtils.findBinaryClass(
            container,
            property,
            field,
            isConst,
            isMovedFromCompanion,
            value as KotlinClassFinder,
            state as MetadataVersion
        )
        if (binaryClass == null) {
            if (container is ClassContainer) {
                val source = container.source
                val binarySource: BinarySource? = if (source is BinarySource) source else null
                binaryClass = if (binarySource != null) binarySource.binaryClass else null
            } else {
                binaryClass = null
            }
        }
        if (binaryClass == null) {
            return emptyList()
        }
        @Suppress("UNCHECKED_CAST")
        val annotations = ((context as MemoizedFunction).invoke(binaryClass) as MemberAnnotationStorage)
            .memberAnnotations.get(signature)
        return annotations ?: emptyList()
    }

    /**
     * Kind 7: queries the history provider while holding the DAO's lock, with the newest
     * detect_time first, and lets the DAO turn the rows into history entries. Query or read
     * failures are logged and give an empty list.
     */
    fun getAppIssueHistory(): ArrayList<Any?> {
        val dao = value as CareReportHistoryDao
        val list = ArrayList<Any?>()
        synchronized(dao.lock) {
            try {
                val cursor = dao.resolver.query(
                    AppIssueHistoryColumns.CONTENT_URI,
                    arrayOf("detect_time", "uid", "package_name", "anomaly_type", "action_type", "reddot_enabled"),
                    CareReportHistoryDao.getWhereClause(1010),
                    arrayOf("0"),
                    "detect_time" + " DESC"
                )
                // use closes the cursor even when reading fails.
                cursor.use {
                    list.addAll(dao.readHistoryList(it, 1001))
                }
            } catch (e: Exception) {
                Log.e("DC.CareReportHistoryDaoImpl", "getAppIssueHistoryData error", e)
            }
        }
        return list
    }

    /**
     * Kind 1 entry point. It fetches the policy, and when the result is 2 with the code below, it
     * clears the token, registers again and fetches once more; other failure codes are only
     * logged. The final ScpmResult then decides the return: 1 gives the policy file's text, and 0,
     * 2 or any other value gives an empty string.
     */
    fun getData(): String {
        val policyName = value as String?
        fetchData()
        if ((view as ScpmResult).result == 2) {
            Log.w("DcScpmHelper", "result : Constants.Result.FAIL")
            Log.i("DcScpmHelper", "resetToken")
            val failedData = view as ScpmResult
            val failedMessage = failedData.message
            // this error code means the token is no longer valid: register again and retry once
            if (failedData.resultCode == 80100000) {
                Log.w(
                    "DcScpmHelper",
                    StringUtils.builderOf("getData(", policyName, ") from scpm failed. : ", failedMessage, ", data.getRcode():")
                        .append((view as ScpmResult).resultCode).toString()
                )
                // The token is cleared first because register returns false while any token is
                // stored.
                val editor = (holder as PrefsStore).editor
                editor.putString("scpm_token", "")
                editor.apply()
                // If re-registration fails, view keeps the first fetch's failed result, so the
                // method returns an empty string.
                if (register()) {
                    Log.i("DcScpmHelper", "data wrapper has been re-updated")
                    fetchData()
                } else {
                    Log.w("DcScpmHelper", "register return value is false")
                }
            } else {
                Log.w("DcScpmHelper", "wrong error code : " + (view as ScpmResult).resultCode)
            }
        }
        val data = view as ScpmResult
        val resultCode = data.result
        val message = data.message
        if (resultCode == 0) {
            Log.i("DcScpmHelper", "getData($policyName) from scpm do nothing")
            return ""
        }
        if (resultCode == 2) {
            Log.w(
                "DcScpmHelper",
                StringUtils.builderOf("getData(", policyName, ") from scpm failed. : ", message, ", R-code:")
                    .append((view as ScpmResult).resultCode).toString()
            )
            return ""
        }
        if (resultCode == 1) {
            Log.i(
                "DcScpmHelper",
                com.samsung.android.rubin.sdk.module.fence.a_2.p("getData(", policyName, ") from scpm succeed, filterId:")
                    .append((state as ScpmPolicy).filterId).toString()
            )
            val policy = state as ScpmPolicy
            val builder = StringBuilder()
            // A stored result without a file descriptor gives an empty string even on success.
            if (policy.fileDescriptor != null) {
                try {
                    // Lines are appended with no separator, so a file holding a, a newline and b
                    // yields ab. A read error is printed and the text read up to that point is
                    // returned.
                    FileReader(policy.fileDescriptor.fileDescriptor).use { reader ->
                        val bufferedReader = BufferedReader(reader)
                        while (true) {
                            val line = bufferedReader.readLine() ?: break
                            builder.append(line)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return builder.toString()
        }
        return ""
    }

    companion object {
        /**
         * Slot for the shared instance; it is volatile so every thread sees the object getInstance
         * stores.
         */
        @Volatile
        @JvmField
        var instance: StatusPresenter? = null

        /**
         * Copies the package name, uid, label and anomaly info of each AnomalyAppData into a new
         * AppData. A null list gives an empty list, and any other element type throws on the cast.
         */
        @JvmStatic
        fun toAppDataList(list: ArrayList<*>?): ArrayList<AppData> {
            val result = ArrayList<AppData>()
            if (list != null) {
                for (item in list) {
                    val data = item as AnomalyAppData
                    val appData = AppData(data.packageName)
                    appData.setUid(data.uid)
                    appData.label = data.label
                    appData.anomalyInfo = data.anomalyInfo
                    result.add(appData)
                }
            }
            return result
        }

        /**
         * Wraps an annotation argument value as a Constant for the module in the loader's parent.
         * A value that ConstantValues cannot convert becomes an ErrorConstant naming the argument,
         * instead of failing.
         */
        @JvmStatic
        fun createConstant(loader: StatusPresenter, name: SimpleName?, value: Any?): Constant {
            val constant = ConstantValues.create(value, loader.parent as ModuleDescriptor)
            if (constant == null) {
                val message = "Unsupported annotation argument: $name"
                return ErrorConstant(message)
            }
            return constant
        }

        /**
         * Builds one segment's animation for buildTextViews: translationY moves to 0 over the
         * given duration, and alpha goes from 0 to 1 over a fixed 300 ms, both after the same
         * start delay.
         */
        @JvmStatic
        fun createFadeAnimator(view: TextView?, duration: Long, delay: Long): AnimatorSet {
            val animators = arrayOfNulls<Animator>(2)
            val animator = ObjectAnimator.ofFloat(view, "translationY", 0.0f)
            animators[0] = animator
            animator.setDuration(duration)
            animator.setInterpolator(Custom16())
            animator.setStartDelay(delay)
            val animator2 = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
            animators[1] = animator2
            animator2.setDuration(300L)
            animator2.setInterpolator(SineInOut33())
            animator2.setStartDelay(delay)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(*animators)
            return animatorSet
        }

        @JvmStatic
        fun computeMemberSignature(
            proto: Message,
            nameResolver: NameResolver,
            typeTable: TypeList?,
            kind: Int,
            metadataSupported: Boolean
        ): SignatureKey? {
            if (proto is ConstructorProto) {
                val registry = JvmProtoUtil.REGISTRY
                val signature = JvmProtoUtil.getConstructorSignature(proto, nameResolver, typeTable)
                if (signature != null) {
                    return Signatures.fromResult(signature)
                }
            } else if (proto is FunctionProto) {
                val registry = JvmProtoUtil.REGISTRY
                val signature = JvmProtoUtil.getFunctionSignature(proto, nameResolver, typeTable)
                if (signature != null) {
                    return Signatures.fromResult(signature)
                }
            } else if (proto is PropertyProto) {
                val message = proto as ExtendableMessage
                val signatureExtension = JvmProtoExtensions.propertySignature
                val propertySignature =
                    ProtoUtils.getExtensionOrNull(message, signatureExtension) as PropertySignatureProto?
                if (propertySignature != null) {
                    val ordinal = EnumOrdinals.ordinal(kind)
                    if (ordinal == 1) {
                        return PropertySignatures.getSignature(proto, nameResolver, typeTable, true, true, metadataSupported)
                    }
                    if (ordinal == 2) {
                        if ((propertySignature.presenceBits and 4) == 4) {
                            val getter = propertySignature.getter
                            val name = nameResolver.getString(getter.nameId)
                            val desc = nameResolver.getString(getter.descId)
                            return SignatureKey(name + desc)
                        }
                        return null
                    }
                    if (ordinal == 3) {
                        if ((propertySignature.presenceBits and 8) == 8) {
                            val setter = propertySignature.setter
                            val name = nameResolver.getString(setter.nameId)
                            val desc = nameResolver.getString(setter.descId)
                            return SignatureKey(name + desc)
                        }
                        return null
                    }
                }
            }
            return null
        }

        /**
         * Creates the shared instance lazily under the class lock, with kind 0, which takes the
         * device-info branch of the constructor. The context from the first call wins, and later
         * contexts are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context?): StatusPresenter? {
            synchronized(StatusPresenter::class.java) {
                if (instance == null) {
                    instance = StatusPresenter(context, 0)
                }
            }
            return instance
        }
    }
}
