// Stand-in for kotlin-reflect's JvmMetadataVersion (as metadata.MetadataVersion): the metadata version a reader
// accepts.
package metadata

class MetadataVersion(val major: Int, val minor: Int, val patch: Int) {
    companion object {
        @JvmField
        val DEFAULT = MetadataVersion(1, 9, 0)
    }
}
