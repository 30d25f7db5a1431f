// Stand-in for Kotlin's ClassKind under the short name f_2 (mm).
package mm

enum class f_2 {
    CLASS,
    INTERFACE,
    ENUM_CLASS,
    ENUM_ENTRY,
    ANNOTATION_CLASS,
    OBJECT,
}
