// Stand-in for the when-mapping table under the short name b_2 (yn) that an annotation reader switches on: the
// case number (1 to 13) of each kind of annotation argument value (gn.d_2), in the kinds' order.
package yn

object b_2 {
    @JvmField
    val `$SwitchMap$gn$d_2`: IntArray = IntArray(gn.d_2.values().size) { it + 1 }
}
