// Stand-in for Compose UI Alignment: where a child is placed in its box, as an Android gravity.
package androidx.compose.ui

import android.view.Gravity

fun interface Alignment {
    fun gravity(): Int

    companion object {
        @JvmField
        val TopStart = Alignment { Gravity.TOP or Gravity.START }

        @JvmField
        val Center = Alignment { Gravity.CENTER }
    }
}
