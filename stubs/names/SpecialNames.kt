// Stand-in for kotlin-reflect's SpecialNames: the name given to a class that has none.
package names

object SpecialNames {
    @JvmField
    val SAFE_IDENTIFIER_FOR_NO_NAME = AnnotationArgumentName("no_name_in_PSI_3d19d79d_1ba9_4cd0_b7f5_b46aa3cd5d40")
}
