// Stand-in for the Kotlin type system's TypeSystemContext (as typecheck.TypeContext): what the type checker asks
// about types, constructors and arguments.
package typecheck

import capture.CapturedTypeConstructorImpl
import descriptors.PackageFragment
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
import types.KotlinTypeBase
import types.Projection

interface TypeContext {
    fun isStubType(e_: RigidTypeRef): Boolean
    fun upperBound(p_: FlexibleBounds): ComposeType?
    fun size(g_: TypeArgumentListRef): Int
    fun isFlexibleWithDifferentTypeConstructors(d_: KotlinTypeRef): Boolean
    fun argumentsCount(d_: KotlinTypeRef): Int
    fun getParameter(h1: TypeConstructorRef, i1: Int): PackageFragment
    fun areEqualTypeConstructors(c1: TypeConstructorRef, c2: TypeConstructorRef): Boolean
    fun isCapturedKotlinType(receiver: KotlinTypeRef): Boolean
    fun isClassType(e_: RigidTypeRef): Boolean
    fun capturedTypeConstructor(c_: CapturedTypeRef): CapturedConstructor
    fun typeConstructor(d_: KotlinTypeRef): ClassifierConstructor
    fun parametersCount(h1: TypeConstructorRef): Int
    fun isMarkedNullable(d_: KotlinTypeRef): Boolean
    fun asArgumentList(e_: RigidTypeRef): TypeArgumentListRef
    fun intersectTypes(list: ArrayList<*>): ComposeResult
    fun possibleIntegerTypes(e_: RigidTypeRef): Collection<*>
    fun asCapturedTypeUnwrappingDnn(e_: RigidTypeRef): CapturedTypeRef?
    fun supertypes(h1: TypeConstructorRef): Collection<*>
    fun captureStatus(c_: CapturedTypeRef): CaptureMode
    fun isIntegerLiteralType(e_: RigidTypeRef): Boolean
    fun getArgument(d_: KotlinTypeRef, i1: Int): Projection
    fun isDenotable(h1: TypeConstructorRef): Boolean
    fun isFinalClassConstructor(h1: TypeConstructorRef): Boolean
    fun prepareType(e_: RigidTypeRef)
    fun upperBoundIfFlexible(d_: KotlinTypeRef): ComposeType
    fun makeNonNullable(e_: RigidTypeRef): ComposeType
    fun isAnyConstructor(h1: TypeConstructorRef): Boolean
    fun makeNullable(e_: RigidTypeRef): ComposeType
    fun asDynamicType(d_: KotlinTypeRef): DynamicFlexibleType
    fun asSimpleType(d_: KotlinTypeRef): ComposeType?
    fun getArgumentOrNull(e_: RigidTypeRef, i1: Int): Projection?
    fun identicalArguments(e_: RigidTypeRef, e_1: RigidTypeRef): Boolean
    fun isNothing(e_: RigidTypeRef): Boolean
    fun hasRecursiveBounds(s0_: PackageFragment, h1: TypeConstructorRef): Boolean
    fun isStarProjection(q0_: Projection): Boolean
    fun refineType(e_: RigidTypeRef)
    fun createFlexibleType(f_: SimpleTypeRef, f_1: SimpleTypeRef): ComposeResult?
    fun simpleTypeOf(x_: KotlinTypeBase): ComposeType?
    fun isCapturedType(e_: RigidTypeRef): Boolean
    fun asFlexibleType(d_: KotlinTypeRef): FlexibleBounds?
    fun hasFlexibleNullability(a: ComposeResult): Boolean
    fun captureArguments(e_: RigidTypeRef): CapturedArguments?
    fun isNothingConstructor(h1: TypeConstructorRef): Boolean
    fun isClassTypeConstructor(h1: TypeConstructorRef): Boolean
    fun isDefinitelyNotNullType(e_: RigidTypeRef): Boolean
    fun lowerBound(p_: FlexibleBounds): ComposeType
    fun lowerBoundOf(p_: FlexibleBounds): ComposeType
    fun rigidTypeConstructor(e_: RigidTypeRef): ClassifierConstructor
    fun isIntegerLiteralTypeConstructor(h1: TypeConstructorRef): Boolean
    fun getVariance(receiver: PackageFragment): VarianceKind
    fun isLegacyCapturedType(c_: CapturedTypeRef): Boolean
    fun isDefinitelyNotNull(d_: KotlinTypeRef): Boolean
    fun upperBoundOf(p_: FlexibleBounds): ComposeType?
    fun recordTypeConstructor(e_: RigidTypeRef, h1: TypeConstructorRef)
    fun lowerBoundIfFlexible(d_: KotlinTypeRef): ComposeType
    fun getType(q0_: Projection): ComposeResult?
    fun checkFlexibleType(d_: KotlinTypeRef)
    fun isProjectionNotNull(c_: CapturedTypeRef): Boolean
    fun makeDefinitelyNotNullOrNotNull(d_: KotlinTypeRef): KotlinTypeRef
    fun projection(b_: CapturedTypeConstructorImpl): Projection
    fun captureFromArguments(e_: RigidTypeRef): ComposeType
    fun isTypeParameterConstructor(h1: TypeConstructorRef): Boolean
    fun asCapturedType(c0_: ComposeType): CapturedTypeRef?
    fun get(g_: TypeArgumentListRef, i1: Int): Projection
    fun unwrapType(d_: KotlinTypeRef): ComposeResult
    fun getProjectionVariance(q0_: Projection): VarianceKind
    fun lowerType(c_: CapturedTypeRef): ComposeResult
}
