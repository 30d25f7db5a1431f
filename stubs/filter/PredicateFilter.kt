// Stand-in for Compose's snapshot apply observer (as filter.PredicateFilter): told of the changed objects and the
// snapshot that applied them.
package filter

typealias PredicateFilter = (Set<Any>, Any) -> Unit
