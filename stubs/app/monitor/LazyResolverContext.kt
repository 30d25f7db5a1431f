// Stand-in for kotlin-reflect's LazyJavaResolverContext (as app.monitor.LazyResolverContext): what resolving a Java
// declaration needs: the resolver components, the type parameter resolver, and the default type qualifiers,
// computed when first read.
package app.monitor

import norrotro.ResolverComponents

class LazyResolverContext(
    @JvmField val components: ResolverComponents,
    @JvmField val typeParameterResolver: Any,
    private val qualifiers: Lazy<Any?>,
) {
    val defaultTypeQualifiers: Any?
        get() = qualifiers.value
}
