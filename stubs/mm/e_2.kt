// Stand-in for Kotlin's ClassDescriptor under the short name e_2 (mm): its kind (e).
package mm

interface e_2 {
    fun e(): f_2
}
