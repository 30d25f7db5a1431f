// Stand-in for kotlin-reflect's FlexibleType (as types.FlexibleComposeType): a type between two bounds; it reads as
// its lower bound.
package types

class FlexibleComposeType(override val lower: ComposeType, override val upper: ComposeType) : ComposeResult, FlexibleBounds {
    override fun typeConstructor(): ComposeType.Constructor = lower.typeConstructor()

    override fun isMarkedNullable(): Boolean = lower.isMarkedNullable()

    override fun toString(): String = "($lower..$upper)"
}
