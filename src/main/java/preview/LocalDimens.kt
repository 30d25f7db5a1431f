package preview

import androidx.compose.runtime.h3

/** The preview dimensions of the composition; a phone-sized table unless provided through [local]. */
object LocalDimens {
    @JvmField
    val local: h3<Any> = h3 { PreviewDimens(floatArrayOf(0f, 360f, 360f), 2f) }

    val current: PreviewDimens
        get() = local.current as PreviewDimens
}
