package tagging

import android.content.Context

/**
 * Colours the text of tagged items: the tag information by item key ("SOURCE_id") and the context
 * whose colours are used.
 */
class ColorTagUpdater(@JvmField val context: Context) {
    @JvmField
    val tagInfoMap: MutableMap<String, TagInfo> = HashMap()
}
