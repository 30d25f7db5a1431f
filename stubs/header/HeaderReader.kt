// Stand-in for kotlin-reflect's ReadKotlinClassHeaderAnnotationVisitor: the header values read from @Metadata.
package header

class HeaderReader {
    @JvmField
    var kind: HeaderKind? = null

    @JvmField
    var metadataVersion: IntArray? = null

    @JvmField
    var extraString: String? = null

    @JvmField
    var extraInt = 0
}
