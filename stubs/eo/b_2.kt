// Stand-in for Kotlin's ClassicTypeSystemContext under the short name b_2 (eo): what the type checker asks about
// types (go.d_2 and its kinds), type constructors (go.h), arguments (co.p0_2), type parameters (mm.s0_2) and
// captured types, under the short names its implementations override. typecheck.TypeContext is the same context
// under readable names.
package eo

import typemodel.CaptureMode
import typemodel.KotlinTypeRef
import typemodel.TypeArgumentListRef
import typemodel.VarianceKind
import types.ComposeResult
import types.ComposeType

interface b_2 {
    /** asArgumentList */
    fun B(type: go.e_2): TypeArgumentListRef
    /** asFlexibleType */
    fun C(type: go.d_2): co.p_2?
    /** asSimpleType */
    fun D(type: go.d_2): co.b0_2?
    /** possibleIntegerTypes */
    fun E(type: go.e_2): Collection<*>
    /** identicalArguments */
    fun F(first: go.e_2, second: go.e_2): Boolean
    /** isFlexibleWithDifferentTypeConstructors */
    fun G(type: go.d_2): Boolean
    /** captureStatus */
    fun H(marker: go.c_2): CaptureMode
    /** createFlexibleType */
    fun I(first: go.f_2, second: go.f_2): ComposeResult?
    /** lowerBound */
    fun J(type: co.p_2): co.b0_2
    /** isStubType */
    fun K(type: go.e_2): Boolean
    /** isClassTypeConstructor */
    fun L(typeConstructor: go.h): Boolean
    /** isClassType */
    fun M(type: go.e_2): Boolean
    /** argumentsCount */
    fun N(type: go.d_2): Int
    /** isOldCapturedType */
    fun O(marker: go.c_2): Boolean
    /** isDefinitelyNotNullType */
    fun P(type: go.d_2): Boolean
    /** intersectTypes */
    fun Q(list: ArrayList<*>): co.z0
    /** getVariance of a type parameter */
    fun R(typeParameter: mm.s0_2): VarianceKind
    /** recordTypeConstructor */
    fun S(type: go.e_2, typeConstructor: go.h)
    /** isIntegerLiteralType */
    fun T(type: go.e_2): Boolean
    /** parametersCount */
    fun U(typeConstructor: go.h): Int
    /** lowerType */
    fun V(marker: go.c_2): co.z0
    /** asCapturedTypeUnwrappingDnn */
    fun W(type: go.e_2): go.c_2
    /** isNothing */
    fun X(type: go.e_2): Boolean
    /** supertypes */
    fun Y(typeConstructor: go.h): Collection<*>
    /** isNothingConstructor */
    fun Z(typeConstructor: go.h): Boolean
    /** getArgument */
    fun a(type: go.d_2, i: Int): co.p0_2
    /** typeConstructor of a rigid type */
    fun a0(type: go.e_2): co.m0_2
    /** prepareType */
    fun b(type: go.e_2)
    /** makeDefinitelyNotNullOrNotNull */
    fun b0(type: go.d_2): KotlinTypeRef
    fun c(): Int
    /** getParameter */
    fun c0(typeConstructor: go.h, i: Int): descriptors.PackageFragment
    /** isStarProjection */
    fun d(argument: co.p0_2): Boolean
    /** isCapturedType */
    fun d0(type: go.e_2): Boolean
    /** captureArguments */
    fun e(type: go.e_2): typecheck.CapturedArguments?
    /** asDynamicType */
    fun e0(type: go.d_2): types.DynamicFlexibleType
    /** makeNullable */
    fun f(type: go.e_2): ComposeType
    /** getArgumentOrNull */
    fun f0(type: go.e_2, i: Int): co.p0_2?
    /** lowerBoundIfFlexible */
    fun g(type: go.d_2): co.b0_2
    /** capturedTypeConstructor */
    fun g0(marker: go.c_2): typecheck.CapturedConstructor
    /** upperBound */
    fun h(type: co.p_2): co.b0_2?
    /** isDefinitelyNotNullType of a rigid type */
    fun h0(type: go.e_2): Boolean
    /** makeNonNullable */
    fun i(type: go.e_2): ComposeType
    /** checkFlexibleType */
    fun i0(type: go.d_2)
    /** simpleTypeOf */
    fun j(type: co.x_2): co.b0_2?
    /** size of an argument list */
    fun j0(arguments: go.g_2): Int
    /** refineType */
    fun k(type: go.e_2)
    /** asCapturedType */
    fun k0(type: co.b0_2): go.c_2
    /** isMarkedNullable */
    fun l(type: go.d_2): Boolean
    /** get of an argument list */
    fun l0(arguments: go.g_2, i: Int): co.p0_2
    /** unwrapType */
    fun m(type: go.d_2): co.z0
    /** hasFlexibleNullability */
    fun n(type: co.z0): Boolean
    /** isDenotable */
    fun n0(typeConstructor: go.h): Boolean
    /** captureFromArguments */
    fun o(type: go.e_2): co.b0_2
    /** projection of a captured type's constructor */
    fun o0(marker: pn.b_2): co.p0_2
    /** isProjectionNotNull */
    fun p(marker: go.c_2): Boolean
    /** isFinalClassConstructor */
    fun p0(typeConstructor: go.h): Boolean
    /** getVariance of an argument */
    fun q(argument: co.p0_2): VarianceKind
    /** upperBoundIfFlexible */
    fun q0(type: go.d_2): co.b0_2
    /** getType of an argument */
    fun r(argument: co.p0_2): co.x_2?
    /** areEqualTypeConstructors */
    fun r0(c1: go.h, c2: go.h): Boolean
    /** upperBound */
    fun s(type: co.p_2): co.b0_2?
    /** isIntegerLiteralTypeConstructor */
    fun t(typeConstructor: go.h): Boolean
    /** isAnyConstructor */
    fun u(typeConstructor: go.h): Boolean
    /** lowerBound */
    fun v(type: co.p_2): co.b0_2?
    /** isTypeParameterConstructor */
    fun w(typeConstructor: go.h): Boolean
    /** hasRecursiveBounds */
    fun x(typeParameter: mm.s0_2, typeConstructor: go.h): Boolean
    /** typeConstructor */
    fun y(type: go.d_2): co.m0_2
    /** isCapturedKotlinType */
    fun z(receiver: go.d_2): Boolean
}
