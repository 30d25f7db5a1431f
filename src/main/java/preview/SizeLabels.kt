package preview

import app.preview.SizeLists

/** The widget size flags as log text, under the name the settings screens use. */
object SizeLabels {
    @JvmStatic
    fun describe(size: Int): String = SizeLists.sizeDescribe(size)
}
