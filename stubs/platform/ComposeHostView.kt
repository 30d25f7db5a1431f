// Stand-in for Compose UI's AndroidComposeView (as platform.ComposeHostView): the Android view that hosts a
// composition.
package platform

import android.content.Context
import android.widget.FrameLayout

open class ComposeHostView(context: Context) : FrameLayout(context)
