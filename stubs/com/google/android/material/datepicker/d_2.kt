// Stand-in for Compose UI's FocusOwnerImpl as called under the short name d_2: holds the root focus target (c).
package com.google.android.material.datepicker

open class d_2 {
    @JvmField
    var c: Any? = null
}
