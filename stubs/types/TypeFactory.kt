// Stand-in for kotlin-reflect's KotlinTypeFactory helpers (as types.TypeFactory): error checks and flexible types.
package types

import typeerror.ErrorTypes

object TypeFactory {
    @JvmStatic
    fun isError(type: ComposeType): Boolean = type is ErrorTypes.ErrorType

    /** The upper bound of a flexible type, or the type itself. */
    @JvmStatic
    fun upperIfFlexible(type: ComposeResult): ComposeType = if (type is FlexibleBounds) type.upper else type

    /** The same type when both bounds are one, else the flexible type between them. */
    @JvmStatic
    fun flexibleType(lower: ComposeResult, upper: ComposeResult): ComposeResult =
        if (lower == upper) lower else FlexibleComposeType(lower, upper)
}
