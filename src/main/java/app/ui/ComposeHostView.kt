package app.ui

import android.content.Context
import android.widget.FrameLayout

/**
 * The Android view a composition is hosted in. [disposeComposition] marks its composition disposed;
 * [isDisposed] tells whether it was.
 */
open class ComposeHostView(context: Context) : FrameLayout(context) {
    var isDisposed: Boolean = false
        private set

    open fun disposeComposition() {
        isDisposed = true
    }
}
