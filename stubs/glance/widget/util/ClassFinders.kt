// Stand-in for kotlin-reflect's KotlinClassFinderKt.findKotlinClass (as glance.widget.util.ClassFinders): the
// compiled Kotlin class of a class id, through the finder.
package glance.widget.util

import finder.KotlinClassFinder
import finder.ReflectKotlinClass
import metadata.MetadataVersion
import naming.ClassIdentifier

object ClassFinders {
    @JvmStatic
    fun find(finder: KotlinClassFinder, classId: ClassIdentifier, version: MetadataVersion): ReflectKotlinClass? =
        finder.findKotlinClass(classId, version)
}
