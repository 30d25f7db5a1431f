// Stand-in for the kind of a Compose UI node invalidation (as core.ChangeKind): which node sets a
// scheduled node goes into (see the dispatcher that reads the ordinal).
package core

enum class ChangeKind {
    FIRST,
    SECOND,
    FIRST_UNLESS_OWNED,
    SECOND_UNLESS_OWNED
}
