// Stand-in for kotlin-reflect's inline-class check (as inlineclasses.InlineClassUtils): a class that wraps one value.
package inlineclasses

import descriptors.Collector
import descriptors.ModuleInfo

object InlineClassUtils {
    @JvmStatic
    fun isInlineClass(descriptor: ModuleInfo): Boolean = (descriptor as? Collector)?.valueClassRepresentation() != null
}
