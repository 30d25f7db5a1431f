// Stand-in for kotlin-reflect's MemberScope.ALL_NAME_FILTER (as scopes.NameFilters.ACCEPT_ALL): takes every name.
package scopes

object NameFilters {
    @JvmField
    val ACCEPT_ALL: (names.Name) -> Boolean = { true }
}
