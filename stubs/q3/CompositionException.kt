// Stand-in for Glance's composition failure (as q3.CompositionException): a widget session's failure with the
// recomposer state it ended in.
package q3

class CompositionException(@JvmField val state: Any?, cause: Throwable) :
    RuntimeException("Composition failed in state $state", cause)
