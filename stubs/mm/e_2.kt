// Stand-in for Kotlin's ClassDescriptor under the short name e_2 (mm): its kind (e), its constructors (h) and
// its default type (m), and its name.
package mm

interface e_2 {
    fun e(): f_2

    fun h(): Collection<*>

    fun m(): co.x_2

    /** The simple name, from the default type's class name. */
    val name: names.Name
        get() = names.Name(m().w0().name.substringAfterLast('.'))
}
