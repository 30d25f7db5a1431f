// Stand-in for kotlin-reflect's LazyJavaResolverContext (as holders.ComponentHolder): holds the resolver components.
package holders

open class ComponentHolder(val components: Any?)
