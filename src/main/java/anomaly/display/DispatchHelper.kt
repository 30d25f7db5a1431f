package anomaly.display

import android.content.Context
import android.content.res.XmlResourceParser
import android.widget.EditText
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.v_2
import androidx.fragment.app.h0_2
import androidx.work.impl.WorkDatabase_Impl
import anim.FrameInfo
import suspicious.SuspiciousPrefs
import capture.CapturedTypeConstructorImpl
import capture.LegacyCapturedType
import com.airbnb.lottie.j0_2
import com.samsung.android.lool.R
import com.samsung.android.sm.dev.DCPreference
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import concurrent.AtomicFlag
import constraint.ConstraintEntry
import constraint.CustomAttributeParser
import constraint.LayoutConstraints
import s5.RoomQuery
import descriptors.PackageFragment
import app.testmenu.AbnormalAppTest
import emoji.TextChangeWatcher
import emoji.WatcherEditableFactory
import inference.CapturedKotlinType
import logging.AppLog
import org.json.JSONObject
import shared.DbQueries
import shared.ProgressWidgets
import shortcut.ShortcutHandler
import shortcut.ShortcutType
import sorting.LabelComparator
import storage.LockedStorageManager
import typecheck.CapturedArguments
import typecheck.CapturedConstructor
import typecheck.IntersectionBuilder
import typecheck.TypeConstructorAxioms
import typecheck.TypeContext
import typecheck.TypeContextDefaults
import typecheck.TypePreparator
import typecheck.TypeRefiner
import typeerror.ErrorKind
import typeerror.ErrorTypes
import typemodel.CaptureMode
import typemodel.CapturedTypeRef
import typemodel.KotlinTypeRef
import typemodel.RigidTypeRef
import typemodel.SimpleTypeRef
import typemodel.TypeArgumentList
import typemodel.TypeArgumentListRef
import typemodel.TypeConstructorRef
import typemodel.VarianceKind
import types.ClassifierConstructor
import types.ComposeResult
import types.ComposeType
import types.DynamicFlexibleType
import types.FlexibleBounds
import types.KotlinTypeBase
import types.Projection
import types.TypeCheckState
import types.TypeFactory
import typesystem.InferenceContext
import ui.DrawableImage
import widget.WidgetModifier
import util.WidgetUtils
import widget.ThemeProvider
import widget.TypeParams
import widget.progress.AnimationProgressData
import widgetdata.WidgetData
import java.io.IOException

/**
 * Multi-purpose holder: [kind] selects the role, [first] and [second] carry that role's state.
 */
open class DispatchHelper(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?
) : androidx.compose.runtime.k_2, TypeContext, InferenceContext, androidx.preference.p_2 {

    constructor(b1: g1_2, c1: ThemeProvider) : this(16, b1, c1)

    /**
     * Kind 9 keeps the equality map in first and the axioms in second, as areEqualTypeConstructors
     * reads them.
     */
    constructor(b1: HashMap<*, *>, c1: TypeConstructorAxioms) : this(9, b1, c1)

    /**
     * Kind 0 keeps the database in first and an adapter over the same database in second.
     */
    constructor(b1: WorkDatabase_Impl) : this(
        0,
        b1,
        SizeKey(b1, false, 0)
    )

    /**
     * Kinds 4, 5, 7 and 11 get their slots filled here. Any other kind gets "" in both slots.
     */
    constructor(i1: Int) : this(i1, null, null) {
        when (i1) {
            4 -> {
                val rect = android.graphics.Rect()
                this.first = rect
                val rect2 = android.graphics.Rect()
                this.second = rect2
            }
            5 -> {
                // both slots stay null
            }
            7 -> {
                this.first = java.text.Collator.getInstance()
                // The comparator is given this after first already holds the Collator.
                this.second = LabelComparator(0, this)
            }
            11 -> {
                this.first = FrameInfo(0)
                this.second = null
            }
            else -> {
                this.first = ""
                this.second = ""
            }
        }
    }

    /**
     * Kind 11 holds one FrameInfo that updateValues overwrites on every call.
     */
    constructor(c1: j0_2) : this(
        11,
        FrameInfo(0),
        c1
    )

    constructor(b1: q_2) : this(
        1,
        b1,
        AtomicFlag(0)
    )

    /**
     * second is set here, not in the delegated call, because g_2 needs the finished this.
     */
    constructor(b1: Map<*, *>) : this(12, b1, null) {
        this.second = LockedStorageManager("Java nullability annotation states").createMemoizedFunction(
            g_2(17, this)
        )
    }

    constructor(b1: List<*>, c1: List<*>) : this(10, b1, c1)

    constructor(c1: AbnormalAppTest, b1: android.content.Context) : this(14, b1, c1)

    /**
     * The watcher is kept in second and attached before the editable factory is set, so the
     * EditText has it from this point on.
     */
    constructor(b1: EditText) : this(13, b1, null) {
        val watcher = TextChangeWatcher(b1)
        this.second = watcher
        b1.addTextChangedListener(watcher)
        // The outer check skips the lock once the factory exists. The inner check stops two racing
        // threads from each creating one.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val generator = WatcherEditableFactory()
                    try {
                        // The lookup does not initialize the class. If it fails, watcherClass
                        // stays unset but the factory is still created, so this runs once either
                        // way.
                        val cls = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                        WatcherEditableFactory.watcherClass = cls
                    } catch (e: Throwable) {
                        // the watcher class is optional
                    }
                    WatcherEditableFactory.instance = generator
                }
            }
        }
        b1.setEditableFactory(WatcherEditableFactory.instance)
    }

    constructor(name: android.content.ComponentName, b1: android.content.ComponentName, c1: android.content.ComponentName, name1: android.content.ComponentName) : this(2, b1, c1)

    fun loadConstraintSet(context: android.content.Context, parser: XmlResourceParser) {
        val m = LayoutConstraints()
        val attributeCount = parser.attributeCount
        var i1 = 0
        while (i1 < attributeCount) {
            val attributeName = parser.getAttributeName(i1)
            val attributeValue = parser.getAttributeValue(i1)
            // Only the first attribute named "id" is handled; the method returns right after it.
            // With no id attribute nothing is read or stored.
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var resourceEntryName: Int = -1
                if (attributeValue.contains("/")) {
                    val substring = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    // getIdentifier returns 0, not -1, when no such resource exists. So the
                    // numeric fallback below is only reached for values without a '/'.
                    resourceEntryName = context.resources.getIdentifier(substring, "id", context.packageName)
                }
                if (resourceEntryName == -1) {
                    if (attributeValue.length > 1) {
                        // The fallback drops the first character and parses the rest, e.g. "@12"
                        // gives 12. Any non-digit after the first character throws
                        // NumberFormatException out of this method.
                        resourceEntryName = Integer.parseInt(attributeValue.substring(1))
                    } else {
                        android.util.Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var j1 = parser.eventType
                    var h: ConstraintEntry? = null
                    // Event codes follow XmlPullParser: 0 start document, 1 end document, 2 start
                    // tag, 3 end tag. The walk starts at the current tag and stops at the end of
                    // the document or at the closing constraintset tag, whichever comes first.
                    loop@ while (j1 != 1) {
                        if (j1 != 0) {
                            if (j1 != 2) {
                                if (j1 == 3) {
                                    // End tags are matched in lower case but start tags are
                                    // matched case-sensitively. A closing Constraint or Guideline
                                    // tag files the open entry under its viewId and clears it, so
                                    // the next start tag begins a fresh entry.
                                    val name = parser.name.lowercase(java.util.Locale.ROOT)
                                    when (name) {
                                        "guideline", "constraint", "constraintoverride" -> {
                                            m.constraints.put(h!!.viewId, h)
                                            h = null
                                        }
                                        "constraintset" -> break@loop
                                    }
                                }
                            } else {
                                val name = parser.name
                                when (name) {
                                    "Layout" -> {
                                        // Child tags need an open Constraint, Guideline, Barrier
                                        // or ConstraintOverride. This RuntimeException is not one
                                        // of the caught types, so it leaves the method and nothing
                                        // is stored.
                                        if (h == null) throw java.lang.RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        h!!.layout.fillFromAttributes(context, android.util.Xml.asAttributeSet(parser))
                                    }
                                    "Motion" -> {
                                        if (h == null) throw java.lang.RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        h!!.motion.fillFromAttributes(context, android.util.Xml.asAttributeSet(parser))
                                    }
                                    "ConstraintOverride" -> {
                                        h = LayoutConstraints.fromAttributes(context, android.util.Xml.asAttributeSet(parser), true)
                                    }
                                    "PropertySet" -> {
                                        if (h == null) throw java.lang.RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        h!!.propertySet.fillFromAttributes(context, android.util.Xml.asAttributeSet(parser))
                                    }
                                    "Transform" -> {
                                        if (h == null) throw java.lang.RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        h!!.transform.fillFromAttributes(context, android.util.Xml.asAttributeSet(parser))
                                    }
                                    "Guideline" -> {
                                        h = LayoutConstraints.fromAttributes(context, android.util.Xml.asAttributeSet(parser), false)
                                        h!!.layout.isGuideline = true
                                    }
                                    "CustomMethod", "CustomAttribute" -> {
                                        if (h == null) throw java.lang.RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        CustomAttributeParser.parse(context, parser, h!!.customAttributes)
                                    }
                                    "Barrier" -> {
                                        h = LayoutConstraints.fromAttributes(context, android.util.Xml.asAttributeSet(parser), false)
                                        h!!.layout.helperType = 1
                                    }
                                    "Constraint" -> {
                                        h = LayoutConstraints.fromAttributes(context, android.util.Xml.asAttributeSet(parser), false)
                                    }
                                }
                            }
                        } else {
                            parser.name
                        }
                        j1 = parser.next()
                    }
                } catch (e: org.xmlpull.v1.XmlPullParserException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                (this.second as android.util.SparseArray<LayoutConstraints>).put(resourceEntryName, m)
                return
            }
            i1++
        }
    }

    override fun isStubType(e_: RigidTypeRef): Boolean = TypeContextDefaults.isStubType(e_)

    override fun upperBound(p_: FlexibleBounds): ComposeType? = TypeContextDefaults.upperBound(p_)

    /**
     * A RigidTypeRef counts its type arguments, and a TypeArgumentList reports its own size. Any
     * other list type throws.
     */
    override fun size(g_: TypeArgumentListRef): Int = if (g_ is RigidTypeRef) TypeContextDefaults.argumentsCount(g_ as KotlinTypeRef) else if (g_ is TypeArgumentList) g_.size else throw IllegalStateException("unknown type argument list type: $g_, ${g_::class}")

    override fun isFlexibleWithDifferentTypeConstructors(d_: KotlinTypeRef): Boolean = TypeContextDefaults.typeConstructor(lowerBoundIfFlexible(d_)) != TypeContextDefaults.typeConstructor(upperBoundIfFlexible(d_))

    override fun argumentsCount(d_: KotlinTypeRef): Int = TypeContextDefaults.argumentsCount(d_)

    override fun getParameter(h1: TypeConstructorRef, i1: Int): PackageFragment = TypeContextDefaults.getParameter(h1, i1)

    override fun areEqualTypeConstructors(c1: TypeConstructorRef, c2: TypeConstructorRef): Boolean {
        require(c1 is ClassifierConstructor)
        require(c2 is ClassifierConstructor)
        // Both constructors must be ClassifierConstructor, or require throws
        // IllegalArgumentException. They count as equal if the defaults say so, or the axioms in
        // second do, or the map in first sends either one to the other. With first null, only the
        // first two checks apply.
        return TypeContextDefaults.areEqualTypeConstructors(c1, c2) || (second as TypeConstructorAxioms).areEqual(c1, c2) || first != null && ((first as Map<*, *>)[c1] == c2 || (first as Map<*, *>)[c2] == c1)
    }

    override fun isCapturedKotlinType(receiver: KotlinTypeRef): Boolean {
        return receiver is CapturedKotlinType
    }

    override fun isClassType(e_: RigidTypeRef): Boolean = TypeContextDefaults.isClassTypeConstructor(TypeContextDefaults.typeConstructor(e_))

    override fun capturedTypeConstructor(c_: CapturedTypeRef): CapturedConstructor = TypeContextDefaults.capturedTypeConstructor(c_)

    /**
     * Uses the simple type when there is one, otherwise the lower bound of the flexible type.
     */
    override fun typeConstructor(d_: KotlinTypeRef): ClassifierConstructor = TypeContextDefaults.typeConstructor(TypeContextDefaults.asSimpleType(d_) ?: lowerBoundIfFlexible(d_))

    override fun parametersCount(h1: TypeConstructorRef): Int = TypeContextDefaults.parametersCount(h1)

    override fun isMarkedNullable(d_: KotlinTypeRef): Boolean = TypeContextDefaults.isMarkedNullable(d_)

    override fun N(preference: androidx.preference.Preference): Boolean {
        when (this.kind) {
            14 -> {
                // Kind 14 holds the Context in first and the AbnormalAppTest in second.
                val params = arrayOf("reboot", "reboot")
                val test = this.second as AbnormalAppTest
                val context = this.first as Context
                context.sendBroadcast(AbnormalAppTest.buildHighCpuIntent(test, context, params))
            }
            else -> {
                // Every kind other than 14 must hold SuspiciousPrefs in first and a DCPreference in
                // second.
                val scpmTestPrefs = this.first as SuspiciousPrefs
                val editor = scpmTestPrefs.editor
                val sharedPreference = scpmTestPrefs.prefs
                // apply() updates the in-memory preferences at once, so the read after the toggle
                // below already sees the new value.
                if (sharedPreference.getBoolean("suspicious_test_mode", false)) {
                    editor.putBoolean("suspicious_test_mode", false)
                    editor.apply()
                } else {
                    editor.putBoolean("suspicious_test_mode", true)
                    editor.apply()
                }
                (this.second as DCPreference).H("Debug mode : ".plus(sharedPreference.getBoolean("suspicious_test_mode", false)))
            }
        }
        return true
    }

    override fun asArgumentList(e_: RigidTypeRef): TypeArgumentListRef = TypeContextDefaults.asArgumentList(e_)

    /**
     * An empty list throws, and a single item is returned unchanged. With any error type, the
     * result is one error type naming the whole list. If all items are simple, the result is their
     * plain intersection. If any is flexible, lower bounds and upper bounds are intersected
     * separately, e.g. simple S with flexible (L..U) gives (S∩L .. S∩U).
     */
    override fun intersectTypes(list: ArrayList<*>): ComposeResult {
        val size = list.size
        if (size == 0) throw IllegalStateException("Expected some types")
        if (size != 1) {
            var hasErrorType = false
            var hasFlexibleType = false
            val mappedList = ArrayList<ComposeType>(list.size)
            for (item in list) {
                val type = item as ComposeResult
                hasErrorType = hasErrorType || TypeFactory.isError(type)
                if (type is ComposeType) {
                    mappedList.add(type)
                } else {
                    // Every item must be a ComposeType or FlexibleBounds; anything else throws
                    // h0_2, even after an error type has been seen.
                    if (type !is FlexibleBounds) throw h0_2(0)
                    hasFlexibleType = true
                    mappedList.add(type.lower)
                }
            }
            if (hasErrorType) {
                return ErrorTypes.createErrorType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, list.toString())
            }
            val intersector = IntersectionBuilder.INSTANCE
            if (!hasFlexibleType) {
                return intersector.intersect(mappedList)
            }
            val mappedList2 = ArrayList<ComposeType>(list.size)
            for (type in list) {
                mappedList2.add(TypeFactory.upperIfFlexible(type as ComposeResult))
            }
            val lowerType = intersector.intersect(mappedList)
            val upperType = intersector.intersect(mappedList2)
            return TypeFactory.flexibleType(lowerType, upperType)
        }
        return list.single() as ComposeResult
    }

    override fun possibleIntegerTypes(e_: RigidTypeRef): Collection<*> = TypeContextDefaults.possibleIntegerTypes(this, e_)

    /**
     * A definitely-not-null type is unwrapped to its original. Otherwise e_ must be a
     * SimpleTypeRef, or the cast throws ClassCastException.
     */
    override fun asCapturedTypeUnwrappingDnn(e_: RigidTypeRef): CapturedTypeRef? = TypeContextDefaults.asCapturedType(this, (TypeContextDefaults.asDefinitelyNotNullType(e_)?.original ?: e_ as SimpleTypeRef))

    override fun supertypes(h1: TypeConstructorRef): Collection<*> = TypeContextDefaults.supertypes(h1)

    override fun captureStatus(c_: CapturedTypeRef): CaptureMode = TypeContextDefaults.captureStatus(c_)

    override fun isIntegerLiteralType(e_: RigidTypeRef): Boolean = TypeContextDefaults.isIntegerLiteralTypeConstructor(TypeContextDefaults.typeConstructor(e_))

    override fun getArgument(d_: KotlinTypeRef, i1: Int): Projection = TypeContextDefaults.getArgument(d_, i1)

    override fun isDenotable(h1: TypeConstructorRef): Boolean = TypeContextDefaults.isDenotable(h1)

    override fun isFinalClassConstructor(h1: TypeConstructorRef): Boolean = TypeContextDefaults.isFinalClassConstructor(h1)

    override fun prepareType(e_: RigidTypeRef) {
        TypeContextDefaults.prepareType(e_)
    }

    /**
     * A type that is neither flexible nor simple fails the !! with NullPointerException.
     */
    override fun upperBoundIfFlexible(d_: KotlinTypeRef): ComposeType = TypeContextDefaults.asFlexibleType(d_)?.let { TypeContextDefaults.upperBound(it) } ?: TypeContextDefaults.asSimpleType(d_)!!

    override fun makeNonNullable(e_: RigidTypeRef): ComposeType = TypeContextDefaults.withNullability(e_, false)

    override fun isAnyConstructor(h1: TypeConstructorRef): Boolean = TypeContextDefaults.isAnyConstructor(h1)

    override fun makeNullable(e_: RigidTypeRef): ComposeType = TypeContextDefaults.withNullability(e_, true)

    override fun asDynamicType(d_: KotlinTypeRef): DynamicFlexibleType = TypeContextDefaults.asDynamicType(d_)

    override fun asSimpleType(d_: KotlinTypeRef): ComposeType? = TypeContextDefaults.asSimpleType(d_)

    override fun getArgumentOrNull(e_: RigidTypeRef, i1: Int): Projection? {
        // An index that is negative or not below the argument count gives null instead of
        // throwing.
        return if (i1 >= 0) {
            val count = TypeContextDefaults.argumentsCount(e_)
            if (i1 < count) {
                TypeContextDefaults.getArgument(e_, i1)
            } else null
        } else null
    }

    override fun cancel() {
        if ((this.second as AtomicFlag).compareAndSet(0, 1)) {
            (this.first as q_2).invoke()
        }
    }

    override fun identicalArguments(e_: RigidTypeRef, e_1: RigidTypeRef): Boolean = TypeContextDefaults.identicalArguments(e_, e_1)

    /**
     * Only the non-nullable form counts; a nullable Nothing returns false.
     */
    override fun isNothing(e_: RigidTypeRef): Boolean = TypeContextDefaults.isNothingConstructor(typeConstructor(e_)) && !TypeContextDefaults.isNullableType(e_)

    override fun hasRecursiveBounds(s0_: PackageFragment, h1: TypeConstructorRef): Boolean = TypeContextDefaults.hasRecursiveBounds(s0_, h1)

    override fun isStarProjection(q0_: Projection): Boolean = TypeContextDefaults.isStarProjection(q0_)

    override fun refineType(e_: RigidTypeRef) {
        TypeContextDefaults.refineType(e_)
    }

    override fun createFlexibleType(f_: SimpleTypeRef, f_1: SimpleTypeRef): ComposeResult? = TypeContextDefaults.createFlexibleType(this, f_, f_1)

    override fun simpleTypeOf(x_: KotlinTypeBase): ComposeType? = TypeContextDefaults.asSimpleType(x_)

    override fun isCapturedType(e_: RigidTypeRef): Boolean = TypeContextDefaults.asSimpleType(e_)?.let { asCapturedTypeUnwrappingDnn(it) } != null

    override fun asFlexibleType(d_: KotlinTypeRef): FlexibleBounds? = TypeContextDefaults.asFlexibleType(d_)

    /**
     * True when the lower and upper bounds differ in marked nullability.
     */
    override fun hasFlexibleNullability(a: ComposeResult): Boolean = TypeContextDefaults.isMarkedNullable(lowerBoundIfFlexible(a)) != TypeContextDefaults.isMarkedNullable(upperBoundIfFlexible(a))

    override fun captureArguments(e_: RigidTypeRef): CapturedArguments? = TypeContextDefaults.captureArguments(this, e_)

    override fun isNothingConstructor(h1: TypeConstructorRef): Boolean = TypeContextDefaults.isNothingConstructor(h1)

    override fun isClassTypeConstructor(h1: TypeConstructorRef): Boolean = TypeContextDefaults.isClassTypeConstructor(h1)

    override fun isDefinitelyNotNullType(e_: RigidTypeRef): Boolean = TypeContextDefaults.asDefinitelyNotNullType(e_) != null

    override fun lowerBound(p_: FlexibleBounds): ComposeType = TypeContextDefaults.lowerBound(p_)

    override fun lowerBoundOf(p_: FlexibleBounds): ComposeType = TypeContextDefaults.lowerBound(p_)

    override fun rigidTypeConstructor(e_: RigidTypeRef): ClassifierConstructor = TypeContextDefaults.typeConstructor(e_)

    override fun isIntegerLiteralTypeConstructor(h1: TypeConstructorRef): Boolean = TypeContextDefaults.isIntegerLiteralTypeConstructor(h1)

    override fun getVariance(receiver: PackageFragment): VarianceKind {
        val variance = receiver.variance
        return WidgetUtils.toTypeVariance(variance)
    }

    override fun isLegacyCapturedType(c_: CapturedTypeRef): Boolean = c_ is LegacyCapturedType

    override fun isDefinitelyNotNull(d_: KotlinTypeRef): Boolean = TypeContextDefaults.asSimpleType(d_)?.let { TypeContextDefaults.asDefinitelyNotNullType(it) } != null

    override fun upperBoundOf(p_: FlexibleBounds): ComposeType? = TypeContextDefaults.upperBound(p_)

    override fun recordTypeConstructor(e_: RigidTypeRef, h1: TypeConstructorRef) {
    }

    /**
     * A type that is neither flexible nor simple fails the !! with NullPointerException.
     */
    override fun lowerBoundIfFlexible(d_: KotlinTypeRef): ComposeType = TypeContextDefaults.asFlexibleType(d_)?.let { TypeContextDefaults.lowerBound(it) } ?: TypeContextDefaults.asSimpleType(d_)!!

    override fun getType(q0_: Projection): ComposeResult? = TypeContextDefaults.getType(this, q0_)

    override fun checkFlexibleType(d_: KotlinTypeRef) {
        TypeContextDefaults.asFlexibleType(d_)
    }

    override fun isProjectionNotNull(c_: CapturedTypeRef): Boolean = TypeContextDefaults.isProjectionNotNull(c_)

    fun StorageWidgetContent(
        i1: Int,
        widgetConfig: WidgetConfig,
        modifier: WidgetModifier,
        c_: WidgetData,
        f: Float,
        v_: v_2,
        i2: Int
    ) {
        v_.Z(-118081709)
        val i3 = i2 or (if (v_.d(i1)) 4 else 2) or (if (v_.f(modifier)) 256 else 128) or (if (v_.h(c_)) 2048 else 1024) or (if (v_.c(f)) 16384 else 8192) or (if (v_.h(this)) 131072 else 65536)
        // The mask passed on keeps only bits 16 to 24 after the shift by 9. For example, modifier
        // 256 becomes 131072, c_ 2048 becomes 1048576 and f 16384 becomes 8388608. The bits for i1
        // and this fall outside the mask.
        if (v_.O(1 and i3, (0x00012483 and i3 != 74882))) {
            val a_ = AnimationProgressData((this.first as g1_2).h(), null, null)
            ProgressWidgets.ProgressWidget(
                this.second as ThemeProvider,
                R.layout.unified_widget_progress_gradient_storage,
                R.string.title_storage,
                DrawableImage(R.drawable.ic_storage),
                a_,
                modifier,
                c_,
                f,
                v_,
                (i3 shl 9) and 0x1ff0000
            )
        } else {
            v_.R()
        }
        val y1_ = v_.s()
        if (y1_ != null) {
            // The TypeParams record holds this call's own arguments, including the original i2.
            y1_.d = TypeParams(this, i1, widgetConfig, modifier, c_, f, i2, 1)
        }
    }

    override fun makeDefinitelyNotNullOrNotNull(d_: KotlinTypeRef): KotlinTypeRef = TypeContextDefaults.makeDefinitelyNotNullOrNotNull(this, d_)

    fun getDependentWorkSpecIds(prerequisiteId: String?): java.util.ArrayList<Any?> {
        val workDatabase_Impl = this.first as WorkDatabase_Impl
        val prepared = RoomQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        // Binding null makes the WHERE clause compare with NULL, which in SQL matches no row, so a
        // null id gives an empty list.
        if (prerequisiteId == null) {
            prepared.bindNull(1)
        } else {
            prepared.bindString(1, prerequisiteId)
        }
        workDatabase_Impl.b()
        val cursor = DbQueries.query(workDatabase_Impl, prepared, false)
        try {
            val result = java.util.ArrayList<Any?>(cursor.count)
            while (cursor.moveToNext()) {
                // A NULL work_spec_id is kept as a null entry, not skipped.
                result.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return result
        } finally {
            cursor.close()
            prepared.release()
        }
    }

    override fun projection(b_: CapturedTypeConstructorImpl): Projection = TypeContextDefaults.projection(b_)

    override fun captureFromArguments(e_: RigidTypeRef): ComposeType {
        val status = CaptureMode.FOR_SUBTYPING
        return TypeContextDefaults.captureFromArguments(e_)
    }

    override fun isTypeParameterConstructor(h1: TypeConstructorRef): Boolean = TypeContextDefaults.isTypeParameterConstructor(h1)

    /**
     * The argument is ignored; second is returned as the j0_2.
     */
    fun getAnimation(x_: FrameInfo): Any = this.second as j0_2

    override fun asCapturedType(c0_: ComposeType): CapturedTypeRef? {
        return TypeContextDefaults.asCapturedType(this, c0_)
    }

    /**
     * The same FrameInfo is filled in place on each call. A caller that keeps it sees later calls'
     * values.
     */
    fun updateValues(a: Float, b1: Float, f: Any?, g1: Any?, c1: Float, d: Float, e1: Float): Any {
        val x = this.first as FrameInfo
        x.startFrame = a
        x.endFrame = b1
        x.startValue = f
        x.endValue = g1
        x.linearKeyframeProgress = c1
        x.interpolatedKeyframeProgress = d
        x.overallProgress = e1
        return this.getAnimation(x)
    }

    override fun get(g_: TypeArgumentListRef, i1: Int): Projection {
        return if (g_ is SimpleTypeRef) TypeContextDefaults.getArgument(g_ as KotlinTypeRef, i1)
        else if (g_ is TypeArgumentList) g_.get(i1)
        else throw IllegalStateException("unknown type argument list type: $g_, ${g_::class}")
    }

    override fun unwrapType(d_: KotlinTypeRef): ComposeResult = TypeContextDefaults.unwrapType(d_)

    fun createAutofillId(l1: Long): android.view.autofill.AutofillId {
        val session = this.first as android.view.contentcapture.ContentCaptureSession
        val view = this.second as android.view.View
        // Builds a child autofill id under the view's own id, with l1 as the virtual id. The view
        // must already have an autofill id.
        return session.newAutofillId(view.autofillId as android.view.autofill.AutofillId, l1)
    }

    override fun getProjectionVariance(q0_: Projection): VarianceKind = TypeContextDefaults.getProjectionVariance(q0_)

    fun createTypeContext(): TypeCheckState = TypeCheckState(true, true, this, TypePreparator.INSTANCE, TypeRefiner.INSTANCE)

    override fun lowerType(c_: CapturedTypeRef): ComposeResult = TypeContextDefaults.lowerType(c_)

    fun handleShortcutClick() {
        // Only the now-bar shortcut launches; any other type does nothing.
        if (this.first as ShortcutType == ShortcutType.NOW_BAR_SHORTCUT) {
            (this.second as ShortcutHandler).launch()
        }
    }

    companion object {
        @JvmStatic
        fun getStorageInfo(): JSONObject {
            val jSONObject = JSONObject()
            try {
                val dataDirectory = android.os.Environment.getDataDirectory()
                val statFs = android.os.StatFs(dataDirectory.path)
                val blockSize = statFs.blockSizeLong
                // shr 20 turns bytes into whole MiB, truncated. For example, 4096-byte blocks ×
                // 1,000,000 blocks = 4,096,000,000 bytes, which gives 3906.
                jSONObject.put("TOTAL", (blockSize * statFs.blockCountLong) shr 20)
                val dataDirectory2 = android.os.Environment.getDataDirectory()
                val statFs2 = android.os.StatFs(dataDirectory2.path)
                val blockSize2 = statFs2.blockSizeLong
                // availableBlocksLong counts blocks open to this app, which can be fewer than all
                // free blocks.
                jSONObject.put("FREE", (blockSize2 * statFs2.availableBlocksLong) shr 20)
            } catch (e: org.json.JSONException) {
                AppLog.error(e.message)
            }
            return jSONObject
        }

        @JvmStatic
        fun getNativeHeapInfo(): JSONObject {
            val nativeHeapFreeSize = android.os.Debug.getNativeHeapFreeSize() shr 20
            val nativeHeapSize = android.os.Debug.getNativeHeapSize() shr 20
            val nativeHeapAllocatedSize = android.os.Debug.getNativeHeapAllocatedSize() shr 20
            AppLog.info("[NativeHeap] nativeHeapSize : $nativeHeapSize nativeHeapFree : $nativeHeapFreeSize nativeHeapAllocatedSize : $nativeHeapAllocatedSize")
            val jSONObject = JSONObject()
            try {
                jSONObject.put("HEAP_SIZE", nativeHeapSize)
                jSONObject.put("HEAP_FREE", nativeHeapFreeSize)
                // The key is spelled HEAD_ALLOC, and readers must use that exact string.
                jSONObject.put("HEAD_ALLOC", nativeHeapAllocatedSize)
            } catch (e: org.json.JSONException) {
                AppLog.error(e.message)
            }
            return jSONObject
        }

        @JvmStatic
        fun getVmMemoryInfo(): JSONObject {
            val runtime = Runtime.getRuntime()
            // Values are truncated MiB, e.g. 268,435,456 bytes gives 256.
            val totalMemory = runtime.totalMemory() shr 20
            val freeMemory = runtime.freeMemory() shr 20
            // maxMemory() returns Long.MAX_VALUE when there is no limit, which becomes
            // 8796093022207 here.
            val maxMemory = runtime.maxMemory() shr 20
            AppLog.info("[VM] TotalMemory : $totalMemory FreeMemory : $freeMemory maxMemory : $maxMemory")
            val jSONObject = JSONObject()
            try {
                jSONObject.put("TOTAL", totalMemory)
                jSONObject.put("FREE", freeMemory)
                jSONObject.put("MAX", maxMemory)
            } catch (e: org.json.JSONException) {
                AppLog.error(e.message)
            }
            return jSONObject
        }
    }
}
