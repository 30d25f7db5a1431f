// Stand-in for Kotlin's CallableMemberDescriptor under the short name b_2 (mm): the declaration that holds it (k_3)
// and the declaration it was made from (a).
package mm

interface b_2 {
    fun k_3(): Any?

    fun a(): Any?
}
