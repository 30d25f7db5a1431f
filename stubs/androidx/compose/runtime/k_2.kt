// Stand-in for a compose runtime handle under its short name (androidx.compose.runtime.k_2): work that can be
// cancelled.
package androidx.compose.runtime

interface k_2 {
    fun cancel()
}
