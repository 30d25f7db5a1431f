// Stand-in for Glance provideContent under the short name a_2 (fk) of another build: the same as el.c_2.V.
package fk

object a_2 {
    @JvmStatic
    suspend fun q0(content: Any?) = el.c_2.V(content)
}
