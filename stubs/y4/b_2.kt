// Stand-in for the app picker's AppInfoData (short name b_2 in y4): one app's key, icon and label; g gives the key, d
// the label and p sets it. Two are equal when key, label and icon are.
package y4

import android.graphics.drawable.Drawable

class b_2(private val key: Any?) {
    @JvmField
    var icon: Drawable? = null

    private var label: String? = null

    fun g(): Any? = key

    fun d(): String? = label

    fun p(label: String?) {
        this.label = label
    }

    override fun equals(other: Any?): Boolean =
        other is b_2 && other.key == key && other.label == label && other.icon == icon

    override fun hashCode(): Int = key.hashCode()
}
