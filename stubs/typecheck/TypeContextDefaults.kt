// Stand-in for the Kotlin type system's ClassicTypeSystemContext defaults (as typecheck.TypeContextDefaults): the
// answers about types that need no state. Types here carry no arguments of their own; flexible, captured,
// intersection and definitely-not-null types are told apart by their classes.
package typecheck

import capture.CapturedTypeConstructorImpl
import capture.LegacyCapturedType
import descriptors.ClassDescriptor
import descriptors.PackageFragment
import inference.CapturedKotlinType
import typemodel.CaptureMode
import typemodel.CapturedTypeRef
import typemodel.KotlinTypeRef
import typemodel.RigidTypeRef
import typemodel.SimpleTypeRef
import typemodel.TypeArgumentListRef
import typemodel.TypeConstructorRef
import typemodel.VarianceKind
import types.ClassifierConstructor
import types.ComposeResult
import types.ComposeType
import types.DynamicFlexibleType
import types.FlexibleBounds
import types.Projection
import types.TypeFactory

object TypeContextDefaults {
    /** A type with its nullability changed; it reads as its base type otherwise. */
    class NullabilityChanged(val base: ComposeType, private val nullable: Boolean) : ComposeResult {
        override fun typeConstructor(): ComposeType.Constructor = base.typeConstructor()

        override fun isMarkedNullable(): Boolean = nullable

        override fun toString(): String = if (nullable) "$base?" else "$base"
    }

    fun isStubType(type: RigidTypeRef): Boolean = false

    fun upperBound(bounds: FlexibleBounds): ComposeType = bounds.upper

    fun lowerBound(bounds: FlexibleBounds): ComposeType = bounds.lower

    fun argumentsCount(type: KotlinTypeRef): Int = 0

    fun getArgument(type: KotlinTypeRef, index: Int): Projection =
        throw IndexOutOfBoundsException("Type $type has no argument $index")

    fun asArgumentList(type: RigidTypeRef): TypeArgumentListRef = type

    fun asSimpleType(type: KotlinTypeRef): ComposeType? = when (type) {
        is FlexibleBounds -> null
        is ComposeType -> type
        else -> null
    }

    fun asFlexibleType(type: KotlinTypeRef): FlexibleBounds? = type as? FlexibleBounds

    fun asDynamicType(type: KotlinTypeRef): DynamicFlexibleType = type as DynamicFlexibleType

    fun asDefinitelyNotNullType(type: RigidTypeRef): DefinitelyNotNullType? = type as? DefinitelyNotNullType

    fun asCapturedType(context: TypeContext, type: RigidTypeRef): CapturedTypeRef? = type as? CapturedTypeRef

    fun typeConstructor(type: KotlinTypeRef): ClassifierConstructor = when (type) {
        is FlexibleBounds -> type.lower.typeConstructor()
        is ComposeType -> type.typeConstructor()
        else -> throw IllegalArgumentException("Type without constructor: $type")
    }

    fun isMarkedNullable(type: KotlinTypeRef): Boolean = when (type) {
        is FlexibleBounds -> type.lower.isMarkedNullable()
        is ComposeType -> type.isMarkedNullable()
        else -> false
    }

    fun isNullableType(type: RigidTypeRef): Boolean = isMarkedNullable(type)

    fun withNullability(type: RigidTypeRef, nullable: Boolean): ComposeType {
        val base = type as ComposeType
        if (base.isMarkedNullable() == nullable) return base
        return NullabilityChanged(if (base is NullabilityChanged) base.base else base, nullable)
    }

    fun makeDefinitelyNotNullOrNotNull(context: TypeContext, type: KotlinTypeRef): KotlinTypeRef =
        if (type is RigidTypeRef && type is ComposeType) withNullability(type, false) else type

    fun unwrapType(type: KotlinTypeRef): ComposeResult = type as ComposeResult

    fun getParameter(constructor: TypeConstructorRef, index: Int): PackageFragment =
        (constructor as ClassifierConstructor).typeParameters()[index]

    fun parametersCount(constructor: TypeConstructorRef): Int =
        (constructor as? ClassifierConstructor)?.typeParameters()?.size ?: 0

    fun supertypes(constructor: TypeConstructorRef): Collection<*> =
        (constructor as? ClassifierConstructor)?.directSupertypes() ?: emptyList<ComposeType>()

    fun areEqualTypeConstructors(first: TypeConstructorRef, second: TypeConstructorRef): Boolean = first == second

    fun isClassTypeConstructor(constructor: TypeConstructorRef): Boolean {
        if (constructor !is ComposeType.Constructor || constructor is CapturedConstructor) return false
        return try {
            constructor.declarationDescriptor() is ClassDescriptor
        } catch (e: IllegalStateException) {
            false
        }
    }

    fun isFinalClassConstructor(constructor: TypeConstructorRef): Boolean = false

    fun isAnyConstructor(constructor: TypeConstructorRef): Boolean = false

    fun isNothingConstructor(constructor: TypeConstructorRef): Boolean = false

    fun isIntegerLiteralTypeConstructor(constructor: TypeConstructorRef): Boolean = false

    fun isTypeParameterConstructor(constructor: TypeConstructorRef): Boolean = false

    /** Captured types cannot be written in code; every other constructor can. */
    fun isDenotable(constructor: TypeConstructorRef): Boolean = constructor !is CapturedConstructor

    fun hasRecursiveBounds(parameter: PackageFragment, constructor: TypeConstructorRef?): Boolean = false

    fun possibleIntegerTypes(context: TypeContext, type: RigidTypeRef): Collection<*> = emptyList<ComposeType>()

    fun identicalArguments(first: RigidTypeRef, second: RigidTypeRef): Boolean =
        first === second || (argumentsCount(first) == 0 && argumentsCount(second) == 0)

    fun prepareType(type: RigidTypeRef) {
    }

    fun refineType(type: RigidTypeRef) {
    }

    fun createFlexibleType(context: TypeContext, lower: SimpleTypeRef, upper: SimpleTypeRef): ComposeResult? =
        TypeFactory.flexibleType(lower as ComposeResult, upper as ComposeResult)

    /** Nothing to capture: the types carry no projected arguments. */
    fun captureArguments(context: TypeContext, type: RigidTypeRef): CapturedArguments? = null

    fun captureFromArguments(type: RigidTypeRef): ComposeType = type as ComposeType

    fun capturedTypeConstructor(type: CapturedTypeRef): CapturedConstructor = when (type) {
        is CapturedKotlinType -> type.constructorImpl
        is LegacyCapturedType -> type.constructorImpl
        else -> throw IllegalArgumentException("Unknown captured type: $type")
    }

    fun captureStatus(type: CapturedTypeRef): CaptureMode =
        (type as? CapturedKotlinType)?.captureStatus ?: CaptureMode.FOR_SUBTYPING

    fun isProjectionNotNull(type: CapturedTypeRef): Boolean = (type as? CapturedKotlinType)?.isProjectionNotNull ?: false

    fun lowerType(type: CapturedTypeRef): ComposeResult =
        (type as? CapturedKotlinType)?.lowerType ?: throw IllegalStateException("Captured type without lower type: $type")

    fun projection(constructor: CapturedTypeConstructorImpl): Projection = constructor.projection

    fun isStarProjection(projection: Projection): Boolean = projection.isStar

    fun getProjectionVariance(projection: Projection): VarianceKind = projection.variance

    fun getType(context: TypeContext, projection: Projection): ComposeResult? = projection.type as? ComposeResult
}
