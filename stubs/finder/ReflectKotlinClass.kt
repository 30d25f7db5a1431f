// Stand-in for kotlin-reflect's ReflectKotlinClass (as finder.ReflectKotlinClass): a Kotlin class found through
// reflection, and the header its @Metadata annotation gives.
package finder

import metadata.MetadataVersion

class ReflectKotlinClass(val klass: Class<*>) {
    /** Stand-in for KotlinClassHeader: the metadata version the class was compiled with. */
    class Header(val metadataVersion: MetadataVersion)

    val header: Header by lazy {
        val version = klass.getAnnotation(Metadata::class.java)?.metadataVersion
        Header(
            if (version != null && version.size >= 3) MetadataVersion(version[0], version[1], version[2])
            else MetadataVersion.DEFAULT
        )
    }
}
