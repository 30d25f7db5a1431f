// Stand-in for kotlin-reflect's TypeMappingConfigurationImpl under the short name f_2 (en): d is the default
// configuration the internal names of classes are computed with.
package en

object f_2 {
    @JvmField
    val d = Any()
}
