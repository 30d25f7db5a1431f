// Stand-in for Compose UI's AndroidViewHolder as called under the name interop.EmbeddedViewHolder: an Android view
// embedded in a composition, whether it is being drawn (drawing), and drawing it onto a canvas (draw).
package interop

import android.graphics.Canvas
import android.view.View

open class EmbeddedViewHolder(@JvmField val view: View) {
    @JvmField
    var drawing: Boolean = false

    open fun draw(canvas: Canvas) {
        view.draw(canvas)
    }
}
