// Stand-in for the Kotlin type checker's state (TypeCheckerState, short name l0_2): its two options, the type
// system context it asks (short-named, eo.b_2), and how types are prepared and refined before a check.
package co

class l0_2(
    @JvmField val a: Boolean,
    @JvmField val b: Boolean,
    @JvmField val c: eo.b_2,
    @JvmField val d: typecheck.TypePreparator,
    @JvmField val e: typecheck.TypeRefiner,
)
