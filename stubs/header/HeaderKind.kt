// Stand-in for kotlin-reflect's KotlinClassHeader.Kind: the kind of a class file, by its metadata id.
package header

enum class HeaderKind(@JvmField val id: Int) {
    UNKNOWN(0),
    CLASS(1),
    FILE_FACADE(2),
    SYNTHETIC_CLASS(3),
    MULTIFILE_CLASS(4),
    MULTIFILE_CLASS_PART(5);

    companion object {
        @JvmField
        val byId: Map<Int, HeaderKind> = values().associateBy { it.id }
    }
}
