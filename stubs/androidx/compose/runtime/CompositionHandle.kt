// Stand-in for compose-runtime's Composition as a coroutine block names it (as
// androidx.compose.runtime.CompositionHandle): the composition a retried block belongs to.
package androidx.compose.runtime

interface CompositionHandle
