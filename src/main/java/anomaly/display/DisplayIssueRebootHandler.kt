/*
 * Packs many unrelated jobs into one class with three untyped fields, first, second and third.
 * Each constructor fills them for one job, and every method casts them back to the types that job
 * expects. The jobs are: a daily reset time kept in shared preferences with a random minute, a
 * CPU-based reboot anomaly check, and a per-thread value slot. It also holds drawing parameters,
 * views toggled by a search mode, parallel binding tables, Java-to-Kotlin type conversion, three
 * change-tracking node sets, a command response bundle and lifecycle event posting. A method
 * called on an instance built for a different job fails at its first cast.
 */
package anomaly.display

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import annotations.AnnotationDescriptor
import annotations.Annotations
import annotations.CompositeAnnotations
import annotations.EmptyAnnotations
import attributes.TypeAttributeFactory
import boot.BootTimeStore
import builtins.BuiltinNames
import builtins.ReflectionTypes
import clicks.ClickAction
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.anomaly.service.HighCPUUsageService
import com.samsung.android.sm.core.data.AppData
import command.CommandBuilder
import core.ChangeKind
import core.TrackedNode
import core.TypeHelpers
import cpu.CpuUsageRepository
import descriptornames.DescriptorNames
import descriptors.ClassDescriptor
import descriptors.ClassifierWithTypeParameters
import descriptors.TypeParameterDescriptor
import descriptorutils.DescriptorUtil
import welnetix.WelnetixAppAnomalyBridge
import app.accessibility.viva.AnomalyGroup
import dispatch.DispatchRunnable
import drawscope.CanvasDrawScope
import app.selectlist.SearchMode
import errors.ErrorKind
import errors.ErrorTypes
import filters.TitlePredicate
import graphics.Canvas
import holders.ComponentHolder
import initializers.LazyInitializer
import javastructure.JavaType
import javatypes.ErasedProjectionComputation
import javatypes.Flexibility
import javatypes.JavaTypeAttributes
import javatypes.JavaTypeNames
import javatypes.RawType
import javatypes.TypeParameterErasure
import jvmprimitives.JvmPrimitive
import norrotro.NorroTroAnnotations
import norrotro.ResolverComponents
import norrotro.TypeParameterResolver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import lookup.LookupSource
import mapping.ClassMappings
import mapping.JavaToKotlinMapper
import bixbydata.AnomalyItem
import model.PreferenceStore
import names.ClassReference
import names.SimpleName
import app.notification.NotificationHelper
import nullability.NullabilityAnnotationNames
import app.observers.SwitchContentObserver
import reflectjava.JavaArrayType
import reflectjava.ReflectClass
import reflectjava.ReflectClassifierType
import reflectjava.ReflectPrimitiveType
import reflectjava.ReflectTypeParameter
import reflectjava.ReflectWildcardType
import reflection.TextCase
import schedule.ResetSchedule
import sorting.SortListener
import z5.h as SqlStatement
import androidx.compose.runtime.a_2 as SharedStatement
import tables.CpuUsageTable
import threadlocal.MainThread
import threadlocal.ThreadIds
import threadlocal.ThreadValueMap
import tracking.NodeSet
import types.KotlinType
import types.LazyType
import types.SimpleType
import types.StarProjections
import types.TypeConstructor
import types.TypeFactory
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeUsage
import types.UnwrappedType
import types.Variance
import v1.Density
import v1.j_2 as LayoutDirection
import views.ViewLookup
import java.util.Arrays
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

// The three holder fields are used differently depending on which constructor created the instance.
@Suppress("UNCHECKED_CAST")
class DisplayIssueRebootHandler : WelnetixAppAnomalyBridge, ResetSchedule {

    /**
     * Holds a value whose type depends on the constructor used. Every reader casts it to its own
     * expected type, so a mismatch throws ClassCastException.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second role-dependent slot, cast the same way as first.
     */
    @JvmField
    var second: Any? = null

    /**
     * Third role-dependent slot. The per-thread role keeps the main thread's value here, and
     * postDispatch keeps the pending runnable here.
     */
    @JvmField
    var third: Any? = null

    /**
     * Stores the three values unchanged; bind and the type-holder callers rely on this order.
     */
    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The mode value picks the role. 11 builds the reset-schedule store, 12 wraps the security
     * preferences, and any other value stores three lazy values built by LazyInitializer.
     */
    constructor(context: Context, mode: Int) {
        when (mode) {
            11 -> {
                first = context
                val store = PreferenceStore()
                // The editor is created once and stored with the preferences, so setTime reuses
                // the same editor for both of its writes.
                val preferences = context.getSharedPreferences("display_reboot", Context.MODE_PRIVATE)
                store.prefs = preferences
                store.editor = preferences.edit()
                second = store
                // setTime draws the minute from this generator.
                third = Random()
            }
            12 -> {
                // readInt reads from first. second is an editor on the same file and third is the
                // context's content resolver.
                val sharedPreferences = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE)
                first = sharedPreferences
                second = sharedPreferences.edit()
                third = context.contentResolver
            }
            else -> {
                // Nothing is created until .value is first read. getAnomalyApps reads second and
                // third, and performAction reads first as a Context.
                first = lazy(LazyInitializer(context, 18))
                second = lazy(LazyInitializer(context, 19))
                third = lazy(LazyInitializer(context, 20))
            }
        }
    }

    constructor(view: View?, button: ImageButton?, spinner: Spinner) {
        first = view
        second = button
        third = spinner
        // Turns off saved-state restore for the spinner, so its selection comes only from
        // setupSpinner and is not restored from saved view state.
        spinner.isSaveEnabled = false
    }

    constructor(owner: androidx.fragment.app.FragmentActivity?) {
        // The observer receives this instance and a handler on the main looper; second stays null
        // in this role.
        third = SwitchContentObserver(this, Handler(Looper.getMainLooper()), 2)
        first = owner
    }

    /**
     * Mode 4 creates the three node sets used by dispatch and hasNodes. Any other mode sets up the
     * per-thread slot, and the Boolean parameter is not read.
     */
    constructor(mode: Int, unused: Boolean) {
        when (mode) {
            4 -> {
                first = NodeSet(7)
                second = NodeSet(7)
                third = NodeSet(7)
            }
            else -> {
                // Starts with an empty thread map. second is a plain object used only as the lock
                // in set, and third starts as null for the main thread.
                first = AtomicReference(ThreadIds.EMPTY_MAP)
                second = Any()
            }
        }
    }

    /**
     * Type-holder role: the classifier, its argument list and the enclosing type, which may be
     * null.
     */
    constructor(
        classifierDescriptor: ClassifierWithTypeParameters,
        arguments: List<*>,
        outerType: DisplayIssueRebootHandler?
    ) {
        first = classifierDescriptor
        second = arguments
        third = outerType
    }

    /**
     * Allocates three parallel arrays of the same size that setRow fills. Valid row indexes run
     * from 0 to size minus 1.
     */
    constructor(size: Int) {
        first = arrayOfNulls<Array<String>>(size)
        second = arrayOfNulls<IntArray>(size)
        third = arrayOfNulls<IntArray>(size)
    }

    /**
     * Leaves all three fields null. Methods that cast a field to a non-null type fail until a
     * caller assigns it.
     */
    constructor()

    companion object {
        @JvmStatic
        fun bind(view: View): DisplayIssueRebootHandler {
            // The root view must be a FloatingToolbarLayout, otherwise the cast throws.
            val layout = view as FloatingToolbarLayout
            val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as Toolbar?
            if (toolbar == null) {
                val resourceName = view.resources.getResourceName(R.id.toolbar)
                // The exception names the resource ID so a layout missing its toolbar child is
                // easy to find.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The layout fills both first and second, so setMode toggles the same view twice. The
            // toolbar goes in third.
            return DisplayIssueRebootHandler(layout, layout, toolbar)
        }
    }

    // The main thread's value is kept in [third]; other threads use the copy-on-write map in [first].
    /** Toggle command role: keeps the answer, its code (1 done, 2 failed, 3 done later) in first and its message in second. */
    fun respond(code: Int, message: String) {
        // Overwrites the first two fields with the boxed code and the message; third is left as it
        // was.
        first = code
        second = message
    }

    /**
     * Writes the calling thread's own value. On the main thread the value goes straight into third
     * with no lock. Other threads take the lock and either overwrite their existing slot or add an
     * entry. For example, thread 7's first call finds index -1 and adds itself; its next call
     * finds the index and overwrites that slot.
     */
    fun set(value: Any?) {
        val threadId = ThreadIds.currentThreadId()
        if (threadId == MainThread.ID) {
            third = value
            return
        }
        // All writers from non-main threads share this lock. Two threads adding themselves at once
        // cannot both start from the same old map and drop one of the additions.
        synchronized(second!!) {
            val map = (first as AtomicReference<ThreadValueMap>).get()
            val index = map.indexOf(threadId)
            if (index >= 0) {
                // Replaces the value in the existing slot directly; the map reference itself stays
                // the same.
                map.values[index] = value
                return
            }
            (first as AtomicReference<ThreadValueMap>).set(map.with(threadId, value))
        }
    }

    /**
     * Reads without the lock, using whatever map is current at the time. A thread that never
     * called set gets null, the same result as a stored null.
     */
    fun get(): Any? {
        val threadId = ThreadIds.currentThreadId()
        if (threadId == MainThread.ID) {
            return third
        }
        val map = (first as AtomicReference<ThreadValueMap>).get()
        val index = map.indexOf(threadId)
        if (index >= 0) {
            return map.values[index]
        }
        return null
    }

    /**
     * Drawing role: third must be a CanvasDrawScope. This setter and the ones below write into, or
     * read from, its drawParams.
     */
    fun setCanvas(canvas: Canvas?) {
        (third as CanvasDrawScope).drawParams.canvas = canvas
    }

    fun setDensity(density: Density?) {
        (third as CanvasDrawScope).drawParams.density = density
    }

    fun setLayoutDirection(layoutDirection: LayoutDirection?) {
        (third as CanvasDrawScope).drawParams.layoutDirection = layoutDirection
    }

    fun setSize(size: Long) {
        (third as CanvasDrawScope).drawParams.size = size
    }

    fun getCanvas(): Canvas? = (third as CanvasDrawScope).drawParams.canvas

    fun getSize(): Long = (third as CanvasDrawScope).drawParams.size

    /**
     * Only SearchMode.ADD shows the views. Any other mode, including null, sets them to GONE. A
     * null view or button is skipped.
     */
    fun setMode(mode: SearchMode?) {
        val view = first as View?
        view?.visibility = if (mode == SearchMode.ADD) View.VISIBLE else View.GONE
        val button: View? = second as ImageButton?
        button?.visibility = if (mode == SearchMode.ADD) View.VISIBLE else View.GONE
    }

    /** setMode under the name the excepted header row calls. */
    fun updateVisibilityForMode(mode: SearchMode?) = setMode(mode)

    /**
     * Needs the size constructor. The three arrays always receive the same index, so one row's
     * entries stay aligned, and an index outside the size throws.
     */
    fun setRow(index: Int, names: Array<String>?, primaryValues: IntArray?, secondaryValues: IntArray?) {
        (first as Array<Array<String>?>)[index] = names
        (second as Array<IntArray?>)[index] = primaryValues
        (third as Array<IntArray?>)[index] = secondaryValues
    }

    /** The same as [setRow], as the bindings fill their table of included layouts. */
    fun setIncludes(index: Int, names: Array<String>?, indexes: IntArray?, layoutIds: IntArray?) =
        setRow(index, names, indexes, layoutIds)

    /** The same as [setRow], under the other name some bindings call it by. */
    fun storeRequestResults(index: Int, names: Array<String>?, indexes: IntArray?, layoutIds: IntArray?) =
        setRow(index, names, indexes, layoutIds)

    /**
     * The listener is attached only when both the button and the spinner exist. It receives this
     * instance so the click can reach the spinner.
     */
    fun bindClickListener() {
        val button: View? = second as ImageButton?
        if (button != null && (third as Spinner?) != null) {
            button.setOnClickListener(ClickAction(8, this))
        }
    }

    fun setupSpinner(context: Context, selection: Int, callback: SortListener?, arrayResId: Int) {
        // Returns without doing anything when there is no spinner.
        val spinner = third as Spinner? ?: return
        // The adapter is built from the string-array resource arrayResId with the application
        // context, using the platform's dropdown item layout.
        spinner.adapter = ArrayAdapter.createFromResource(
            context.applicationContext,
            arrayResId,
            android.R.layout.simple_spinner_dropdown_item
        )
        // The listener is set before setSelection, so it is already in place for the selection
        // that call makes.
        spinner.onItemSelectedListener = androidx.preference.c_2(2, callback)
        spinner.setSelection(selection)
    }

    /**
     * Maps a Java array type to a Kotlin array type. A primitive component, for example int[],
     * becomes the matching primitive array type with the array's Java annotations merged in. Any
     * other component is converted first and wrapped in Array. Annotation parameters get one exact
     * type; all other uses get a flexible type.
     */
    fun transformArrayType(
        arrayType: JavaArrayType,
        attributes: JavaTypeAttributes,
        isVararg: Boolean
    ): UnwrappedType {
        val holder = first as ComponentHolder
        val components = holder.components as ResolverComponents
        val forAnnotation = attributes.isForAnnotationParameter
        val componentType = arrayType.componentType
        val primitive = componentType as? ReflectPrimitiveType
        // A void component is not treated as primitive. It takes the general path, where
        // transformJavaType turns it into Unit.
        val primitiveType = if (primitive != null && primitive.type != Void.TYPE) {
            JvmPrimitive.get(primitive.type.name).primitiveType()
        } else {
            null
        }
        val annotations = NorroTroAnnotations(holder, arrayType, true)
        if (primitiveType != null) {
            val arrayKotlinType = components.module.builtIns().primitiveArrayKotlinType(primitiveType)
            val annotated = TypeHelpers.replaceAnnotations(
                arrayKotlinType,
                CompositeAnnotations(1, arrayOf<Annotations>(arrayKotlinType.annotations, annotations).toList())
            ) as SimpleType
            if (forAnnotation) {
                return annotated
            }
            // Outside annotations the array may be null, so the upper bound is the same type made
            // nullable.
            return TypeFactory.flexibleType(annotated, annotated.withNullability(true))
        }
        val elementType = transformJavaType(
            componentType,
            TypeAttributeFactory.toAttributes(TypeUsage.COMMON, forAnnotation, null, 6)
        )
        if (forAnnotation) {
            // In annotations a vararg parameter becomes Array<out T> and any other array becomes
            // Array<T>.
            val variance = if (isVararg) Variance.OUT_VARIANCE else Variance.INVARIANT
            return components.module.builtIns().arrayType(variance, elementType, annotations)
        }
        // For example, a String[] parameter becomes Array<T> as the lower bound and nullable
        // Array<out T> as the upper bound, where T is the converted String.
        return TypeFactory.flexibleType(
            components.module.builtIns().arrayType(Variance.INVARIANT, elementType, annotations),
            components.module.builtIns().arrayType(Variance.OUT_VARIANCE, elementType, annotations)
                .withNullability(true)
        )
    }

    /**
     * Converts any supported Java type by kind. void becomes Unit and other primitives become
     * their Kotlin primitive. Classifier types usually become a flexible lower..upper pair, arrays
     * go to transformArrayType, wildcards become their bound, and null becomes the default bound.
     * Any other kind throws.
     */
    fun transformJavaType(javaType: JavaType?, attributes: JavaTypeAttributes): KotlinType {
        val components = (first as ComponentHolder).components as ResolverComponents
        if (javaType is ReflectPrimitiveType) {
            val type = javaType.type
            val primitiveType = if (type != Void.TYPE) {
                JvmPrimitive.get(type.name).primitiveType()
            } else {
                null
            }
            if (primitiveType != null) {
                return components.module.builtIns().primitiveKotlinType(primitiveType)
            }
            return components.module.builtIns().unitType()
        }
        if (javaType is ReflectClassifierType) {
            // Types used in annotation parameters or as supertypes are never flexible.
            val allowFlexible = !attributes.isForAnnotationParameter && attributes.usage != TypeUsage.SUPERTYPE
            val reflectType = javaType.reflectType
            val isRaw = javaType.isRaw()
            // A raw type always takes the flexible path, even where flexibility is otherwise off,
            // so that it can become a RawType.
            if (!isRaw && !allowFlexible) {
                val simpleType = computeSimpleType(javaType, attributes, null)
                if (simpleType != null) {
                    return simpleType
                }
                return ErrorTypes.create(ErrorKind.UNRESOLVED_JAVA_CLASS, reflectType.toString())
            }
            val lower = computeSimpleType(
                javaType,
                JavaTypeAttributes.copy(attributes, Flexibility.FLEXIBLE_LOWER_BOUND, false, null, null, 61),
                null
            ) ?: return ErrorTypes.create(ErrorKind.UNRESOLVED_JAVA_CLASS, reflectType.toString())
            // The upper bound receives the finished lower bound, so computeSimpleType can return
            // the lower type made nullable when both resolve to the same constructor.
            val upper = computeSimpleType(
                javaType,
                JavaTypeAttributes.copy(attributes, Flexibility.FLEXIBLE_UPPER_BOUND, false, null, null, 61),
                lower
            ) ?: return ErrorTypes.create(ErrorKind.UNRESOLVED_JAVA_CLASS, reflectType.toString())
            if (isRaw) {
                return RawType(lower, upper)
            }
            return TypeFactory.flexibleType(lower, upper)
        }
        if (javaType is JavaArrayType) {
            return transformArrayType(javaType, attributes, false)
        }
        if (javaType is ReflectWildcardType) {
            val bound = javaType.bound()
            // Both `? extends X` and `? super X` convert to X here; an unbounded `?` falls back to
            // the default bound.
            if (bound != null) {
                return transformJavaType(bound, attributes)
            }
            return components.module.builtIns().defaultBound()
        }
        if (javaType != null) {
            throw UnsupportedOperationException("Unsupported type: " + javaType)
        }
        return components.module.builtIns().defaultBound()
    }

    /**
     * Routes a node by the change kind's position. Position 0 adds it to the first and third sets,
     * and 1 to the second and third. Positions 2 and 3 add an owned node only to third; an unowned
     * node goes to first for 2 and to second for 3. Any other position throws.
     */
    fun dispatch(node: TrackedNode, kind: ChangeKind) {
        val firstNodes = first as NodeSet
        val secondNodes = second as NodeSet
        val thirdNodes = third as NodeSet
        when (kind.ordinal) {
            0 -> {
                firstNodes.add(node)
                thirdNodes.add(node)
            }
            1 -> {
                secondNodes.add(node)
                thirdNodes.add(node)
            }
            2 -> {
                if (node.owner != null) {
                    thirdNodes.add(node)
                    return
                }
                firstNodes.add(node)
            }
            3 -> {
                if (node.owner != null) {
                    thirdNodes.add(node)
                    return
                }
                secondNodes.add(node)
            }
            else -> throw androidx.fragment.app.h0_2(0)
        }
    }

    /**
     * Resolves a Java classifier type to one simple Kotlin type, or returns null when a type
     * parameter cannot be resolved. It picks the class or parameter constructor, applies read-only
     * or mutable collection mapping, decides nullability, then builds the type arguments. When
     * called for an upper bound, lowerResult is the lower bound that was already computed.
     */
    fun computeSimpleType(
        javaType: ReflectClassifierType,
        attributes: JavaTypeAttributes,
        lowerResult: SimpleType?
    ): SimpleType? {
        val usage = attributes.usage
        val flexibility = attributes.flexibility
        val forAnnotation = attributes.isForAnnotationParameter
        val holder = first as ComponentHolder
        val components = holder.components as ResolverComponents
        // An upper bound reuses the lower bound's attributes, so both halves of a flexible type
        // carry the same annotations.
        val typeAttributes = lowerResult?.attributes()
            ?: TypeFactory.toAttributes(NorroTroAnnotations(holder, javaType, false))
        val classifier = javaType.classifier
            ?: throw UnsupportedOperationException("Type not found: " + javaType.reflectType)
        val typeConstructor: TypeConstructor?
        if (classifier is ReflectClass) {
            val fqName = classifier.fqName()
                ?: throw AssertionError("Class type should have a FQ name: " + classifier)
            var classDescriptor: ClassDescriptor?
            if (forAnnotation && fqName == JavaTypeNames.javaLangClass) {
                val reflectionTypes = components.reflectionTypes
                val property = ReflectionTypes.delegatedProperties[0]
                val name = SimpleName.identifier(TextCase.capitalize(property.name))
                val found = reflectionTypes.scope.value
                    .findClassifier(name, LookupSource.FROM_REFLECTION)
                classDescriptor = found as? ClassDescriptor
                if (classDescriptor == null) {
                    classDescriptor = reflectionTypes.missingClasses.classFor(
                        ClassReference(BuiltinNames.reflectPackage, name),
                        listOf(1)
                    )
                }
            } else {
                // For collections with a read-only form, lower bounds and supertypes always become
                // mutable. Elsewhere the type stays read-only unless its last argument is a
                // wildcard with a bound whose first upper bound is Object, such as `? super Foo`.
                // The mutable class's last parameter must also not be out-variant. So List<? super
                // Foo> maps to the mutable list, while List<String> in an upper bound stays
                // read-only.
                classDescriptor = JavaToKotlinMapper.mapClass(fqName, components.module.builtIns())
                if (classDescriptor != null) {
                    val unsafeName = DescriptorNames.fqNameOf(classDescriptor)
                    val readOnlyToMutable = ClassMappings.readOnlyToMutable
                    if (readOnlyToMutable.containsKey(unsafeName)) {
                        if (flexibility != Flexibility.FLEXIBLE_LOWER_BOUND && usage != TypeUsage.SUPERTYPE) {
                            val lastArgument = javaType.typeArguments().lastOrNull()
                            val wildcard = lastArgument as? ReflectWildcardType
                            if (wildcard != null && wildcard.bound() != null) {
                                val upperBounds = wildcard.wildcardType.upperBounds
                                if (upperBounds.firstOrNull() == Any::class.java) {
                                    val mutableName = readOnlyToMutable[DescriptorNames.fqNameOf(classDescriptor)]
                                        ?: throw IllegalArgumentException(
                                            "Given class " + classDescriptor + " is not a read-only collection"
                                        )
                                    val parameters = DescriptorUtil.builtInsOf(classDescriptor)
                                        .builtInClass(mutableName).typeConstructor().parameters
                                    val lastParameter = parameters.lastOrNull() as TypeParameterDescriptor?
                                    if (lastParameter != null) {
                                        val variance = lastParameter.variance()
                                        if (variance != null && variance != Variance.OUT_VARIANCE) {
                                            classDescriptor = JavaToKotlinMapper.toMutable(classDescriptor)
                                        }
                                    }
                                }
                            }
                        } else {
                            classDescriptor = JavaToKotlinMapper.toMutable(classDescriptor)
                        }
                    }
                }
            }
            if (classDescriptor == null) {
                // Classes with no built-in mapping are resolved through the cached resolver, which
                // must have been set before any type conversion.
                val resolver = components.resolverCache.resolver
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property resolver has not been initialized"
                    )
                classDescriptor = resolver.resolveClass(classifier)
            }
            typeConstructor = classDescriptor?.typeConstructor()
                ?: throw UnsupportedOperationException("Type not found: " + javaType.reflectType)
        } else {
            if (classifier !is ReflectTypeParameter) {
                throw IllegalStateException("Unknown classifier kind: " + classifier)
            }
            // Type parameters are resolved through second. A null descriptor leaves the
            // constructor null, which makes this method return null.
            val descriptor = (second as TypeParameterResolver).resolveTypeParameter(classifier)
            typeConstructor = descriptor?.typeConstructor()
        }
        if (typeConstructor == null) {
            return null
        }
        // Only upper bounds and plain non-flexible uses are nullable. Lower bounds, annotation
        // parameters and supertypes are not.
        val nullable = !(flexibility == Flexibility.FLEXIBLE_LOWER_BOUND ||
                forAnnotation ||
                usage == TypeUsage.SUPERTYPE)
        // For example, a plain String reference gives String as the lower bound and simply
        // nullable String as the upper bound. When collection mapping changed the lower
        // constructor, the upper bound is built afresh.
        if (lowerResult != null && lowerResult.typeConstructor() == typeConstructor &&
            !javaType.isRaw() && nullable
        ) {
            return lowerResult.withNullability(true)
        }
        // Arguments are erased for raw types and for generic classes referenced without arguments.
        var eraseArguments = true
        // For example, raw List keeps eraseArguments true. A class with no type parameters and
        // List<String> both turn it off.
        if (!javaType.isRaw()) {
            if (javaType.typeArguments().isEmpty()) {
                val parameters: Collection<*> = typeConstructor.parameters
                if (parameters.isEmpty()) {
                    eraseArguments = false
                }
            } else {
                eraseArguments = false
            }
        }
        val parameters = typeConstructor.parameters as List<TypeParameterDescriptor>
        val arguments: List<TypeProjection>
        if (eraseArguments) {
            val erased = ArrayList<TypeProjection>(parameters.size)
            arguments = erased
            for (parameter in parameters) {
                val projection: TypeProjection
                // A parameter whose bound refers back to itself gets a star projection instead of
                // an erased bound.
                if (TypeHelpers.hasRecursiveBounds(parameter, null, attributes.visitedTypeParameters)) {
                    projection = StarProjections.make(parameter, attributes)
                } else {
                    // The erased bound is built lazily through the storage manager, so it is
                    // computed only when first needed. The copied attributes record whether the
                    // reference was raw.
                    val lazyType = LazyType(
                        components.storageManager,
                        ErasedProjectionComputation(this, parameter, attributes, typeConstructor, javaType)
                    )
                    projection = TypeParameterErasure.computeProjection(
                        parameter,
                        JavaTypeAttributes.copy(attributes, null, javaType.isRaw(), null, null, 59),
                        third as androidx.compose.runtime.g1_2,
                        lazyType
                    )
                }
                erased.add(projection)
            }
        } else if (parameters.size != javaType.typeArguments().size) {
            val errorArguments = ArrayList<TypeProjection>(parameters.size)
            for (parameter in parameters) {
                val errorType = ErrorTypes.create(
                    ErrorKind.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER,
                    parameter.name.asString()
                )
                errorArguments.add(TypeProjectionImpl(errorType))
            }
            arguments = errorArguments.toList()
        } else {
            val converted = ArrayList<TypeProjection>(javaType.typeArguments().size)
            for ((index, argument) in javaType.typeArguments().withIndex()) {
                val typeArgument = argument as JavaType?
                parameters.size
                val parameter = parameters[index]
                val commonAttributes = TypeAttributeFactory.toAttributes(TypeUsage.COMMON, false, null, 7)
                val projection: TypeProjection
                if (typeArgument is ReflectWildcardType) {
                    val bound = typeArgument.bound()
                    val upperBounds = typeArgument.wildcardType.upperBounds
                    // Extends-wildcards become out. A wildcard whose first upper bound is Object,
                    // meaning a super-wildcard or an unbounded one, becomes in.
                    val variance = if (upperBounds.firstOrNull() != Any::class.java) {
                        Variance.OUT_VARIANCE
                    } else {
                        Variance.IN_VARIANCE
                    }
                    // A bounded wildcard keeps its bound only when the parameter is invariant or
                    // already has the same variance. Otherwise it becomes a star projection. For
                    // example, `? extends Number` on an invariant parameter gives out Number, but
                    // on an in-parameter it gives a star projection.
                    if (bound != null &&
                        (parameter.variance() == Variance.INVARIANT || variance == parameter.variance())
                    ) {
                        if (typeArgument.bound() == null) {
                            throw IllegalArgumentException(
                                "Nullability annotations on unbounded wildcards aren't supported"
                            )
                        }
                        var nullabilityAnnotation: AnnotationDescriptor? = null
                        // The first nullability annotation found on the wildcard is carried over
                        // onto the converted bound.
                        for (annotation in NorroTroAnnotations(holder, typeArgument, false)) {
                            if (NullabilityAnnotationNames.names.any { annotation.fqName() == it }) {
                                nullabilityAnnotation = annotation
                                break
                            }
                        }
                        var boundType = transformJavaType(
                            bound,
                            TypeAttributeFactory.toAttributes(TypeUsage.COMMON, false, null, 7)
                        )
                        if (nullabilityAnnotation != null) {
                            val annotations = boundType.annotations + nullabilityAnnotation
                            boundType = TypeHelpers.replaceAnnotations(
                                boundType,
                                if (annotations.isEmpty()) EmptyAnnotations.INSTANCE
                                else CompositeAnnotations(0, annotations)
                            )
                        }
                        projection = TypeHelpers.createProjection(boundType, variance, parameter)
                    } else {
                        projection = StarProjections.make(parameter, commonAttributes)
                    }
                } else {
                    val invariant = Variance.INVARIANT
                    // Non-wildcard arguments are converted with COMMON usage and projected as
                    // invariant.
                    val type = transformJavaType(typeArgument, commonAttributes)
                    projection = TypeProjectionImpl(type, invariant)
                }
                converted.add(projection)
            }
            arguments = converted.toList()
        }
        return TypeFactory.simpleType(typeAttributes, typeConstructor, arguments, nullable)
    }

    // The hour is fixed at 3 and the minute is picked at random.
    override fun setTime(hour: Int, minute: Int) {
        val store = second as PreferenceStore
        val editor: SharedPreferences.Editor = store.editor
        editor.putInt("key_display_issue_reset_random_time_hour", 3)
        // Each value is written with its own synchronous commit, and the result of commit is not
        // checked. The hour and minute parameters are not read.
        editor.commit()
        // nextInt(60) gives a minute from 0 to 59.
        val nextInt = (third as Random).nextInt(60)
        val minuteEditor: SharedPreferences.Editor = store.editor
        minuteEditor.putInt("key_display_issue_reset_random_time_min", nextInt)
        minuteEditor.commit()
    }

    /**
     * This schedule has no secondary time; setSecondaryTime below ignores its arguments.
     */
    override fun getSecondaryHour(): Int = -1

    /**
     * Defaults to 30 when no minute has been stored yet.
     */
    override fun getMinute(): Int =
        (second as PreferenceStore).prefs.getInt("key_display_issue_reset_random_time_min", 30)

    /**
     * Binds value, or SQL NULL when value is null, to placeholder 1 of the statement taken from
     * second. It then runs the statement between the database's c and o calls. k on the database
     * and q with the statement sit in finally, so they run even when execute throws.
     */
    fun runStatement(value: String?) {
        val database: WorkDatabase = first as WorkDatabase_Impl
        database.b()
        val statementHolder: androidx.compose.runtime.a_2 = second as SharedStatement
        val statement: SqlStatement = statementHolder.k()
        if (value == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, value)
        }
        database.c()
        try {
            statement.execute()
            database.o()
        } finally {
            database.k()
            statementHolder.q(statement)
        }
    }

    /**
     * Reports empty when either key is missing, since each is read with -1 as the default. A
     * completed setTime fills both keys.
     */
    override fun isEmpty(): Boolean {
        val store = second as PreferenceStore
        return store.prefs.getInt("key_display_issue_reset_random_time_hour", -1) == -1 ||
                store.prefs.getInt("key_display_issue_reset_random_time_min", -1) == -1
    }

    fun detectorFor(groupTitle: String): WelnetixAppAnomalyBridge? {
        val matcher = TitlePredicate(groupTitle, 1)
        // Checks run in order: any AnomalyGroup match, then the CPU group, then the memory group. A
        // title in more than one group resolves to the first match.
        if (!Arrays.stream(AnomalyGroup.entries.toTypedArray()).filter(matcher).findAny().isEmpty()) {
            // first must implement WelnetixAppAnomalyBridge; the second and third branches cast to
            // their own concrete types.
            return first as WelnetixAppAnomalyBridge
        }
        if (AnomalyGroup.CPU_ANOMALY.members.contains(groupTitle)) {
            return third as DisplayIssueRebootHandler
        }
        if (AnomalyGroup.MEMORY_ANOMALY.members.contains(groupTitle)) {
            return second as SecurityAdapter
        }
        // A title found in none of the groups gets no detector.
        return null
    }

    override fun resetTime() {
        setTime(3, 30)
    }

    override fun setSecondaryTime(hour: Int, minute: Int) {}

    /**
     * groupTitle is not read. For each CPU-group name in the list, old usage rows are pruned and
     * the rest loaded. An item is produced only if the records contain reboot data and more than a
     * day has passed since the later of the stored reset time and the current boot. For example,
     * with a boot 5 hours ago and a reset 3 days ago, 5 hours is under a day, so nothing is
     * reported. A name listed twice is checked twice.
     */
    override fun getAnomalyApps(groupTitle: String?, anomalyGroup: List<*>): ArrayList<AnomalyItem> {
        val repository = second as Lazy<*>
        val result = ArrayList<AnomalyItem>()
        for (name in anomalyGroup as List<String>) {
            if (AnomalyGroup.CPU_ANOMALY.members.contains(name)) {
                val store = repository.value as CpuUsageRepository
                val currentTimeMillis = System.currentTimeMillis()
                val unit = TimeUnit.DAYS
                // Records older than one day are deleted before loading, so only the last 24 hours
                // count towards containsRebootData.
                val cutoff = arrayOf((currentTimeMillis - unit.toMillis(1L)).toString())
                // The cutoff is passed as a string argument for the time column comparison.
                store.database.delete(CpuUsageTable.NAME, "time <=?", cutoff)
                val records = (repository.value as CpuUsageRepository).loadRecords()
                var lastResetTime = ((third as Lazy<*>).value as BootTimeStore).lastResetTime()
                // Boot time is now minus time since boot. Whichever of boot time and the stored
                // reset is later counts as the last reset.
                val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                if (bootTime > lastResetTime) {
                    lastResetTime = bootTime
                }
                if (HighCPUUsageService.containsRebootData(records) &&
                    System.currentTimeMillis() - lastResetTime > unit.toMillis(1L)
                ) {
                    val info = AnomalyItem()
                    info.groupName = name
                    val lastTime = records.last().timestamp
                    // Seconds since the newest loaded record, using integer division of
                    // milliseconds.
                    info.elapsedSeconds = (System.currentTimeMillis() - lastTime) / 1000
                    info.action = "REBOOT"
                    info.linkTypes = arrayListOf("SINGLE")
                    WelnetixAppAnomalyBridge.applyItemDefaults(info)
                    result.add(info)
                }
            }
        }
        return result
    }

    override fun getPendingIntent(): PendingIntent {
        val intent = Intent("com.samsung.android.sm.ACTION_REBOOT_FOR_DISPLAY_ISSUE")
        val context = first as Context
        intent.setPackage(context.packageName)
        // Limiting the intent to this package keeps other apps from receiving the broadcast.
        // FLAG_CANCEL_CURRENT cancels an earlier PendingIntent with the same request code before
        // this one is created.
        return PendingIntent.getBroadcast(context, 2355, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun getMaxAnomalyCount(): Int = 20

    /**
     * Any Exception or Error from the read, for example a ClassCastException when the stored value
     * is not an Int, is logged and answered with defaultValue.
     */
    fun readInt(defaultValue: Int, key: String?): Int {
        return try {
            (first as SharedPreferences).getInt(key, defaultValue)
        } catch (e: Exception) {
            Log.w("pref_sm_security", "err", e)
            defaultValue
        } catch (e: Error) {
            Log.w("pref_sm_security", "err", e)
            defaultValue
        }
    }

    /**
     * All four parameters are ignored. The notification is cancelled only when the BATTERY check
     * reports it active, and the reboot dialog is shown in every case.
     */
    override fun performAction(data: AppData?, utilityType: String, anomalyGroupName: String, linkType: String) {
        val contextLazy = first as Lazy<*>
        if (NotificationHelper.isNotificationActive(contextLazy.value as Context, "BATTERY", 2002)) {
            NotificationHelper.cancelNotification(contextLazy.value as Context, 2000)
        }
        val context = contextLazy.value as Context
        app.accessibility.viva.AnomalyReporter.showRebootDialog(context)
    }

    /**
     * Defaults to 3 when no hour has been stored yet, matching the hour setTime writes.
     */
    override fun getHour(): Int =
        (second as PreferenceStore).prefs.getInt("key_display_issue_reset_random_time_hour", 3)

    override fun getSecondaryMinute(): Int = -1

    /**
     * True when at least one of the three sets holds an item.
     */
    fun hasNodes(): Boolean {
        return !((first as NodeSet).items.isEmpty() &&
                (third as NodeSet).items.isEmpty() &&
                (second as NodeSet).items.isEmpty())
    }

    /**
     * Command role: first must be a Bundle, second a CommandBuilder and third the string passed to
     * build. The code, message and built command all go into that one bundle.
     */
    fun setResponse(code: Int, message: String?) {
        val bundle = first as Bundle
        bundle.putInt("response_code", code)
        bundle.putString("response_message", message)
        bundle.putBundle("command", (second as CommandBuilder).build(third as String?).toBundle())
    }

    // Runs the previous pending dispatch before posting the new one at the front of the queue.
    fun postDispatch(event: Lifecycle.Event?) {
        // A runnable still held in third is run synchronously on the calling thread, so its event
        // is not lost when third is overwritten.
        val pending = third as DispatchRunnable?
        pending?.run()
        // The new runnable is kept in third so the next call can run it early if it is still
        // pending.
        val runnable = DispatchRunnable(first as LifecycleRegistry, event)
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }
}
