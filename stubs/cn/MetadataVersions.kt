// Stand-in for kotlin-reflect's DeserializedDescriptorResolver.KOTLIN_1_3_RC_METADATA_VERSION (as
// cn.MetadataVersions.REFERENCE): from this metadata version on, a property's field signature is read as written.
package cn

import metadata.MetadataVersion

object MetadataVersions {
    @JvmField
    val REFERENCE = MetadataVersion(1, 1, 16)
}
