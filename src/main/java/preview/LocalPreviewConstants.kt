package preview

import androidx.compose.runtime.h3

/** Preview constants; [value] is the phone's minimum number of widget columns. */
class PreviewConstants(val value: Int)

/** The preview constants of the composition; 4 columns unless provided through [local]. */
object LocalPreviewConstants {
    @JvmField
    val local: h3<Any> = h3 { PreviewConstants(4) }

    val current: PreviewConstants
        get() = local.current as PreviewConstants
}
