// Stand-in for kotlin-reflect's TypeParameterDescriptor: a declared type parameter with its variance and upper bounds.
package descriptors

import names.Name
import types.KotlinType
import types.TypeConstructor
import types.Variance

interface TypeParameterDescriptor : ModuleInfo {
    val name: Name

    val upperBounds: List<KotlinType>

    fun variance(): Variance

    fun typeConstructor(): TypeConstructor

    /** The first declared upper bound. */
    fun upperBound(): KotlinType = upperBounds.first()
}
