// Stand-in for kotlin-reflect's ResolutionScope (as scopes.DescriptorScope): the declarations of a scope that pass a
// kind filter and a name filter.
package scopes

interface DescriptorScope {
    fun contributedDescriptors(kindFilter: KindFilter, nameFilter: (names.Name) -> Boolean): Collection<Any?>
}
