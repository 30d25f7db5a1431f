package providers

import app.layout.FlexibleSpace

/**
 * A provider chosen by [kind]; each call makes a fresh value. 29: the default flexible-space
 * calculator (variant 0).
 */
class Lazy(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        29 -> FlexibleSpace(0)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
