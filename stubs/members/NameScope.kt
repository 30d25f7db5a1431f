// Stand-in for kotlin-reflect's MemberScope (as members.NameScope): the names it declares, null when it can't tell.
package members

interface NameScope {
    fun getNames(): Set<Any?>?
}
