// Stand-in for the guiding light effect library's effect view (as lighteffect.EffectView): a view that shows or
// hides the effect.
package lighteffect

import android.content.Context
import android.view.View

open class EffectView(context: Context) : View(context) {
    fun setEffectVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else INVISIBLE
    }
}
