// Stand-in for kotlin-reflect's SourceElement.NO_SOURCE (as descriptors.Sources): the source of declarations that
// have none.
package descriptors

import sources.SourceElement

object Sources {
    @JvmField
    val NO_SOURCE: SourceElement = object : SourceElement {
        override fun toString(): String = "NO_SOURCE"
    }
}
