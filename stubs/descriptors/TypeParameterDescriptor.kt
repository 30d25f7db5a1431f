// Stand-in for kotlin-reflect's TypeParameterDescriptor: a declared type parameter with its variance and bound.
package descriptors

import names.Name
import types.KotlinType
import types.TypeConstructor
import types.Variance

interface TypeParameterDescriptor : ModuleInfo {
    val name: Name

    fun variance(): Variance

    fun typeConstructor(): TypeConstructor

    /** The first declared upper bound. */
    fun upperBound(): KotlinType
}
