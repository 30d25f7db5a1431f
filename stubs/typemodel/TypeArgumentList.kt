// Stand-in for the Kotlin type system's ArgumentList (as typemodel.TypeArgumentList): a plain list of type
// arguments.
package typemodel

import types.Projection

class TypeArgumentList(private val items: List<Projection>) : TypeArgumentListRef {
    val size: Int get() = items.size

    fun get(index: Int): Projection = items[index]
}
