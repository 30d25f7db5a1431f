/*
 * Ties one scope to a composition and a parent; release detaches it, after which isValid returns
 * false and invalidate returns v0_2.IGNORED without calling n.
 */
package androidx.compose.runtime

class ScopeState(var composition: d0_2?) {
    var flags = 0
    var tracker: o.c0_2<k0_2, Any?>? = null
    var recomposeBlock: ((Any?, Any?) -> Any?)? = null
    var index: Int = 0

    var parent: b_2? = null
    var anchor: o.a0_2? = null

    fun isValid(): Boolean = composition != null && parent?.a() == true

    // Sets or clears bit 0x20 of the flags.
    fun setFlagged(b: Boolean) {
        flags = if (b) { flags or 32 } else { flags and 32.inv() }
    }

    fun release() {
        val cp = composition
        if (cp != null) {
            // These two steps run only while a composition is still attached, so a second release
            // skips them.
            coroutines.D = true
            coroutines.G.javaClass
        }
        composition = null
        anchor = null
        tracker = null
        recomposeBlock = null
    }

    fun invalidate(newCount: Any?): v0_2 {
        val c = composition
        return c?.n(this, newCount) ?: v0_2.IGNORED
    }

    companion object {
        @JvmStatic
        fun hasValueChanged(state: k0_2, result: o.c0_2<k0_2, Any?>): Boolean {
            val previous = state.h()
            return previous.f != result.g(state)
        }
    }
}
