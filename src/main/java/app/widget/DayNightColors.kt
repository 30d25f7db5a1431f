/*
 * Holds a pair of ColorStateList values, one for day and one for night. Equality and hashing use
 * both fields.
 */
package app.widget

import android.content.res.ColorStateList
import app.common.CommonUtils

class DayNightColors(val day: ColorStateList, val night: ColorStateList) : CommonUtils(6) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DayNightColors) {
            return false
        }
        return this.day == other.day && this.night == other.night
    }

    override fun hashCode(): Int {
        // Multiplying by 31 makes the order matter, so swapping day and night usually changes the
        // hash.
        return this.day.hashCode() * 31 + this.night.hashCode()
    }

    override fun toString(): String {
        return "DayNight(day=" + this.day + ", night=" + this.night + ")"
    }
}
