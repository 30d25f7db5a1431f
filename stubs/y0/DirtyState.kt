// Stand-in for compose-runtime's invalidation flags (as y0.DirtyState): whether a scope is pending
// recomposition and whether it is dirty.
package y0

class DirtyState(@JvmField var pending: Boolean = false, @JvmField var dirty: Boolean = false)
