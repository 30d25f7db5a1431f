// Stand-in for Glance SizeMode: which sizes a widget's content is composed for.
package androidx.glance.appwidget

import androidx.compose.ui.unit.DpSize

sealed interface SizeMode {
    object Single : SizeMode

    object Exact : SizeMode

    class Responsive(val sizes: Set<DpSize>) : SizeMode {
        init {
            require(sizes.isNotEmpty()) { "The set of sizes cannot be empty" }
        }

        override fun equals(other: Any?): Boolean = other is Responsive && other.sizes == sizes
        override fun hashCode(): Int = sizes.hashCode()
        override fun toString(): String = "SizeMode.Responsive(sizes=$sizes)"
    }
}
