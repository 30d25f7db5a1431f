// Stand-in for kotlin-reflect's DeserializedDescriptorResolver (as components.DescriptorResolver): reads the
// metadata of a found Kotlin class.
package components

import deserialization.ClassData
import finder.ReflectKotlinClass

interface DescriptorResolver {
    fun readClassData(kotlinClass: ReflectKotlinClass): ClassData?
}
