/*
 * Packs several unrelated roles into one class: the constructor used sets the integer kind and
 * fills the two untyped slots, first and second, with that role's state. The role-specific methods
 * cast those slots to the types their role stores, so each must only be called on an instance
 * built for that role. Most type-system overrides forward straight to TypeContextDefaults, while
 * areEqualTypeConstructors also consults an axioms object in second and an equality map in first.
 * Other methods parse constraint-set XML into a sparse array held in second, read work
 * dependencies from a database in first, toggle a debug preference, run a cancel callback once,
 * overwrite keyframe fields, and report storage and memory figures in megabytes as JSON.
 */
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

    /**
     * Kind 16 stores the g1_2 in first and the ThemeProvider in second, which are the two casts
     * StorageWidgetContent makes.
     */
    constructor(b1: g1_2, c1: ThemeProvider) : this(16, b1, c1)

    /**
     * Kind 9 stores the equality map in first and the axioms in second, which
     * areEqualTypeConstructors reads.
     */
    constructor(equalityMap: HashMap<*, *>, axioms: TypeConstructorAxioms) : this(9, equalityMap, axioms)

    /**
     * Kind 0 keeps the database in first for getDependentWorkSpecIds, and pairs it with a SizeKey
     * built over the same database in second.
     */
    constructor(database: WorkDatabase_Impl) : this(
        0,
        database,
        SizeKey(database, false, 0)
    )

    /**
     * Delegates with both slots null, then fills them according to kind. Any kind not listed gets
     * an empty string in both slots.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            4 -> {
                // Kind 4 gets two separate mutable Rect objects, so writing to one never changes
                // the other.
                val rect = android.graphics.Rect()
                this.first = rect
                val rect2 = android.graphics.Rect()
                this.second = rect2
            }
            5 -> {
                // both slots stay null
            }
            7 -> {
                // The collator uses the default locale at construction time, and LabelComparator
                // is handed this instance.
                this.first = java.text.Collator.getInstance()
                this.second = LabelComparator(0, this)
            }
            11 -> {
                // Kind 11 built this way holds a fresh FrameInfo in first and nothing in second.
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
     * Kind 11 with a value: first is the FrameInfo that updateValues overwrites, and second is the
     * object getAnimation returns.
     */
    constructor(c1: j0_2) : this(
        11,
        FrameInfo(0),
        c1
    )

    /**
     * Kind 1 pairs the callback in first with a flag starting at 0, so the compareAndSet(0, 1) in
     * cancel succeeds only on the first call.
     */
    constructor(b1: q_2) : this(
        1,
        b1,
        AtomicFlag(0)
    )

    constructor(b1: Map<*, *>) : this(12, b1, null) {
        // second cannot be built in the delegation call, because this may not be referenced there,
        // so it is set here once g_2 can be given this instance.
        this.second = LockedStorageManager("Java nullability annotation states").createMemoizedFunction(
            g_2(17, this)
        )
    }

    /**
     * Kind 10 keeps the two lists in first and second unchanged.
     */
    constructor(b1: List<*>, c1: List<*>) : this(10, b1, c1)

    /**
     * The arguments are stored swapped: the context goes into first and the test into second,
     * matching the casts in N.
     */
    constructor(test: AbnormalAppTest, context: android.content.Context) : this(14, context, test)

    /**
     * Kind 13 keeps the EditText in first and the TextChangeWatcher in second, then installs one
     * editable factory shared by every such EditText.
     */
    constructor(editText: EditText) : this(13, editText, null) {
        val watcher = TextChangeWatcher(editText)
        this.second = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking: the outer check skips the lock once the factory exists, and the
        // inner check stops two threads that both passed the outer check from creating two
        // factories.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val generator = WatcherEditableFactory()
                    try {
                        // Passing false looks the class up without running its static
                        // initializers. If the lookup throws, watcherClass stays unset, but the
                        // factory is still created and published.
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
        // Every EditText wrapped this way receives the same factory instance.
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    /**
     * Kind 2 stores b1 in first and c1 in second.
     */
    constructor(name: android.content.ComponentName, b1: android.content.ComponentName, c1: android.content.ComponentName, name1: android.content.ComponentName) : this(2, b1, c1)

    /**
     * Scans the attributes of the current start tag for one named "id". Only when it finds one
     * does it read the set's body and store it, then return, so an element without an id is left
     * unread. The result goes into the SparseArray in second, keyed by the resolved id.
     */
    fun loadConstraintSet(context: android.content.Context, parser: XmlResourceParser) {
        val constraintSet = LayoutConstraints()
        val attributeCount = parser.attributeCount
        var attributeIndex = 0
        while (attributeIndex < attributeCount) {
            val attributeName = parser.getAttributeName(attributeIndex)
            val attributeValue = parser.getAttributeValue(attributeIndex)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var setId: Int = -1
                // A value such as "@+id/main" is resolved by looking up "main" as an id resource
                // of this package.
                if (attributeValue.contains("/")) {
                    val substring = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    setId = context.resources.getIdentifier(substring, "id", context.packageName)
                }
                // Only a value with no '/' still holds -1 here. For example "#12" becomes 12. A
                // value that is not numeric after its first character throws NumberFormatException
                // out of this method, and a one-character value only logs, leaving the key at -1.
                if (setId == -1) {
                    if (attributeValue.length > 1) {
                        setId = Integer.parseInt(attributeValue.substring(1))
                    } else {
                        android.util.Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                // Walks events until END_DOCUMENT or the closing constraintset tag. Constraint,
                // Guideline, Barrier and ConstraintOverride start tags open a new entry. Layout,
                // Motion, PropertySet, Transform and custom tags fill the open entry, and throw
                // with the line number when no entry is open.
                try {
                    var eventType = parser.eventType
                    var entry: ConstraintEntry? = null
                    loop@ while (eventType != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
                        if (eventType != org.xmlpull.v1.XmlPullParser.START_DOCUMENT) {
                            if (eventType != org.xmlpull.v1.XmlPullParser.START_TAG) {
                                if (eventType == org.xmlpull.v1.XmlPullParser.END_TAG) {
                                    // End tags are matched after lowercasing with Locale.ROOT, so
                                    // the result does not depend on the device locale. Start tags
                                    // are matched case-sensitively.
                                    val name = parser.name.lowercase(java.util.Locale.ROOT)
                                    when (name) {
                                        "guideline", "constraint", "constraintoverride" -> {
                                            // Commits the open entry under its view id, replacing
                                            // any earlier entry with that id. An end tag with no
                                            // open entry throws NullPointerException here.
                                            constraintSet.constraints.put(entry!!.viewId, entry)
                                            entry = null
                                        }
                                        "constraintset" -> break@loop
                                    }
                                }
                            } else {
                                val name = parser.name
                                when (name) {
                                    "Layout" -> {
                                        if (entry == null) throw java.lang.RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        entry!!.layout.fillFromAttributes(context, android.util.Xml.asAttributeSet(parser))
                                    }
                                    "Motion" -> {
                                        if (entry == null) throw java.lang.RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        entry!!.motion.fillFromAttributes(context, android.util.Xml.asAttributeSet(parser))
                                    }
                                    "ConstraintOverride" -> {
                                        // ConstraintOverride passes true as the third argument,
                                        // while the other tags that create an entry pass false.
                                        entry = LayoutConstraints.fromAttributes(context, android.util.Xml.asAttributeSet(parser), true)
                                    }
                                    "PropertySet" -> {
                                        if (entry == null) throw java.lang.RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        entry!!.propertySet.fillFromAttributes(context, android.util.Xml.asAttributeSet(parser))
                                    }
                                    "Transform" -> {
                                        if (entry == null) throw java.lang.RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        entry!!.transform.fillFromAttributes(context, android.util.Xml.asAttributeSet(parser))
                                    }
                                    "Guideline" -> {
                                        entry = LayoutConstraints.fromAttributes(context, android.util.Xml.asAttributeSet(parser), false)
                                        entry!!.layout.isGuideline = true
                                    }
                                    "CustomMethod", "CustomAttribute" -> {
                                        if (entry == null) throw java.lang.RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        // Custom tags are read from the parser directly into the
                                        // open entry's customAttributes.
                                        CustomAttributeParser.parse(context, parser, entry!!.customAttributes)
                                    }
                                    "Barrier" -> {
                                        entry = LayoutConstraints.fromAttributes(context, android.util.Xml.asAttributeSet(parser), false)
                                        // Barrier entries are told apart from plain constraints
                                        // only by helperType 1. Guidelines are marked by the
                                        // isGuideline flag instead.
                                        entry!!.layout.helperType = 1
                                    }
                                    "Constraint" -> {
                                        entry = LayoutConstraints.fromAttributes(context, android.util.Xml.asAttributeSet(parser), false)
                                    }
                                }
                            }
                        } else {
                            parser.name
                        }
                        // Advancing here after every event keeps the loop moving even for events
                        // that no branch handles.
                        eventType = parser.next()
                    }
                } catch (e: org.xmlpull.v1.XmlPullParserException) {
                    // Parse and I/O errors are printed and swallowed, so the set is still stored
                    // with whatever entries were committed before the failure.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                (this.second as android.util.SparseArray<LayoutConstraints>).put(setId, constraintSet)
                return
            }
            attributeIndex++
        }
    }

    override fun isStubType(type: RigidTypeRef): Boolean = TypeContextDefaults.isStubType(type)

    override fun upperBound(p_: FlexibleBounds): ComposeType? = TypeContextDefaults.upperBound(p_)

    /**
     * A rigid type reports its own argument count, and a TypeArgumentList reports its size. Any
     * other kind of list throws, naming its runtime class in the message.
     */
    override fun size(argumentList: TypeArgumentListRef): Int = if (argumentList is RigidTypeRef) TypeContextDefaults.argumentsCount(argumentList as KotlinTypeRef) else if (argumentList is TypeArgumentList) argumentList.size else throw IllegalStateException("unknown type argument list type: $argumentList, ${argumentList::class}")

    /**
     * For a non-flexible type both sides come from the same simple type, so only a flexible type
     * whose two bounds have different constructors gives true.
     */
    override fun isFlexibleWithDifferentTypeConstructors(type: KotlinTypeRef): Boolean = TypeContextDefaults.typeConstructor(lowerBoundIfFlexible(type)) != TypeContextDefaults.typeConstructor(upperBoundIfFlexible(type))

    override fun argumentsCount(type: KotlinTypeRef): Int = TypeContextDefaults.argumentsCount(type)

    override fun getParameter(typeConstructor: TypeConstructorRef, index: Int): PackageFragment = TypeContextDefaults.getParameter(typeConstructor, index)

    /**
     * Both arguments must be ClassifierConstructor, or require throws IllegalArgumentException.
     * The map in first counts in either direction but only one step at a time: with A→B and B→C,
     * the map makes A equal to B, but not A equal to C. When first is null, the map is skipped.
     */
    override fun areEqualTypeConstructors(c1: TypeConstructorRef, c2: TypeConstructorRef): Boolean {
        require(c1 is ClassifierConstructor)
        require(c2 is ClassifierConstructor)
        return TypeContextDefaults.areEqualTypeConstructors(c1, c2) || (second as TypeConstructorAxioms).areEqual(c1, c2) || first != null && ((first as Map<*, *>)[c1] == c2 || (first as Map<*, *>)[c2] == c1)
    }

    override fun isCapturedKotlinType(receiver: KotlinTypeRef): Boolean {
        return receiver is CapturedKotlinType
    }

    override fun isClassType(type: RigidTypeRef): Boolean = TypeContextDefaults.isClassTypeConstructor(TypeContextDefaults.typeConstructor(type))

    override fun capturedTypeConstructor(capturedType: CapturedTypeRef): CapturedConstructor = TypeContextDefaults.capturedTypeConstructor(capturedType)

    /**
     * A simple type gives its own constructor, and a flexible type gives the constructor of its
     * lower bound.
     */
    override fun typeConstructor(type: KotlinTypeRef): ClassifierConstructor = TypeContextDefaults.typeConstructor(TypeContextDefaults.asSimpleType(type) ?: lowerBoundIfFlexible(type))

    override fun parametersCount(typeConstructor: TypeConstructorRef): Int = TypeContextDefaults.parametersCount(typeConstructor)

    override fun isMarkedNullable(type: KotlinTypeRef): Boolean = TypeContextDefaults.isMarkedNullable(type)

    /**
     * Click handler that always returns true, which tells the preference framework the click was
     * handled. Kind 14 broadcasts the high-CPU intent from the stored test, passing "reboot" twice
     * as parameters.
     */
    override fun N(preference: androidx.preference.Preference): Boolean {
        when (this.kind) {
            14 -> {
                val params = arrayOf("reboot", "reboot")
                val test = this.second as AbnormalAppTest
                val context = this.first as Context
                context.sendBroadcast(AbnormalAppTest.buildHighCpuIntent(test, context, params))
            }
            else -> {
                // Every kind other than 14 must hold SuspiciousPrefs in first and a DCPreference in
                // second.
                val suspiciousPrefs = this.first as SuspiciousPrefs
                val editor = suspiciousPrefs.editor
                val sharedPreference = suspiciousPrefs.prefs
                // Writes the opposite of the stored flag. apply updates the in-memory preferences
                // at once, so the read-back on the label line already shows the new value.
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

    override fun asArgumentList(type: RigidTypeRef): TypeArgumentListRef = TypeContextDefaults.asArgumentList(type)

    /**
     * Throws on an empty list and returns a single item unchanged. Otherwise each item must be a
     * ComposeType or a FlexibleBounds; anything else throws h0_2 before any error check. Any error
     * type makes the whole result an error type. With no flexible items, the result is the plain
     * intersection.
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
            // With any flexible item, the result is flexible. For [A, F] with F flexible from L to
            // U, the lower bound is the intersection of [A, L]. The upper bound intersects every
            // item after TypeFactory.upperIfFlexible.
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

    override fun possibleIntegerTypes(type: RigidTypeRef): Collection<*> = TypeContextDefaults.possibleIntegerTypes(this, type)

    /**
     * A definitely-not-null type is unwrapped to its original. Otherwise type must be a
     * SimpleTypeRef, or the cast throws ClassCastException.
     */
    override fun asCapturedTypeUnwrappingDnn(type: RigidTypeRef): CapturedTypeRef? = TypeContextDefaults.asCapturedType(this, (TypeContextDefaults.asDefinitelyNotNullType(type)?.original ?: type as SimpleTypeRef))

    override fun supertypes(typeConstructor: TypeConstructorRef): Collection<*> = TypeContextDefaults.supertypes(typeConstructor)

    override fun captureStatus(capturedType: CapturedTypeRef): CaptureMode = TypeContextDefaults.captureStatus(capturedType)

    override fun isIntegerLiteralType(type: RigidTypeRef): Boolean = TypeContextDefaults.isIntegerLiteralTypeConstructor(TypeContextDefaults.typeConstructor(type))

    override fun getArgument(type: KotlinTypeRef, index: Int): Projection = TypeContextDefaults.getArgument(type, index)

    override fun isDenotable(typeConstructor: TypeConstructorRef): Boolean = TypeContextDefaults.isDenotable(typeConstructor)

    override fun isFinalClassConstructor(typeConstructor: TypeConstructorRef): Boolean = TypeContextDefaults.isFinalClassConstructor(typeConstructor)

    override fun prepareType(type: RigidTypeRef) {
        TypeContextDefaults.prepareType(type)
    }

    /**
     * A flexible type gives its upper bound, and any other type gives its simple form. The !!
     * throws NullPointerException when the type is neither flexible nor simple.
     */
    override fun upperBoundIfFlexible(type: KotlinTypeRef): ComposeType = TypeContextDefaults.asFlexibleType(type)?.let { TypeContextDefaults.upperBound(it) } ?: TypeContextDefaults.asSimpleType(type)!!

    override fun makeNonNullable(type: RigidTypeRef): ComposeType = TypeContextDefaults.withNullability(type, false)

    override fun isAnyConstructor(typeConstructor: TypeConstructorRef): Boolean = TypeContextDefaults.isAnyConstructor(typeConstructor)

    override fun makeNullable(type: RigidTypeRef): ComposeType = TypeContextDefaults.withNullability(type, true)

    override fun asDynamicType(type: KotlinTypeRef): DynamicFlexibleType = TypeContextDefaults.asDynamicType(type)

    override fun asSimpleType(type: KotlinTypeRef): ComposeType? = TypeContextDefaults.asSimpleType(type)

    /**
     * Returns null instead of throwing when the index is out of range. For a type with 2
     * arguments, index 2 or -1 gives null.
     */
    override fun getArgumentOrNull(type: RigidTypeRef, index: Int): Projection? {
        return if (index >= 0) {
            val count = TypeContextDefaults.argumentsCount(type)
            if (index < count) {
                TypeContextDefaults.getArgument(type, index)
            } else null
        } else null
    }

    /**
     * The atomic compare-and-set lets the callback run at most once, even under concurrent calls.
     * Every later call sees 1 and does nothing.
     */
    override fun cancel() {
        if ((this.second as AtomicFlag).compareAndSet(0, 1)) {
            (this.first as q_2).invoke()
        }
    }

    override fun identicalArguments(type: RigidTypeRef, other: RigidTypeRef): Boolean = TypeContextDefaults.identicalArguments(type, other)

    /**
     * Requires a non-nullable type as well, so a nullable Nothing gives false.
     */
    override fun isNothing(type: RigidTypeRef): Boolean = TypeContextDefaults.isNothingConstructor(typeConstructor(type)) && !TypeContextDefaults.isNullableType(type)

    override fun hasRecursiveBounds(typeParameter: PackageFragment, typeConstructor: TypeConstructorRef): Boolean = TypeContextDefaults.hasRecursiveBounds(typeParameter, typeConstructor)

    override fun isStarProjection(projection: Projection): Boolean = TypeContextDefaults.isStarProjection(projection)

    override fun refineType(type: RigidTypeRef) {
        TypeContextDefaults.refineType(type)
    }

    override fun createFlexibleType(lowerBound: SimpleTypeRef, upperBound: SimpleTypeRef): ComposeResult? = TypeContextDefaults.createFlexibleType(this, lowerBound, upperBound)

    override fun simpleTypeOf(type: KotlinTypeBase): ComposeType? = TypeContextDefaults.asSimpleType(type)

    /**
     * Goes through asCapturedTypeUnwrappingDnn, so a definitely-not-null wrapper around a captured
     * type also counts.
     */
    override fun isCapturedType(type: RigidTypeRef): Boolean = TypeContextDefaults.asSimpleType(type)?.let { asCapturedTypeUnwrappingDnn(it) } != null

    override fun asFlexibleType(type: KotlinTypeRef): FlexibleBounds? = TypeContextDefaults.asFlexibleType(type)

    /**
     * True when exactly one bound is marked nullable, for example a flexible type from String to
     * String?.
     */
    override fun hasFlexibleNullability(a: ComposeResult): Boolean = TypeContextDefaults.isMarkedNullable(lowerBoundIfFlexible(a)) != TypeContextDefaults.isMarkedNullable(upperBoundIfFlexible(a))

    override fun captureArguments(type: RigidTypeRef): CapturedArguments? = TypeContextDefaults.captureArguments(this, type)

    override fun isNothingConstructor(typeConstructor: TypeConstructorRef): Boolean = TypeContextDefaults.isNothingConstructor(typeConstructor)

    override fun isClassTypeConstructor(typeConstructor: TypeConstructorRef): Boolean = TypeContextDefaults.isClassTypeConstructor(typeConstructor)

    override fun isDefinitelyNotNullType(type: RigidTypeRef): Boolean = TypeContextDefaults.asDefinitelyNotNullType(type) != null

    override fun lowerBound(p_: FlexibleBounds): ComposeType = TypeContextDefaults.lowerBound(p_)

    override fun lowerBoundOf(p_: FlexibleBounds): ComposeType = TypeContextDefaults.lowerBound(p_)

    override fun rigidTypeConstructor(type: RigidTypeRef): ClassifierConstructor = TypeContextDefaults.typeConstructor(type)

    override fun isIntegerLiteralTypeConstructor(typeConstructor: TypeConstructorRef): Boolean = TypeContextDefaults.isIntegerLiteralTypeConstructor(typeConstructor)

    /**
     * The parameter's variance is converted to a VarianceKind by WidgetUtils.toTypeVariance.
     */
    override fun getVariance(receiver: PackageFragment): VarianceKind {
        val variance = receiver.variance
        return WidgetUtils.toTypeVariance(variance)
    }

    override fun isLegacyCapturedType(capturedType: CapturedTypeRef): Boolean = capturedType is LegacyCapturedType

    override fun isDefinitelyNotNull(type: KotlinTypeRef): Boolean = TypeContextDefaults.asSimpleType(type)?.let { TypeContextDefaults.asDefinitelyNotNullType(it) } != null

    override fun upperBoundOf(p_: FlexibleBounds): ComposeType? = TypeContextDefaults.upperBound(p_)

    override fun recordTypeConstructor(type: RigidTypeRef, typeConstructor: TypeConstructorRef) {
    }

    /**
     * Mirrors upperBoundIfFlexible, using the lower bound, and throws the same way on a type that
     * is neither flexible nor simple.
     */
    override fun lowerBoundIfFlexible(type: KotlinTypeRef): ComposeType = TypeContextDefaults.asFlexibleType(type)?.let { TypeContextDefaults.lowerBound(it) } ?: TypeContextDefaults.asSimpleType(type)!!

    override fun getType(projection: Projection): ComposeResult? = TypeContextDefaults.getType(this, projection)

    override fun checkFlexibleType(type: KotlinTypeRef) {
        TypeContextDefaults.asFlexibleType(type)
    }

    override fun isProjectionNotNull(capturedType: CapturedTypeRef): Boolean = TypeContextDefaults.isProjectionNotNull(capturedType)

    fun StorageWidgetContent(
        widgetId: Int,
        widgetConfig: WidgetConfig,
        modifier: WidgetModifier,
        widgetData: WidgetData,
        imgSize: Float,
        composer: v_2,
        changed: Int
    ) {
        // Opens this call's group under a fixed key.
        composer.Z(-118081709)
        // Each parameter adds one of two bits, depending on the boolean its composer check
        // returns. For example, widgetId adds 4 or 2, and modifier adds 256 or 128. widgetConfig
        // adds no bit.
        val dirty = changed or (if (composer.d(widgetId)) 4 else 2) or (if (composer.f(modifier)) 256 else 128) or (if (composer.h(widgetData)) 2048 else 1024) or (if (composer.c(imgSize)) 16384 else 8192) or (if (composer.h(this)) 131072 else 65536)
        // The mask passed on keeps only bits 16 to 24 after the shift by 9. For example, modifier
        // 256 becomes 131072, widgetData 2048 becomes 1048576 and imgSize 16384 becomes 8388608. The bits for widgetId
        // and this fall outside the mask.
        if (composer.O(1 and dirty, (0x00012483 and dirty != 74882))) {
            // The progress value comes from the g1_2 in first, and the other two fields of
            // AnimationProgressData stay null.
            val progressData = AnimationProgressData((this.first as g1_2).h(), null, null)
            ProgressWidgets.ProgressWidget(
                this.second as ThemeProvider,
                R.layout.unified_widget_progress_gradient_storage,
                R.string.title_storage,
                DrawableImage(R.drawable.ic_storage),
                progressData,
                modifier,
                widgetData,
                imgSize,
                composer,
                (dirty shl 9) and 0x1ff0000
            )
        } else {
            composer.R()
        }
        val scope = composer.s()
        if (scope != null) {
            // The TypeParams record holds this call's own arguments, including the original changed flags.
            scope.d = TypeParams(this, widgetId, widgetConfig, modifier, widgetData, imgSize, changed, 1)
        }
    }

    override fun makeDefinitelyNotNullOrNotNull(type: KotlinTypeRef): KotlinTypeRef = TypeContextDefaults.makeDefinitelyNotNullOrNotNull(this, type)

    /**
     * Returns the ids of work specs that depend on the given prerequisite, with a null column read
     * as a null element. A null argument is bound as SQL NULL, and because "= NULL" is never true
     * in SQL, that query returns no rows.
     */
    fun getDependentWorkSpecIds(prerequisiteId: String?): java.util.ArrayList<Any?> {
        val workDatabase_Impl = this.first as WorkDatabase_Impl
        val prepared = RoomQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (prerequisiteId == null) {
            prepared.bindNull(1)
        } else {
            prepared.bindString(1, prerequisiteId)
        }
        workDatabase_Impl.b()
        val cursor = DbQueries.query(workDatabase_Impl, prepared, false)
        // The finally block closes the cursor and releases the statement even when reading a row
        // throws.
        try {
            val result = java.util.ArrayList<Any?>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return result
        } finally {
            cursor.close()
            prepared.release()
        }
    }

    override fun projection(b_: CapturedTypeConstructorImpl): Projection = TypeContextDefaults.projection(b_)

    override fun captureFromArguments(type: RigidTypeRef): ComposeType {
        val status = CaptureMode.FOR_SUBTYPING
        return TypeContextDefaults.captureFromArguments(type)
    }

    override fun isTypeParameterConstructor(typeConstructor: TypeConstructorRef): Boolean = TypeContextDefaults.isTypeParameterConstructor(typeConstructor)

    /**
     * Returns the object held in second, cast to j0_2.
     */
    fun getAnimation(type: FrameInfo): Any = this.second as j0_2

    override fun asCapturedType(c0_: ComposeType): CapturedTypeRef? {
        return TypeContextDefaults.asCapturedType(this, c0_)
    }

    /**
     * Overwrites the single FrameInfo in first in place, replacing the previous call's values, and
     * hands it to getAnimation. The arguments map by position: a→startFrame, b1→endFrame,
     * f→startValue, g1→endValue, c1→linear progress, d→interpolated progress, e1→overall progress.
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

    /**
     * Mirrors size: a SimpleTypeRef gives its own argument at index, and a TypeArgumentList gives
     * its element. Any other kind of list throws.
     */
    override fun get(argumentList: TypeArgumentListRef, index: Int): Projection {
        return if (argumentList is SimpleTypeRef) TypeContextDefaults.getArgument(argumentList as KotlinTypeRef, index)
        else if (argumentList is TypeArgumentList) argumentList.get(index)
        else throw IllegalStateException("unknown type argument list type: $argumentList, ${argumentList::class}")
    }

    override fun unwrapType(type: KotlinTypeRef): ComposeResult = TypeContextDefaults.unwrapType(type)

    fun createAutofillId(virtualId: Long): android.view.autofill.AutofillId {
        // Needs an instance whose slots hold a ContentCaptureSession in first and a View in
        // second.
        val session = this.first as android.view.contentcapture.ContentCaptureSession
        val view = this.second as android.view.View
        // Builds a child autofill id under the view's own id, with virtualId as the virtual id. The view
        // must already have an autofill id.
        return session.newAutofillId(view.autofillId as android.view.autofill.AutofillId, virtualId)
    }

    override fun getProjectionVariance(projection: Projection): VarianceKind = TypeContextDefaults.getProjectionVariance(projection)

    /**
     * Builds a TypeCheckState with both flags true, this instance as the type context, and the
     * shared preparator and refiner singletons.
     */
    fun createTypeContext(): TypeCheckState = TypeCheckState(true, true, this, TypePreparator.INSTANCE, TypeRefiner.INSTANCE)

    override fun lowerType(capturedType: CapturedTypeRef): ComposeResult = TypeContextDefaults.lowerType(capturedType)

    /**
     * Only the NOW_BAR_SHORTCUT type launches the handler in second. Every other type does
     * nothing.
     */
    fun handleShortcutClick() {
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
                jSONObject.put("TOTAL", (blockSize * statFs.blockCountLong) shr 20)
                val dataDirectory2 = android.os.Environment.getDataDirectory()
                val statFs2 = android.os.StatFs(dataDirectory2.path)
                val blockSize2 = statFs2.blockSizeLong
                jSONObject.put("FREE", (blockSize2 * statFs2.availableBlocksLong) shr 20)
            } catch (e: org.json.JSONException) {
                AppLog.error(e.message)
            }
            return jSONObject
        }

        @JvmStatic
        fun getNativeHeapInfo(): JSONObject {
            // Each size is floored to MiB by the shift, so 3.5 MiB reports 3. The same figures are
            // logged and returned under HEAP_SIZE, HEAP_FREE and HEAD_ALLOC.
            val nativeHeapFreeSize = android.os.Debug.getNativeHeapFreeSize() shr 20
            val nativeHeapSize = android.os.Debug.getNativeHeapSize() shr 20
            val nativeHeapAllocatedSize = android.os.Debug.getNativeHeapAllocatedSize() shr 20
            AppLog.info("[NativeHeap] nativeHeapSize : $nativeHeapSize nativeHeapFree : $nativeHeapFreeSize nativeHeapAllocatedSize : $nativeHeapAllocatedSize")
            val jSONObject = JSONObject()
            try {
                jSONObject.put("HEAP_SIZE", nativeHeapSize)
                jSONObject.put("HEAP_FREE", nativeHeapFreeSize)
                jSONObject.put("HEAD_ALLOC", nativeHeapAllocatedSize)
            } catch (e: org.json.JSONException) {
                AppLog.error(e.message)
            }
            return jSONObject
        }

        @JvmStatic
        fun getVmMemoryInfo(): JSONObject {
            // totalMemory is the heap the VM currently holds, freeMemory is the unused part of
            // that heap, and maxMemory is the most it may grow to. Each is floored to MiB.
            val runtime = Runtime.getRuntime()
            val totalMemory = runtime.totalMemory() shr 20
            val freeMemory = runtime.freeMemory() shr 20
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
