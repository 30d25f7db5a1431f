// Stand-in for Glance's LocalAppWidgetOptions under the short name l0_2 (a): the options Bundle of the app widget
// being composed; there is no default.
package app.glance.widget

import android.os.Bundle
import androidx.compose.runtime.h3

object l0_2 {
    @JvmField
    val a: h3<Bundle> = h3 { throw IllegalStateException("No default app widget options") }
}
