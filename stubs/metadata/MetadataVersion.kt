// Stand-in for kotlin-reflect's JvmMetadataVersion (as metadata.MetadataVersion): the metadata version a reader
// accepts.
package metadata

class MetadataVersion(major: Int, minor: Int, patch: Int) : gn.Version(major, minor, patch) {
    companion object {
        @JvmField
        val DEFAULT = MetadataVersion(1, 9, 0)
    }
}
