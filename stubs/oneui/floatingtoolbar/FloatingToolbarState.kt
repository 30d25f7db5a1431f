// Stand-in for the material floating toolbar's state holder: callback is run when the toolbar's
// bounds change, and bounds holds the last bounds it was given.
package oneui.floatingtoolbar

import android.graphics.Rect

class FloatingToolbarState(@JvmField val callback: () -> Unit) {
    @JvmField
    var bounds: Rect = Rect()
}
