// Stand-in for Kotlin's DescriptorUtils under the short name e_2 (on): n tells whether a descriptor is a class of
// the given kind.
package on

object e_2 {
    @JvmStatic
    fun n(descriptor: Any?, kind: mm.f_2): Boolean = descriptor is mm.e_2 && descriptor.e() == kind
}
