// Stand-in for kotlin-reflect's KotlinClassFinder: finds the compiled Kotlin class of a class id.
package finder

import metadata.MetadataVersion
import naming.ClassIdentifier

interface KotlinClassFinder {
    fun findKotlinClass(classId: ClassIdentifier, metadataVersion: MetadataVersion): ReflectKotlinClass?
}
