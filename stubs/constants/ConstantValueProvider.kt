// Stand-in for kotlin-reflect's array-argument visitor (as constants.ConstantValueProvider): collects the elements
// of an array argument for the visitor that asked for it.
package constants

import annotations.AnnotationValue

class ConstantValueProvider(val owner: Any, val kind: Int) : AnnotationValue {
    val elements: MutableList<Any?> = ArrayList()
}
