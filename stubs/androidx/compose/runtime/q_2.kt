// Stand-in for a compose runtime callback under its short name (androidx.compose.runtime.q_2): an action run once.
package androidx.compose.runtime

interface q_2 {
    fun invoke()
}
