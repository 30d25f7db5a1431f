// Stand-in for Kotlin's DescriptorUtils under the short name e_2 (on): n tells whether a descriptor is a class of
// the given kind, o whether a declaration is local.
package on

object e_2 {
    /** isLocal: whether the declaration is held by a function rather than a class or package. */
    @JvmStatic
    fun o(descriptor: Any?): Boolean = (descriptor as? mm.b_2)?.k_3() is mm.u_2

    @JvmStatic
    fun n(descriptor: Any?, kind: mm.f_2): Boolean = descriptor is mm.e_2 && descriptor.e() == kind
}
