// Stand-in for the defaults of Kotlin's ClassicTypeSystemContext under the short name g_2 (eo): the answers
// about types, constructors and arguments that need no state, on the type checker's model (typemodel and types,
// through typecheck.TypeContextDefaults). Arguments and type parameters of the short-named model (ao.h0_2, km.s0_2,
// nn.b_2) are answered from their own fields.
package eo

import typecheck.TypeContextDefaults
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
import types.FlexibleBounds

object g_2 {
    /** asArgumentList: a rigid type holds its own arguments. */
    @JvmStatic
    fun d(type: RigidTypeRef): TypeArgumentListRef = TypeContextDefaults.asArgumentList(type)

    /** asFlexibleType. */
    @JvmStatic
    fun g(type: KotlinTypeRef): FlexibleBounds? = TypeContextDefaults.asFlexibleType(type)

    /** asSimpleType. */
    @JvmStatic
    fun h(type: KotlinTypeRef): ComposeType? = TypeContextDefaults.asSimpleType(type)

    /** possibleIntegerTypes: none, this model has no integer literal types. */
    @JvmStatic
    fun R(context: b_2, type: RigidTypeRef): Collection<*> = emptyList<ComposeType>()

    /** identicalArguments. */
    @JvmStatic
    fun w(first: RigidTypeRef, second: RigidTypeRef): Boolean = TypeContextDefaults.identicalArguments(first, second)

    /** captureStatus. */
    @JvmStatic
    fun W(type: CapturedTypeRef): CaptureMode = TypeContextDefaults.captureStatus(type)

    /** createFlexibleType: the flexible type between the two bounds (one type when they are equal). */
    @JvmStatic
    fun m(context: b_2, lower: SimpleTypeRef, upper: SimpleTypeRef): ComposeResult? =
        types.TypeFactory.flexibleType(lower as ComposeResult, upper as ComposeResult)

    /** lowerBound. */
    @JvmStatic
    fun N(type: FlexibleBounds): ComposeType = TypeContextDefaults.lowerBound(type)

    /** upperBound. */
    @JvmStatic
    fun X(type: FlexibleBounds): ComposeType = TypeContextDefaults.upperBound(type)

    /** isStubType. */
    @JvmStatic
    fun B(type: RigidTypeRef): Boolean = TypeContextDefaults.isStubType(type)

    /** isClassTypeConstructor. */
    @JvmStatic
    fun D(constructor: TypeConstructorRef): Boolean = TypeContextDefaults.isClassTypeConstructor(constructor)

    /** argumentsCount. */
    @JvmStatic
    fun c(type: KotlinTypeRef): Int = TypeContextDefaults.argumentsCount(type)

    /** isIntegerLiteralTypeConstructor. */
    @JvmStatic
    fun y(constructor: TypeConstructorRef): Boolean = TypeContextDefaults.isIntegerLiteralTypeConstructor(constructor)

    /** parametersCount. */
    @JvmStatic
    fun Q(constructor: TypeConstructorRef): Int = TypeContextDefaults.parametersCount(constructor)

    /** lowerType of a captured type. */
    @JvmStatic
    fun O(type: CapturedTypeRef): ComposeResult = TypeContextDefaults.lowerType(type)

    /** supertypes. */
    @JvmStatic
    fun E(constructor: TypeConstructorRef): Collection<*> = TypeContextDefaults.supertypes(constructor)

    /** isNothingConstructor. */
    @JvmStatic
    fun G(constructor: TypeConstructorRef): Boolean = TypeContextDefaults.isNothingConstructor(constructor)

    /** isNullableType. */
    @JvmStatic
    fun H(type: RigidTypeRef): Boolean = TypeContextDefaults.isNullableType(type)

    /** getArgument: the types here carry no arguments of their own (argumentsCount is 0), so there is none. */
    @JvmStatic
    fun p(type: KotlinTypeRef, index: Int): co.p0_2 = throw IndexOutOfBoundsException("Type $type has no argument $index")

    /** typeConstructor. */
    @JvmStatic
    fun V(type: KotlinTypeRef): ClassifierConstructor = TypeContextDefaults.typeConstructor(type)

    /** prepareType: the default preparator leaves the type as it is. */
    @JvmStatic
    fun L(type: RigidTypeRef) = TypeContextDefaults.prepareType(type)

    /** refineType: the default refiner leaves the type as it is. */
    @JvmStatic
    fun M(type: RigidTypeRef) = TypeContextDefaults.refineType(type)

    /** makeDefinitelyNotNullOrNotNull. */
    @JvmStatic
    fun Z(context: b_2, type: KotlinTypeRef): KotlinTypeRef =
        if (type is RigidTypeRef && type is ComposeType) TypeContextDefaults.withNullability(type, false) else type

    /** getParameter. */
    @JvmStatic
    fun q(constructor: TypeConstructorRef, index: Int): descriptors.PackageFragment =
        TypeContextDefaults.getParameter(constructor, index)

    /** isStarProjection of a short-named type argument. */
    @JvmStatic
    fun t(argument: ao.h0_2): Boolean = argument.c()

    /** captureArguments: nothing to capture, the types carry no projected arguments. */
    @JvmStatic
    fun T(context: b_2, type: RigidTypeRef): typecheck.CapturedArguments? = null

    /** asDynamicType. */
    @JvmStatic
    fun i(type: KotlinTypeRef): types.DynamicFlexibleType = TypeContextDefaults.asDynamicType(type)

    /** withNullability. */
    @JvmStatic
    fun Y(type: RigidTypeRef, nullable: Boolean): ComposeType = TypeContextDefaults.withNullability(type, nullable)

    /** asDefinitelyNotNullType. */
    @JvmStatic
    fun f(type: RigidTypeRef): typecheck.DefinitelyNotNullType? = TypeContextDefaults.asDefinitelyNotNullType(type)

    /** capturedTypeConstructor. */
    @JvmStatic
    fun k(type: CapturedTypeRef): typecheck.CapturedConstructor = TypeContextDefaults.capturedTypeConstructor(type)

    /** asCapturedType; a type that is not captured has none. */
    @JvmStatic
    fun e(context: b_2, type: RigidTypeRef): CapturedTypeRef =
        type as? CapturedTypeRef ?: throw IllegalArgumentException("Not a captured type: $type")

    /** isMarkedNullable. */
    @JvmStatic
    fun F(type: KotlinTypeRef): Boolean = TypeContextDefaults.isMarkedNullable(type)

    /** unwrapType. */
    @JvmStatic
    fun P(type: KotlinTypeRef): ComposeResult = TypeContextDefaults.unwrapType(type)

    /** captureFromArguments (for subtyping). */
    @JvmStatic
    fun j(type: RigidTypeRef): ComposeType = TypeContextDefaults.captureFromArguments(type)

    /** projection of a captured type's constructor. */
    @JvmStatic
    fun S(constructor: nn.b_2): ao.h0_2 = constructor.a()

    /** isProjectionNotNull. */
    @JvmStatic
    fun J(type: CapturedTypeRef): Boolean = TypeContextDefaults.isProjectionNotNull(type)

    /** isFinalClassConstructor. */
    @JvmStatic
    fun A(constructor: TypeConstructorRef): Boolean = TypeContextDefaults.isFinalClassConstructor(constructor)

    /** getProjectionVariance of a short-named type argument. */
    @JvmStatic
    fun K(argument: ao.h0_2): VarianceKind = el.c_2.n(argument.a())

    /** getType of a short-named type argument; a star projection has none. */
    @JvmStatic
    fun r(context: b_2, argument: ao.h0_2): ao.x_2? = if (argument.c()) null else argument.b()

    /** areEqualTypeConstructors. */
    @JvmStatic
    fun b(first: TypeConstructorRef, second: TypeConstructorRef): Boolean =
        TypeContextDefaults.areEqualTypeConstructors(first, second)

    /** isAnyConstructor. */
    @JvmStatic
    fun z(constructor: TypeConstructorRef): Boolean = TypeContextDefaults.isAnyConstructor(constructor)

    /** isTypeParameterConstructor. */
    @JvmStatic
    fun x(constructor: TypeConstructorRef): Boolean = TypeContextDefaults.isTypeParameterConstructor(constructor)

    /** hasRecursiveBounds: a short-named type parameter's bounds are not known, so none are recursive. */
    @JvmStatic
    fun v(parameter: km.s0_2, constructor: TypeConstructorRef?): Boolean = false

    /** isDenotable. */
    @JvmStatic
    fun U(constructor: TypeConstructorRef): Boolean = TypeContextDefaults.isDenotable(constructor)
}
