// Stand-in for kotlin-reflect's inline class checks (as valueclasses.ValueClassChecks): whether a declaration is a
// value class or an inline class (a class that has a value class representation), and whether a type is nullable.
package valueclasses

import descriptors.Collector
import descriptors.ModuleInfo
import types.ComposeType

object ValueClassChecks {
    @JvmStatic
    fun isValueClass(descriptor: ModuleInfo): Boolean = descriptor is Collector && descriptor.valueClassRepresentation() != null

    @JvmStatic
    fun isInlineClass(descriptor: ModuleInfo): Boolean = descriptor is Collector && descriptor.valueClassRepresentation() != null

    @JvmStatic
    fun isNullableType(type: ComposeType): Boolean = type.isMarkedNullable()
}
