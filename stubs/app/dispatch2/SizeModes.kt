// Stand-in names for Glance SizeMode as called under short names: h3.a is SizeMode.Exact, i3_2 SizeMode.Responsive
// and j3_2 SizeMode.Single.
package app.dispatch2

import androidx.glance.appwidget.SizeMode

object h3 {
    @JvmField
    val a: SizeMode = SizeMode.Exact
}

typealias i3_2 = SizeMode.Responsive
typealias j3_2 = SizeMode.Single
