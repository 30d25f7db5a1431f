/*
 * Wraps a single ColorStateList, with equality, hashing and text form based only on that colour.
 */
package app.widget

import android.content.res.ColorStateList
import app.common.CommonUtils

class SingleColor(val color: ColorStateList) : CommonUtils(6) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SingleColor) {
            return false
        }
        return this.color == other.color
    }

    override fun hashCode(): Int {
        return this.color.hashCode()
    }

    override fun toString(): String {
        return "Single(color=" + this.color + ")"
    }
}
