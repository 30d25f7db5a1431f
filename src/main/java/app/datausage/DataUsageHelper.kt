/*
 * Gathers static helpers on an abstract base whose integer type decides how instances print and
 * hash. The helpers keep widget usage counters in shared preferences, format byte counts and dates
 * for display, and turn bundles and JSON into string lists and FilterResult objects. They also map
 * Kotlin types to JVM types through a recursive descriptorForType that uses computeInternalName,
 * walk Compose modifier and focus nodes, and read platform values by reflection. The companion
 * fields are the only shared mutable state, and debugEnabled gates logInfo. formatSize takes its
 * number from formatSizeBinary and its label from formatWithUnit, so their thresholds have to stay
 * aligned.
 */
package app.datausage

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.core.math.MathUtils
import androidx.core.util.Pair
import boxing.TypeBoxing
import bridge.BridgeRequest
import builtins.ContinuationDescriptors
import builtins.KotlinBuiltIns
import builtins.StandardFqNames
import com.google.android.material.datepicker.UtcDates
import com.google.android.material.textfield.ResultHolder
import com.samsung.android.lool.R
import composenode.InnerCoordinator
import composenode.NodeUtils
import coroutines.FailureResult
import coroutines.JobStates
import app.glance.ViewHolderDelegate
import delegation.DelegatingNode
import descriptors.ClassKind
import descriptors.Collector
import descriptors.PackageFragmentDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import descriptorutils.DescriptorUtils
import device.DeviceInfo
import dimension.DpDimension
import errors.ErrorUtils
import filter.DefaultFilter
import focus.ComposeContext
import focus.FocusRects
import app.battery.deterioration.BatteryDeteriorationUtils
import glance.Applier
import glance.Modifier
import glancelayout.EmittableSpacer
import glancemodifiers.CornerRadiusModifier
import inlineclasses.InlineClassUtils
import java.io.InputStream
import java.lang.reflect.Method
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale
import jvmannotations.JvmAnnotationNames
import jvmtypes.JvmClassName
import jvmtypes.JvmPrimitiveType
import keywords.Keywords
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import layoutcoords.LayoutCoordinatesUtils
import metadata.RequirementTable
import modifiernode.ModifierNode
import names.AnnotationArgumentName
import names.ClassId
import names.ClassIdRef
import names.SpecialNames
import org.json.JSONArray
import org.json.JSONObject
import pairs.KeyValueStore
import platform.JavaToKotlinClassMap
import pointer.BoundsNode
import policy.PolicyConstants
import preconditions.Preconditions
import reflection.KTypeImpl
import reflection.ReflectionInternalError
import reflector.ReflectionHelper
import reflectutil.ClassDesc
import scpm.FilterResult
import scope.ScopeCoroutine
import stream.ByteSource
import stream.SourceWrapper
import stream.StreamDecoder
import stream.StreamReader
import app.glance2.AppHelper
import app.glance2.DatabaseFileUtil
import support.HashUtils
import support.Rect
import app.glance2.WidgetUtils
import typemapping.JvmType
import typemapping.JvmTypeFactory
import typemapping.TypeMappingMode
import types.IntersectionTypeConstructor
import types.KotlinType
import types.KotlinTypeFactory
import types.TypeAttributes
import types.TypeConstructor
import types.Variance
import typesystem.ClassicTypeSystem
import typeutil.TypeUtils
import vectors.MutableVector
import versioning.VersionRequirementTable

/**
 * Subclasses supply the abstract members. The type value passed to the constructor selects
 * toString and hashCode behaviour: 14 gives name-based identity, 18 prints getDescription, and any
 * other value keeps the Object defaults.
 */
abstract class DataUsageHelper(@JvmField val type: Int) {
    companion object {
        @JvmField
        var cachedIndex = -1

        /**
         * Starts false, so logInfo writes nothing until a caller sets this flag. No other helper
         * reads it.
         */
        @JvmField
        var debugEnabled = false

        @JvmStatic
        fun addIfNotEmpty(value: Any?, list: ArrayList<String>) {
            // toTrimmedString turns null, JSONObject.NULL and the text "null" in any letter case
            // into "", so all of these count as empty and are dropped. For example, "  a " is
            // added as "a".
            val trimmed = toTrimmedString(value)
            if (!TextUtils.isEmpty(trimmed)) {
                list.add(trimmed)
            }
        }

        /**
         * networkType selects the counter: 1 adds amount to wifi_used, 0 adds it to data_used, and
         * any other value changes nothing. The Int sum is not clamped and wraps past Int.MAX_VALUE.
         */
        @JvmStatic
        fun addUsage(context: Context, networkType: Int, amount: Int) {
            val preferences = WidgetUtils.getPreferences(context)
            if (networkType == 1) {
                // Reads the stored count with a default of 0 and writes the sum back with apply().
                // apply() updates the in-memory preferences at once and persists to disk later.
                preferences.edit().putInt("wifi_used", preferences.getInt("wifi_used", 0) + amount).apply()
            } else if (networkType == 0) {
                val freshPreferences = WidgetUtils.getPreferences(context)
                preferences.edit().putInt("data_used", freshPreferences.getInt("data_used", 0) + amount).apply()
            }
        }

        /**
         * Returns an empty list for a null bundle or a missing key. A list value contributes each
         * non-blank element, and any other value becomes at most one entry through toString. For
         * example, an ArrayList of " x", null and "null" yields just ["x"].
         */
        @JvmStatic
        fun bundleToStringList(bundle: Bundle?, key: String): ArrayList<String> {
            val list = arrayListOf<String>()
            if (bundle != null) {
                // Uses an untyped lookup so that a key holding a String, a list or any other type
                // is accepted. Non-string values are turned into text by toTrimmedString.
                val value = bundle[key]
                if (value is ArrayList<*>) {
                    val it = value.iterator()
                    while (it.hasNext()) {
                        addIfNotEmpty(it.next(), list)
                    }
                } else {
                    addIfNotEmpty(value, list)
                }
            }
            return list
        }

        /**
         * Works like bundleToStringList but for org.json values. Null and JSONObject.NULL give an
         * empty list, and a JSONArray contributes each non-blank element. Any other value,
         * including a JSONObject, becomes a single entry of its trimmed toString.
         */
        @JvmStatic
        fun jsonToStringList(json: Any?): ArrayList<String> {
            val list = arrayListOf<String>()
            if (json != null && JSONObject.NULL != json) {
                if (json is JSONArray) {
                    for (i in 0 until json.length()) {
                        // opt(i) returns the raw element. Null and JSONObject.NULL elements are
                        // then filtered out by addIfNotEmpty.
                        addIfNotEmpty(json.opt(i), list)
                    }
                } else {
                    addIfNotEmpty(json, list)
                }
            }
            return list
        }

        @JvmStatic
        fun buildFilterResult(bundle: Bundle?, descriptor: ParcelFileDescriptor?): FilterResult {
            // Reads result, code, message and token through parseResultBundle, so a null bundle
            // falls back to its defaults. The filterId comes from the same bundle and is null when
            // the bundle or the key is missing. The descriptor is handed to FilterResult as given.
            val holder = parseResultBundle(bundle)
            return FilterResult(
                holder.result,
                holder.resultCode,
                holder.message as String?,
                holder.token as String?,
                bundle?.getString("filterId", null),
                descriptor
            )
        }

        /**
         * Uses the same result 2 and code 90000000 that parseResultBundle uses for a null bundle,
         * with the exception message placed in the text. A null message is printed as the word
         * null.
         */
        @JvmStatic
        fun buildErrorResult(e: Exception): FilterResult {
            return FilterResult(
                2,
                90000000,
                "There is an exception, please check  { " + e.message + "}",
                null,
                null,
                null
            )
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // The valid range is 0 to size - 1. With size 3, index 3 throws, and with size 0 every
            // index throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkElementIndex, index may equal size, so size 3 accepts 0 through 3. This
            // lets a position just past the last element pass.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndices(fromIndex: Int, toIndex: Int, size: Int) {
            // The bounds are checked before the ordering. For example, (-1, 5, 3) reports
            // IndexOutOfBoundsException, while (5, 2, 3) is within bounds and reports
            // IllegalArgumentException. An empty range where fromIndex equals toIndex passes.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    "fromIndex: $fromIndex, toIndex: $toIndex, size: $size"
                )
            } else if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    "fromIndex: $fromIndex > toIndex: $toIndex"
                )
            }
        }

        @JvmStatic
        fun clipWithRadius(receiver: Modifier, radius: Float): Modifier {
            // Appends the corner modifier after any existing elements of the chain instead of
            // replacing them. hasRoundedCorners later detects it by type.
            return receiver.then(CornerRadiusModifier(DpDimension(radius)))
        }

        @JvmStatic
        fun createStreamReader(inputStream: InputStream): StreamReader {
            // Each call builds a new StreamDecoder, so two readers never share decoder state.
            return StreamReader(inputStream, StreamDecoder())
        }

        /**
         * Maps a Kotlin type to a JVM type by trying several cases in order. Suspend function
         * types are rewritten and retried, then primitives, primitive arrays and kotlin-package
         * classes with a Java counterpart are tried. After that come intersection types, error
         * classes, arrays, other classes, type parameters and finally type aliases.
         * writeGenericType is called for built-in and class results so the caller can record
         * generic signature data. Recursive calls pass the callback on, except the type-parameter
         * case.
         */
        @JvmStatic
        fun descriptorForType(
            kotlinType: KotlinType,
            mode: TypeMappingMode,
            writeGenericType: (KotlinType, Any, TypeMappingMode) -> Unit
        ): Any {
            // Captured once because the array branch keeps the full mode for annotation parameters
            // instead of switching to a per-variance argument mode.
            val isForAnnotationParameter = mode.isForAnnotationParameter
            // Suspend function types are mapped as plain function types with a trailing continuation parameter
            if (BatteryDeteriorationUtils.isSuspendFunctionType(kotlinType)) {
                BatteryDeteriorationUtils.isSuspendFunctionType(kotlinType)
                val builtIns = TypeUtils.builtIns(kotlinType)
                val annotations = kotlinType.annotations
                val receiverType = BatteryDeteriorationUtils.getReceiverType(kotlinType)
                val contextReceiverTypes = BatteryDeteriorationUtils.getContextReceiverTypes(kotlinType)
                val parameterTypes = BatteryDeteriorationUtils.getValueParameterTypes(kotlinType).map { it.type }
                val continuationConstructor = ContinuationDescriptors.FAKE_CONTINUATION.typeConstructor
                BatteryDeteriorationUtils.getReturnType(kotlinType)
                // The last type argument of a function type is its return type. It becomes the
                // Continuation's type argument, and the rewritten function returns Any?. For
                // example, suspend (Int) -> String is mapped as (Int, Continuation<String>) ->
                // Any?.
                val returnType = kotlinType.arguments.last().type
                val parametersWithContinuation = parameterTypes + KotlinTypeFactory.simpleType(
                    TypeAttributes.Empty,
                    continuationConstructor,
                    listOf(TypeUtils.asTypeProjection(returnType)),
                    false
                )
                val nullableAnyType = TypeUtils.builtIns(kotlinType).nullableAnyType
                // Keeps the original nullability, so a nullable suspend type stays nullable after
                // the rewrite. The recursion then maps the rewritten function type.
                return descriptorForType(
                    BatteryDeteriorationUtils.createFunctionType(
                        builtIns,
                        annotations,
                        receiverType,
                        contextReceiverTypes,
                        parametersWithContinuation,
                        nullableAnyType,
                        false
                    ).makeNullableAsSpecified(kotlinType.isMarkedNullable),
                    mode,
                    writeGenericType
                )
            }
            // A type that is not simple is reduced to the lower bound of its flexible form. A type
            // that is neither simple nor flexible reaches the !! and ends in a
            // NullPointerException.
            var simpleType = ClassicTypeSystem.asSimpleType(kotlinType)
            if (simpleType == null) {
                val flexibleType = ClassicTypeSystem.asFlexibleType(kotlinType)
                if (flexibleType != null) {
                    simpleType = ClassicTypeSystem.lowerBound(flexibleType)
                    if (simpleType == null) {
                        simpleType = ClassicTypeSystem.asSimpleType(kotlinType)!!
                    }
                } else {
                    simpleType = ClassicTypeSystem.asSimpleType(kotlinType)!!
                }
            }
            val typeConstructor = ClassicTypeSystem.typeConstructor(simpleType)
            var builtinType: Any? = null
            // Primitives, primitive arrays and built-in classes with a known JVM counterpart
            run primitive@{
                if (ClassicTypeSystem.isClassTypeConstructor(typeConstructor)) {
                    if (typeConstructor !is TypeConstructor) {
                        throw IllegalArgumentException(
                            "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
                        )
                    }
                    // getPrimitiveType is non-null only for the built-in primitive classes. The
                    // when below depends on that enum's declaration order matching this list, so
                    // reordering the enum would map types to the wrong JVM types.
                    val primitiveType = KotlinBuiltIns.getPrimitiveType(typeConstructor.declarationDescriptor as Collector)
                    if (primitiveType != null) {
                        val jvmPrimitive = when (primitiveType.ordinal) {
                            0 -> JvmType.BOOLEAN
                            1 -> JvmType.CHAR
                            2 -> JvmType.BYTE
                            3 -> JvmType.SHORT
                            4 -> JvmType.INT
                            5 -> JvmType.FLOAT
                            6 -> JvmType.LONG
                            7 -> JvmType.DOUBLE
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // The nullable flag passed to boxTypeIfNeeded is set by a nullable mark or
                        // by the enhanced-nullability annotation, so Int and Int? can map to
                        // different JVM types.
                        val nullable = ClassicTypeSystem.isMarkedNullable(kotlinType) ||
                            ClassicTypeSystem.hasAnnotation(kotlinType, JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
                        builtinType = TypeBoxing.boxTypeIfNeeded(jvmPrimitive, nullable)
                    } else {
                        if (typeConstructor !is TypeConstructor) {
                            throw IllegalArgumentException(
                                "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
                            )
                        }
                        val arrayType = KotlinBuiltIns.getPrimitiveArrayType(typeConstructor.declarationDescriptor as Collector)
                        if (arrayType != null) {
                            // The table has an entry for each primitive array type, so a missing
                            // entry reports through reportNull and then throws. The result is the
                            // element's descriptor prefixed with '[', the JVM form of an array.
                            val jvmPrimitiveType = JvmPrimitiveType.BY_PRIMITIVE_TYPE[arrayType]
                            if (jvmPrimitiveType == null) {
                                JvmPrimitiveType.reportNull(6)
                                throw NullPointerException()
                            }
                            builtinType = JvmTypeFactory.createFromString("[" + jvmPrimitiveType.desc)
                        } else {
                            if (typeConstructor !is TypeConstructor) {
                                throw IllegalArgumentException(
                                    "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
                                )
                            }
                            val classifier = typeConstructor.declarationDescriptor
                            // Only classifiers under the kotlin package are looked up in
                            // JavaToKotlinClassMap. Other classes leave the built-in step with no
                            // result.
                            if (classifier != null && KotlinBuiltIns.isUnderKotlinPackage(classifier)) {
                                if (typeConstructor !is TypeConstructor) {
                                    throw IllegalArgumentException(
                                        "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
                                    )
                                }
                                val fqName = DescriptorUtils.getFqName(typeConstructor.declarationDescriptor as Collector)
                                val classId = JavaToKotlinClassMap.mapKotlinToJava(fqName)
                                if (classId != null) {
                                    // Unless the mode asks for Java collections, a Kotlin type
                                    // whose Java class is in the mutability mappings leaves the
                                    // run block with builtinType still null. That type then falls
                                    // through to the general class branch below.
                                    if (!mode.kotlinCollectionsToJavaCollections) {
                                        val mappings = JavaToKotlinClassMap.mutabilityMappings
                                        if (mappings.any { it.javaClassId == classId }) {
                                            return@primitive
                                        }
                                    }
                                    builtinType = JvmTypeFactory.createObjectType(JvmClassName.internalNameOf(classId))
                                }
                            }
                        }
                    }
                }
            }
            val mappedBuiltin = builtinType
            if (mappedBuiltin != null) {
                // The built-in result is boxed a second time when mode.needPrimitiveBoxing is set.
                // The final value is reported to writeGenericType and returned.
                val boxed = TypeBoxing.boxTypeIfNeeded(mappedBuiltin, mode.needPrimitiveBoxing)
                writeGenericType(kotlinType, boxed, mode)
                return boxed
            }
            val constructor = kotlinType.constructor
            // Intersection types are mapped through their alternative type with every argument
            // replaced by a star projection. A missing alternative is treated as impossible and
            // raises an AssertionError that lists the intersected types.
            if (constructor is IntersectionTypeConstructor) {
                val alternativeType = constructor.alternativeType
                if (alternativeType == null) {
                    throw AssertionError(
                        "There should be no intersection type in existing descriptors, but found: " +
                            constructor.intersectedTypes.joinToString()
                    )
                }
                return descriptorForType(
                    TypeUtils.replaceArgumentsWithStarProjections(alternativeType),
                    mode,
                    writeGenericType
                )
            }
            val descriptor = constructor.declarationDescriptor
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
            // Error classes map to a fixed placeholder object type and are not reported to
            // writeGenericType.
            if (ErrorUtils.isError(descriptor)) {
                val errorType = JvmTypeFactory.createObjectType("error/NonExistentClass")
                descriptor as Collector
                return errorType
            }
            val isClass = descriptor is Collector
            // Arrays must have exactly one argument. An in-projected element becomes
            // java/lang/Object. Any other element is mapped recursively with the argument mode
            // chosen by its variance, falling back to mode itself when that mode is null.
            if (isClass && KotlinBuiltIns.isArray(kotlinType)) {
                if (kotlinType.arguments.size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }
                val projection = kotlinType.arguments[0]
                val elementType = projection.type
                val elementJvmType: Any
                if (projection.projectionKind == Variance.IN_VARIANCE) {
                    elementJvmType = JvmTypeFactory.createObjectType("java/lang/Object")
                } else {
                    val variance = projection.projectionKind
                    val argumentMode: TypeMappingMode = if (!isForAnnotationParameter) {
                        when (variance.ordinal) {
                            0 -> mode.genericInvariantArgumentMode ?: mode
                            1 -> mode.genericContravariantArgumentMode ?: mode
                            else -> mode.genericArgumentMode ?: mode
                        }
                    } else {
                        mode
                    }
                    elementJvmType = descriptorForType(elementType, argumentMode, writeGenericType)
                }
                // The element is turned back into a descriptor and prefixed with '['. For example,
                // Array<in Foo> becomes an array of java/lang/Object.
                return JvmTypeFactory.createFromString("[" + JvmTypeFactory.toDescriptor(elementJvmType as JvmType))
            }
            if (isClass) {
                // When the mode does not need inline-class wrapping, the expanded underlying type
                // is mapped with a copied mode instead of the wrapper class. If expansion yields
                // null, the wrapper class itself is mapped below.
                if (InlineClassUtils.isInlineClass(descriptor) && !mode.needInlineClassWrapping) {
                    val expandedType = KotlinTypeFactory.computeExpandedTypeForInlineClass(kotlinType, HashSet()) as KotlinType?
                    if (expandedType != null) {
                        return descriptorForType(
                            expandedType,
                            TypeMappingMode(
                                mode.needPrimitiveBoxing,
                                true,
                                mode.isForAnnotationParameter,
                                mode.skipDeclarationSiteWildcards,
                                mode.skipDeclarationSiteWildcardsIfPossible,
                                mode.genericArgumentMode,
                                mode.kotlinCollectionsToJavaCollections,
                                mode.genericContravariantArgumentMode,
                                mode.genericInvariantArgumentMode
                            ),
                            writeGenericType
                        )
                    }
                }
                // A KClass in an annotation parameter is represented as java/lang/Class and
                // reported to writeGenericType before returning.
                if (isForAnnotationParameter) {
                    val annotationClass = descriptor as Collector
                    if (KotlinBuiltIns.isConstructedFromGivenClass(annotationClass, StandardFqNames.KCLASS)) {
                        val classType = JvmTypeFactory.createObjectType("java/lang/Class")
                        writeGenericType(kotlinType, classType, mode)
                        return classType
                    }
                }
                var classDescriptor = descriptor as Collector
                classDescriptor.original
                // An enum entry is replaced by its containing enum class, so every entry maps to
                // the enum's internal name.
                if (classDescriptor.kind == ClassKind.ENUM_ENTRY) {
                    classDescriptor = classDescriptor.containingDeclaration as Collector
                }
                val original = classDescriptor.original
                // The name is built from the original descriptor by computeInternalName, so nested
                // classes come out joined with '$' under a slash-separated package path.
                val objectType = JvmTypeFactory.createObjectType(computeInternalName(original, JvmTypeFactory))
                writeGenericType(kotlinType, objectType, mode)
                return objectType
            }
            // A type parameter maps to its representative upper bound and keeps the nullable mark.
            // A no-op callback is passed so the bound's signature is not written in place of the
            // parameter.
            if (descriptor is TypeParameterDescriptor) {
                val upperBound = TypeUtils.representativeUpperBound(descriptor)
                return descriptorForType(
                    if (kotlinType.isMarkedNullable) TypeUtils.makeNullable(upperBound) else upperBound,
                    mode,
                    { _, _, _ -> }
                )
            }
            // Only a type alias whose mode allows alias mapping reaches its expanded type. Every
            // other descriptor kind is rejected as unknown.
            if (descriptor !is TypeAliasDescriptor || !mode.mapTypeAliases) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            return descriptorForType(descriptor.expandedType, mode, writeGenericType)
        }

        /**
         * Looks up a static method that takes two Strings, using reflection, and calls it with key
         * and a null second argument. Returns null when the method cannot be found or when the
         * result is not a String.
         */
        @JvmStatic
        fun getSemProperty(key: String): String? {
            val method = ReflectionHelper.getDeclaredMethod(
                "com.samsung.sesl.feature.SemFloatingFeature",
                "hidden_getString",
                String::class.java,
                String::class.java
            )
            val value = if (method != null) {
                ReflectionHelper.invoke(null, method, key, null)
            } else {
                null
            }
            return if (value is String) {
                value
            } else {
                null as Nothing?
            }
        }

        /**
         * Returns null, meaning no change, when the adjustment is 0, equals Integer.MAX_VALUE (the
         * platform's undefined value) or the typeface is null. Otherwise the weight is shifted and
         * clamped to 1..1000. For example, 400 with +300 gives 700, and 900 with +300 gives 1000.
         * Italic is kept.
         */
        @JvmStatic
        fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
            val weightAdjustment: Int = configuration.fontWeightAdjustment
            if (weightAdjustment != Integer.MAX_VALUE && weightAdjustment != 0 && typeface != null) {
                return Typeface.create(
                    typeface, MathUtils.clamp(
                        typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000
                    ), typeface.isItalic
                )
            }
            return null as Typeface?
        }

        @JvmStatic
        fun formatSize(context: Context, bytes: Long): String {
            // The binary number stays in bytes up to 1023, so those keep the byte label.
            if (bytes in 1000..1023) return String.format(context.getString(R.string.string_byte), formatSizeBinary(bytes))
            // The number comes from the binary formatter and the label from decimal thresholds.
            // For example, 1,500 bytes gives "1" with the KB label, and 2,500,000 bytes gives
            // "2.38" with the MB label.
            return formatWithUnit(context, formatSizeBinary(bytes), bytes)
        }

        /**
         * bytes picks only the label, and size is shown as given. Zero uses the MB label. Thresholds
         * are decimal, so 999,999 is KB and 1,000,000 is MB.
         */
        @JvmStatic
        fun formatWithUnit(context: Context, size: String, bytes: Long): String {
            if (bytes == 0L) {
                return context.getString(R.string.string_mb, size)
            } else if (bytes < 1000) {
                return String.format(context.getString(R.string.string_byte), size)
            } else if (bytes < 1000000) {
                return context.getString(R.string.string_kb, size)
            } else if (bytes < 1000000000) {
                return context.getString(R.string.string_mb, size)
            } else if (bytes < 1024000000000L) {
                return context.getString(R.string.string_gb, size)
            } else {
                return context.getString(R.string.string_tb, size)
            }
        }

        /**
         * Returns only the number, never a unit. Below 1024 the count is printed as is, and below
         * 1,000,000 it is whole units of 1024 by integer division, so 999,999 gives 976. Below
         * 10^9 it is in units of 1,048,576, truncated to a precision that depends on size. Above
         * that it is units of 2^30 or 2^40 with one decimal, rounded half up.
         */
        @JvmStatic
        fun formatSizeBinary(bytes: Long): String {
            var decimalFormat: DecimalFormat?
            if (bytes == 0L) {
                return DecimalFormat().format(0L)
            } else if (bytes < 1024) {
                return DecimalFormat().format(bytes)
            } else if (bytes < 1000000) {
                // Integer division, so the fraction is dropped: 1,500 gives 1 and 2,047 also gives
                // 1.
                return DecimalFormat().format(bytes / 1024)
            } else if (bytes < 1000000000) {
                val mebibytes = (bytes / 1048576).toInt()
                // The number of decimals shrinks as the value grows, and the rounding mode is
                // DOWN. For example, 15,000,000 bytes is 14.305…, which has two digits and prints
                // "14.3". 5,950,000 bytes is 5.674…, which prints "5.67".
                decimalFormat = if (mebibytes < 10) {
                    DecimalFormat("0.##")
                } else if (mebibytes < 100) {
                    DecimalFormat("#0.#")
                } else {
                    DecimalFormat("##0")
                }
                decimalFormat.roundingMode = RoundingMode.DOWN
                return decimalFormat.format(bytes.toDouble() / 1048576.0)
            } else {
                val byteCount = bytes.toDouble()
                // For example, 1,500,000,000 bytes is below the boundary and is divided by 2^30,
                // giving 1.397…, which rounds half up to "1.4".
                if (byteCount < 1024000000000.0) {
                    decimalFormat = DecimalFormat("##0.#")
                    decimalFormat.roundingMode = RoundingMode.HALF_UP
                    return decimalFormat.format(byteCount / 1073741824.0)
                }
                decimalFormat = DecimalFormat("##0.#")
                decimalFormat.roundingMode = RoundingMode.HALF_UP
                return decimalFormat.format(byteCount / 1099511627776.0)
            }
        }

        /**
         * Follows the same shape as formatSizeBinary but divides by powers of 1000. For example,
         * 1,500 gives "1", 2,500,000 gives "2.5" and 3,000,000,000 gives "3".
         */
        @JvmStatic
        fun formatSizeDecimal(bytes: Long): String {
            var decimalFormat: DecimalFormat?
            if (bytes == 0L) {
                return DecimalFormat().format(0L)
            } else if (bytes < 1000) {
                return DecimalFormat().format(bytes)
            } else if (bytes < 1000000) {
                return DecimalFormat().format(bytes / 1000)
            } else if (bytes < 1000000000) {
                val megabytes = (bytes / 1000000).toInt()
                decimalFormat = if (megabytes < 10) {
                    DecimalFormat("0.##")
                } else if (megabytes < 100) {
                    DecimalFormat("#0.#")
                } else {
                    DecimalFormat("##0")
                }
                decimalFormat.roundingMode = RoundingMode.DOWN
                return decimalFormat.format(bytes.toDouble() / 1000000.0)
            } else {
                val byteCount = bytes.toDouble()
                if (byteCount < 1024000000000.0) {
                    decimalFormat = DecimalFormat("##0.#")
                    decimalFormat.roundingMode = RoundingMode.HALF_UP
                    return decimalFormat.format(byteCount / 1000000000.0)
                }
                decimalFormat = DecimalFormat("#")
                decimalFormat.roundingMode = RoundingMode.HALF_UP
                return decimalFormat.format(byteCount / 999999995904.0)
            }
        }

        @JvmStatic
        fun formatDate(timeMillis: Long): String {
            // The year is shown only when the timestamp's year differs from today's. Both Calendar
            // objects are compared on Calendar.YEAR.
            val today = UtcDates.getTodayCalendar()
            val calendar = UtcDates.getUtcCalendarOf(null)
            calendar.setTimeInMillis(timeMillis)
            return (if (today.get(1) == calendar.get(1)) formatMonthDay(timeMillis, Locale.getDefault()) else formatYearMonthDay(
                timeMillis, Locale.getDefault()
            )) as String
        }

        /**
         * When both ends are null, returns a pair of nulls. When only one end is null, the other
         * end goes through formatDate alone, so its year depends only on today.
         */
        @JvmStatic
        fun formatDateRange(startMillis: Long?, endMillis: Long?): Pair<String?, String?> {
            if (startMillis == null && endMillis == null) {
                return Pair.create(null as String?, null as String?)
            } else if (startMillis == null) {
                return Pair.create(
                    null as String?,
                    formatDate(endMillis!!.toLong())
                )
            } else if (endMillis == null) {
                return Pair.create(
                    formatDate(startMillis),
                    null as String?
                )
            }
            val today = UtcDates.getTodayCalendar()
            val start = UtcDates.getUtcCalendarOf(null)
            start.setTimeInMillis(startMillis)
            val end = UtcDates.getUtcCalendarOf(null)
            end.setTimeInMillis(endMillis)
            // The year is only shown where the range leaves the current year
            if (start.get(1) == end.get(1)) {
                if (start.get(1) == today.get(1)) {
                    return Pair.create(
                        formatMonthDay(startMillis, Locale.getDefault()),
                        formatMonthDay(endMillis, Locale.getDefault())
                    )
                }
                return Pair.create(
                    formatMonthDay(startMillis, Locale.getDefault()),
                    formatYearMonthDay(endMillis, Locale.getDefault())
                )
            }
            return Pair.create(
                formatYearMonthDay(startMillis, Locale.getDefault()),
                formatYearMonthDay(endMillis, Locale.getDefault())
            )
        }

        @JvmStatic
        fun formatMonthDay(timeMillis: Long, locale: Locale?): String {
            // The pattern has no year field. formatYearMonthDay uses the same pattern with y
            // added.
            return UtcDates.getAndroidFormat("MMMd", locale).format(Date(timeMillis))
        }

        @JvmStatic
        fun formatYearMonthDay(timeMillis: Long, locale: Locale?): String {
            return UtcDates.getAndroidFormat("yMMMd", locale).format(Date(timeMillis))
        }

        @JvmStatic
        fun hasRoundedCorners(modifier: Modifier): Boolean {
            // True when any element of the chain is a CornerRadiusModifier, such as one appended
            // by clipWithRadius.
            return modifier.any { it is CornerRadiusModifier }
        }

        @JvmStatic
        fun isFocusedNode(focusTargetNode: ComposeContext): Boolean {
            // A missing coordinator or layout node makes both comparisons false, so the result is
            // false. Otherwise the node must be both placed and attached.
            return focusTargetNode.coordinator?.layoutNode?.isPlaced() == true &&
                focusTargetNode.coordinator?.layoutNode?.isAttached() == true
        }

        @JvmStatic
        fun logInfo(tag: String, msg: String) {
            if (debugEnabled) {
                // Every message gets the same prefix, so these lines can be filtered as a group.
                Log.i(tag, "IUG# $msg")
            }
        }

        /**
         * Performs two independent checks. First, once isDaysPassed(1, last reset) holds, both
         * counters are zeroed and the current time is stored as the new reset date; a missing date
         * reads as 0. Second, the return value is isDaysPassed for the stored "rint" days (default
         * 1) since "policy_received_date" (default 0), and the reset does not affect it.
         */
        @JvmStatic
        fun resetQuotaIfNeeded(context: Context): Boolean {
            val preferences = WidgetUtils.getPreferences(context)
            val lastResetDate = preferences.getLong("quota_reset_date", 0)
            if (DatabaseFileUtil.isDaysPassed(1, lastResetDate)) {
                preferences.edit().putLong("quota_reset_date", System.currentTimeMillis())
                    .putInt("data_used", 0).putInt("wifi_used", 0).apply()
            }
            return DatabaseFileUtil.isDaysPassed(
                preferences.getInt("rint", 1),
                preferences.getLong(
                    "policy_received_date",
                    0
                )
            )
        }

        /**
         * A null bundle gets a fixed error message with result 2 and code 90000000. A present
         * bundle that lacks keys gets the same result and code defaults, but with a null message
         * and a null token.
         */
        @JvmStatic
        fun parseResultBundle(bundle: Bundle?): ResultHolder {
            val message: String?
            val token: String?
            val resultCode: Int
            val result: Int
            if (bundle != null) {
                result = bundle.getInt("result", 2)
                token = bundle.getString("token", null)
                resultCode = bundle.getInt("rcode", 90000000)
                message = bundle.getString("rmsg", null)
            } else {
                resultCode = 90000000
                message = "The returned value from SCPM is not correct(null or empty)."
                result = 2
                token = null as String?
            }
            return ResultHolder(message, result, token, resultCode)
        }

        /**
         * Runs block at once on the caller's thread, with owner acting as its continuation. If the
         * block suspends, COROUTINE_SUSPENDED is returned and completion arrives later through
         * owner. Otherwise owner.makeCompletingOnce records the value or the wrapped exception. A
         * failure rethrows its cause, and a normal state is unwrapped and returned.
         */
        @JvmStatic
        fun runUndispatched(
            owner: ScopeCoroutine,
            receiver: ScopeCoroutine,
            block: suspend ScopeCoroutine.() -> Any?
        ): Any? {
            return try {
                val invoke = try {
                    // Kotlin's calling convention for suspend functions adds the continuation as
                    // an extra last argument. This cast relies on that convention to invoke the
                    // lambda with receiver and owner.
                    @Suppress("UNCHECKED_CAST")
                    (block as (ScopeCoroutine, Continuation<Any?>) -> Any?).invoke(receiver, owner)
                } catch (th: Throwable) {
                    // The exception is wrapped instead of thrown, so it goes through
                    // makeCompletingOnce like a normal result and owner's state records it.
                    FailureResult(th, false)
                }
                if (invoke !== COROUTINE_SUSPENDED) {
                    val state = owner.makeCompletingOnce(invoke)
                    // AbortMarker means the owner could not complete now. That case also returns
                    // COROUTINE_SUSPENDED, and the result is delivered later.
                    if (state !== JobStates.AbortMarker) {
                        if (state is FailureResult) {
                            throw state.cause
                        } else {
                            return JobStates.unwrapResult(state)
                        }
                    }
                }
                return COROUTINE_SUSPENDED
            } catch (error: Throwable) {
                throw error
            }
        }

        @JvmStatic
        fun sendPolicyClientRequest(
            context: Context,
            transactionInfo: BridgeRequest,
            stringFilter: DefaultFilter,
            deviceInfo: DeviceInfo,
            iCallbackAdapter: ViewHolderDelegate?
        ): Unit {
            // transactionId must have at least 7 characters, because substring(0, 7) throws on a
            // shorter id.
            app.glance2.logInfo("Build policy client, trid: ${transactionInfo.transactionId.substring(0, 7)}, uv: ${transactionInfo.version}")
            val preferences = WidgetUtils.getPreferences(context)
            val hashMap: HashMap<String, String?> = hashMapOf<String, String?>()
            hashMap["pkn"] = context.getPackageName()
            hashMap["dm"] = deviceInfo.model as String?
            if (!TextUtils.isEmpty(deviceInfo.mcc as String?)) {
                hashMap["mcc"] = deviceInfo.mcc as String?
            }
            if (!TextUtils.isEmpty(deviceInfo.mnc as String?)) {
                hashMap["mnc"] = deviceInfo.mnc as String?
            }
            hashMap["uv"] = transactionInfo.version
            hashMap["sv"] = "6.05.083"
            hashMap["tid"] = transactionInfo.transactionId
            // One timestamp feeds both "ts" and the hash in "hc". Reading the clock twice could
            // make the two disagree.
            val valueOf = System.currentTimeMillis().toString()
            hashMap["ts"] = valueOf
            hashMap["hc"] = HashUtils.hash(transactionInfo.transactionId + valueOf + PolicyConstants.HASH_SALT)
            // getSystemProperty returns "" on any failure, and TextUtils.isEmpty also treats a
            // null result as empty.
            val systemProperty = getSystemProperty("ro.csc.sales_code")
            if (!TextUtils.isEmpty(systemProperty)) {
                hashMap["csc"] = systemProperty
            }
            val systemProperty2 = getSystemProperty("ro.csc.countryiso_code")
            if (!TextUtils.isEmpty(systemProperty2)) {
                hashMap["cc"] = systemProperty2
            }
            ua.a_2.E(ff.a_2(hashMap, preferences, iCallbackAdapter))
        }

        /**
         * Calls the platform's static get(String) by reflection. Any exception is logged and
         * turned into "", so callers only need an emptiness check.
         */
        @JvmStatic
        fun getSystemProperty(key: String): String? {
            return try {
                val invoke: Any? =
                    Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                        .invoke(null as Any?, key)
                invoke as String?
            } catch (e: Exception) {
                app.glance2.logError("failed to get system properties : $key, error : ${e.message}")
                ""
            }
        }

        /**
         * Returns "" for null, for JSONObject.NULL and for text that trims to "null" in any letter
         * case. The trim removes every character at or below a space, including tabs and newlines.
         * For example, "\t Null \n" gives "".
         */
        @JvmStatic
        fun toTrimmedString(value: Any?): String {
            if (value == null || JSONObject.NULL == value) {
                return ""
            }
            val trim = value.toString().trim { it <= ' ' }
            if ("null".equals(trim, true)) {
                return ""
            }
            return trim
        }

        /**
         * Returns the bare name only when it is not in Keywords.KEYWORDS, is non-empty, starts
         * with a Java identifier start character, and has only letters, digits and '_'. Any other
         * name is wrapped in backticks. For example, "foo_1" stays as is, while "1abc", "my-name"
         * and "" come back backticked.
         */
        @JvmStatic
        fun escapeIdentifier(name: AnnotationArgumentName): String {
            val text = name.asString()
            if (!Keywords.KEYWORDS.contains(text)) {
                var index = 0
                while (true) {
                    if (index >= text.length) {
                        // Reached only after every character passed the loop. The start-character
                        // check runs last, so a leading digit is caught here.
                        if (text.length == 0 || !Character.isJavaIdentifierStart(text.codePointAt(0))) {
                            break
                        }
                        return name.asString()
                    }
                    val charAt = text[index]
                    if (!(Character.isLetterOrDigit(charAt) || charAt == '_')) {
                        break
                    }
                    index++
                }
            }
            return "`" + name.asString() + "`"
        }

        /**
         * Escapes each segment and joins them with '.'. For example, ["a", "b c"] gives a.`b c`,
         * and an empty list gives "".
         */
        @JvmStatic
        fun joinPathSegments(pathSegments: List<AnnotationArgumentName>): String {
            val sb = StringBuilder()
            for (segment in pathSegments) {
                if (sb.length > 0) {
                    sb.append(".")
                }
                sb.append(
                    escapeIdentifier(
                        segment
                    )
                )
            }
            return sb.toString()
        }

        /**
         * Returns null unless each rendering starts with its prefix. With the prefixes removed,
         * identical remainders give foldedPrefix plus the lower remainder. Remainders that differ
         * only in nullability get "!" appended. For example, "P.Foo" and "Q.Foo?" with prefixes
         * "P." and "Q." and folded prefix "R." give "R.Foo!".
         */
        @JvmStatic
        fun renderFlexibleType(
            lowerRendered: String,
            lowerPrefix: String,
            upperRendered: String,
            upperPrefix: String,
            foldedPrefix: String
        ): String? {
            if (!lowerRendered.startsWith(lowerPrefix) || !upperRendered.startsWith(upperPrefix)) {
                return null
            }
            val substring = lowerRendered.substring(lowerPrefix.length)
            val substring2 = upperRendered.substring(upperPrefix.length)
            val folded = foldedPrefix + substring
            if (substring == substring2) {
                return folded
            }
            if (isFlexibleNullableMatch(substring, substring2)) {
                return folded + "!"
            }
            return null
        }

        @JvmStatic
        fun setBackPressedDispatcherOwner(view: View, owner: OnBackPressedDispatcherOwner): Unit {
            // Uses the androidx view-tree tag id, so lookups that walk up from descendant views
            // find this owner.
            view.setTag(
                androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner,
                owner
            )
        }

        @JvmStatic
        fun methodSignature(method: Method): String {
            // Builds the method name, then each parameter's ClassDesc.desc concatenated with no
            // separator inside parentheses, then the return type's desc. A method with no
            // parameters gives its name, then "()", then the return desc.
            return method.name + method.parameterTypes.joinToString(
                "", "(", ")"
            ) { ClassDesc.desc(it) } + ClassDesc.desc(method.returnType)
        }

        /**
         * Walks the container chain recursively. A package contributes its dotted name with '/'
         * separators, and each enclosing class adds a '$' segment. For example, Inner inside Outer
         * in package a.b gives a/b/Outer$Inner. In the root package only the identifier remains.
         * Null or special names use SAFE_IDENTIFIER_FOR_NO_NAME. Any other container kind throws.
         */
        @JvmStatic
        fun computeInternalName(klass: Collector, typeMappingConfiguration: JvmTypeFactory): String {
            val containingClassifier = klass.containingDeclaration
            val klassName = klass.getName()
            val name = if (klassName == null || klassName.isSpecial) SpecialNames.SAFE_IDENTIFIER_FOR_NO_NAME else klassName
            val identifier = name.identifier()
            return when (containingClassifier) {
                is PackageFragmentDescriptor -> {
                    val values = containingClassifier.fqName
                    if (values.unsafe.isRoot()) {
                        identifier
                    } else {
                        "${values.unsafe.value.replace('.', '/')}/$identifier"
                    }
                }
                is Collector -> computeInternalName(
                    containingClassifier,
                    typeMappingConfiguration
                ) + "\$" + identifier
                else -> throw IllegalArgumentException("Unexpected container: $containingClassifier for $klass")
            }
        }

        @Composable
        @JvmStatic
        fun renderComposable(modifier: Modifier) {
            // Emits a leaf EmittableSpacer through the Applier. The set block runs when the node
            // is created and again whenever modifier changes across recompositions.
            ComposeNode<EmittableSpacer, Applier>(
                factory = { EmittableSpacer() },
                update = { set(modifier) { this.modifier = it } }
            )
        }

        @JvmStatic
        fun topLevelClassId(topLevelFqName: ClassId): ClassIdRef {
            // Splits the name into its parent package and its short name.
            return ClassIdRef(topLevelFqName.parent(), topLevelFqName.unsafe.shortName())
        }

        @JvmStatic
        fun createRequirementTable(table: RequirementTable): VersionRequirementTable {
            // An empty list returns the shared EMPTY instance instead of a new table.
            if (table.requirementList.size == 0) {
                return VersionRequirementTable.EMPTY
            }
            return VersionRequirementTable(table.requirementList)
        }

        @JvmStatic
        fun wrapSource(source: ByteSource): SourceWrapper {
            return SourceWrapper(source)
        }

        /**
         * Returns false unless both the node and the coordinator's tail are attached. The origin
         * from localToRoot and the point are float bit patterns in each 32-bit half, while the
         * size halves are plain integers added to the float edges. All edges are inclusive, so
         * left 10 and width 20 accept x from 10 through 30.
         */
        @JvmStatic
        fun containsPoint(boundsNode: BoundsNode, point: Long): Boolean {
            if (boundsNode.node.isAttached) {
                val coordinator = NodeUtils.requireLayoutNode(boundsNode).nodes.outerCoordinator as InnerCoordinator
                if (coordinator.tail.isAttached) {
                    // Offsets and sizes are packed as two 32-bit halves of a Long
                    val position = coordinator.localToRoot(0L)
                    val left = java.lang.Float.intBitsToFloat((position shr 32).toInt())
                    val top = java.lang.Float.intBitsToFloat((position and 0xFFFFFFFFL).toInt())
                    val size = boundsNode.size
                    val bottom = (size and 0xFFFFFFFFL).toInt() + top
                    val x = java.lang.Float.intBitsToFloat((point shr 32).toInt())
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = java.lang.Float.intBitsToFloat((point and 0xFFFFFFFFL).toInt())
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun fillPairs(store: KeyValueStore, keys: ArrayList<*>, values: ArrayList<*>) {
            // Only the clear is synchronized on store. The puts that follow run outside the lock.
            synchronized(store) {
                store.entries.clear()
            }
            if (!keys.isEmpty()) {
                var reuseFirstValue = false
                // With one key and several values, put is called once per value under that same
                // key, in list order.
                if (keys.size == 1 && values.size > 1) {
                    val next = toTrimmedString(keys.get(0))
                    val it = values.iterator()
                    while (it.hasNext()) {
                        store.put(next, toTrimmedString(it.next() as String?))
                    }
                    return
                }
                // With one value and several keys, every key gets that value. For example, keys
                // [a, b, c] with values [1] store a=1, b=1 and c=1.
                if (values.size == 1 && keys.size > 1) {
                    reuseFirstValue = true
                }
                val size = keys.size - 1
                if (size >= 0) {
                    for (i in 0..size) {
                        val key = toTrimmedString(keys.get(i))
                        // Blank keys are skipped. Keys beyond the values list get "" unless the
                        // single-value rule applies. For example, keys [a, b, c] with values [1,
                        // 2] store a=1, b=2 and c="".
                        if (TextUtils.isEmpty(key)) {
                            continue
                        } else {
                            var value = ""
                            if (i < values.size) {
                                value = toTrimmedString(values.get(i))
                            } else if (reuseFirstValue) {
                                value = toTrimmedString(values.get(0))
                            }
                            store.put(key, value)
                            continue
                        }
                    }
                }
            }
        }

        /**
         * Searches the descendants depth-first for the nearest attached focus target whose focus
         * state ordinal is 0, 1 or 2, and returns the first one found. A target with ordinal 3 is
         * passed over. Null means no such descendant exists or the node is detached.
         */
        @JvmStatic
        fun findNearestFocusableNode(focusNode: ComposeContext): ComposeContext? {
            val attached = focusNode.node.isAttached
            if (attached) {
                if (!attached) {
                    Preconditions.throwIllegalState("visitChildren called on an unattached node")
                }
                // Explicit stack of branches with an initial capacity of 16. Removing from the end
                // makes the walk depth-first.
                val branches = MutableVector<ModifierNode>(arrayOfNulls(16))
                val root = focusNode.node
                val firstChild = root.child
                if (firstChild == null) {
                    NodeUtils.addLayoutNodeChildren(branches, root)
                } else {
                    branches.add(firstChild)
                }
                while (true) {
                    val size = branches.size
                    if (size == 0) {
                        return null
                    }
                    val branch = branches.removeAt(size - 1)
                    // 0x400 marks nodes of the focus target kind
                    if ((branch.aggregateChildKindSet and 0x400) == 0) {
                        NodeUtils.addLayoutNodeChildren(branches, branch)
                        continue
                    }
                    var current: ModifierNode? = branch
                    // Walks down the modifier chain to the first node that has the kind bit. After
                    // inspecting that node and its delegates, the break stops this branch, so
                    // nothing deeper in it is searched.
                    while (current != null) {
                        if ((current.kindSet and 0x400) != 0) {
                            var stack: MutableVector<ModifierNode>? = null
                            while (current != null) {
                                if (current is ComposeContext) {
                                    if (current.node.isAttached) {
                                        when (current.getFocusState().ordinal) {
                                            0, 1, 2 -> return current
                                            3 -> {}
                                            else -> throw NoWhenBranchMatchedException()
                                        }
                                    }
                                } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                    var delegate = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Takes the next pending delegate, or null when none remain, which
                                // ends this branch.
                                current = NodeUtils.pop(stack)
                            }
                            break
                        }
                        current = current.child
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun isFlexibleNullableMatch(lower: String, upper: String): Boolean {
            // Accepts three forms of nullable match. The first is upper with every '?' removed
            // equal to lower, so List<Foo> matches List<Foo?>?. The second is upper as lower plus
            // a trailing '?'. The third is lower in parentheses followed by '?', which fits
            // function types such as (A) -> B.
            return (lower == upper.replace("?", ""))
                || (upper.endsWith("?") && "$lower?" == upper)
                || "($lower)?" == upper
        }

        @JvmStatic
        fun getVisibleBounds(focusNode: ComposeContext): Rect {
            // Returns Rect.Zero when the node is detached, has no coordinator, or its root
            // coordinates are not attached.
            if (!focusNode.isAttached) {
                return Rect.Zero
            }
            val coordinator = focusNode.coordinator ?: return Rect.Zero
            var currentCoordinates = LayoutCoordinatesUtils.findRootCoordinates(
                coordinator
            )
            if (!currentCoordinates!!.isAttached()) {
                currentCoordinates = null
            }
            val rootCoordinates = currentCoordinates
                ?: return Rect.Zero
            val focusRect = focusNode.fetchFocusProperties().focusRect
            val unspecified = FocusRects.UNSPECIFIED
            // An explicit focus rect from the focus properties is shifted by the node's offset in
            // the root. Otherwise the node's whole bounding box in root coordinates is used,
            // without clipping.
            return if (focusRect !== unspecified) focusRect.translate(
                rootCoordinates.localPositionOf(
                    NodeUtils.requireCoordinates(
                        focusNode
                    ), 0L
                )
            ) else rootCoordinates.localBoundingBoxOf(
                NodeUtils.requireCoordinates(focusNode), false
            )
        }

        /**
         * Splits at the last '/' before the first backtick, so a backticked name may contain
         * slashes. Backticks are then removed and package slashes become dots. For example,
         * "kotlin/collections/Map.Entry" gives package "kotlin.collections" and class "Map.Entry",
         * "a/`b/c`" gives "a" and "b/c", and an input without a slash has an empty package.
         */
        @JvmStatic
        fun parseClassId(
            string: String,
            z: Boolean
        ): ClassIdRef {
            val backtickIndex: Int = string.indexOf('`')
            val slashIndex: Int =
                string.lastIndexOf(
                    "/",
                    if (backtickIndex == -1) string.length else backtickIndex
                )
            val className: String
            val packageName: String
            if (slashIndex == -1) {
                className = string.replace("`", "")
                packageName = ""
            } else {
                val packagePath = string.substring(0, slashIndex)
                className = string.substring((slashIndex + 1)).replace(
                    "`", ""
                )
                packageName = packagePath.replace('/', '.')
            }
            return ClassIdRef(ClassId(packageName), ClassId(className), z)
        }

        @JvmStatic
        fun findFocusOwner(focusNode: ComposeContext): ComposeContext? {
            // Returns the active focus target only when it is attached, so a detached target gives
            // null.
            val focusOwner = NodeUtils.requireOwner(focusNode).focusOwner.findActiveFocusTarget()
            if (focusOwner?.isAttached == true) {
                return focusOwner
            }
            return null
        }

        /**
         * Falls back to 1.0f whenever the method, the CompatibilityInfo object or the field is
         * missing, or the field value is not a Float.
         */
        @JvmStatic
        fun getApplicationScale(resources: Resources): Float {
            val method = ReflectionHelper.getMethod(Resources::class.java, "getCompatibilityInfo")
            var compatibilityInfo: Any? = if (method != null) ReflectionHelper.invoke(resources, method) else null
            // Checking the runtime class name makes sure the field lookup below runs only on the
            // expected object.
            if (compatibilityInfo == null || "android.content.res.CompatibilityInfo" != compatibilityInfo.javaClass.getName()) {
                compatibilityInfo = null
            }
            if (compatibilityInfo != null) {
                val field = ReflectionHelper.getDeclaredField("android.content.res.CompatibilityInfo", "applicationScale")
                if (field != null) {
                    val scale = ReflectionHelper.getFieldValue(compatibilityInfo, field)
                    if (scale is Float) {
                        return scale
                    }
                }
            }
            return (1.0f)
        }

        /**
         * A KClass is returned as is. A type parameter erases to its first bound that is a class
         * rather than an interface or annotation, or else to its first bound, recursing through
         * bounds that are themselves type parameters. A parameter with no bounds erases to Any.
         * Any other classifier throws.
         */
        @JvmStatic
        fun classifierErasure(classifier: KClassifier): KClass<*> {
            if (classifier is KClass<*>) {
                return classifier
            }
            if (classifier !is KTypeParameter) {
                throw ReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
            }
            val upperBounds = classifier.upperBounds
            // Prefer a bound that is a real class rather than an interface or annotation
            val bound = upperBounds.firstOrNull {
                // Each bound is cast to KTypeImpl to reach its descriptor, so bounds must be of
                // that implementation.
                val descriptor = (it as KTypeImpl).type.constructor.declarationDescriptor as? Collector
                descriptor != null && descriptor.kind != ClassKind.INTERFACE && descriptor.kind != ClassKind.ANNOTATION_CLASS
            } ?: upperBounds.firstOrNull()
            if (bound != null) {
                return typeErasure(bound)
            }
            return Any::class
        }

        @JvmStatic
        fun typeErasure(type: KType): KClass<*> {
            // A type without a classifier cannot be erased and throws ReflectionInternalError.
            val classifier = type.classifier
                ?: throw ReflectionInternalError("Cannot calculate JVM erasure for type: $type")
            return classifierErasure(classifier)
        }

        /**
         * The unit changes with the range, and every result is truncated. Below 1,000,000 bytes it
         * counts 1024-byte units, below 10^9 units of 1,048,576, and above that units of
         * 1,073,741,824. For example, 500,000 gives 488, 5,000,000 gives 4 and 5,000,000,000 gives
         * 4, so callers must know the range to read the value.
         */
        @JvmStatic
        fun sizeInMegabytes(size: Long): Int {
            if (size < 1000000) {
                return (size / 1024).toInt()
            } else if (size < 1000000000) {
                return (size.toDouble() / 1048576.0).toInt()
            } else {
                return (size.toDouble() / 1073741824.0).toInt()
            }
        }
    }

    override fun hashCode(): Int {
        return when (type) {
            // For type 14 the hash comes from the simple class name, matching toString. All
            // instances of one subclass with that type therefore hash alike.
            14 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (type) {
            // KClass.simpleName is null for anonymous classes, so an anonymous subclass with type
            // 14 throws here.
            14 -> javaClass.kotlin.simpleName!!
            18 -> getDescription()
            else -> super.toString()
        }
    }

    abstract fun animateItem(itemView: Int, property: View): ViewPropertyAnimator?

    abstract fun getDescription(): String

    abstract fun getItemType(): Int

    abstract fun measureWithMargins(view: View, params: ViewGroup.MarginLayoutParams): Int
}
