// Stand-in for Compose UI's SemanticsActions under the short name i_2 (l1): k is the key of the set-text-substitution
// action.
package l1

object i_2 {
    @JvmField
    val k = Any()
}
