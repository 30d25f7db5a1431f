package widgetutil

import androidx.compose.runtime.h3
import app.preview.SizeFlag

/**
 * The size flag (1, 2, 4, 8 or 16) the widget's content is composed for; unknown (0) unless the widget provides it
 * through [localSize].
 */
object SizeLocals {
    @JvmField
    val localSize: h3<Any> = h3 { SizeFlag(0) }
}
