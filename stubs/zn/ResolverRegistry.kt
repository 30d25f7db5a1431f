// Stand-in for the Kotlin compiler's SAM-with-receiver resolver registry (as zn.ResolverRegistry): the key the
// resolvers are registered under.
package zn

class ResolverRegistry {
    companion object {
        @JvmField
        val ID: Any = ResolverRegistry::class.java.name
    }
}
