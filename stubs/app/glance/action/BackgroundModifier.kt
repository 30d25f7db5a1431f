// Stand-in for Glance BackgroundModifier as called under the name app.glance.action.BackgroundModifier: the
// background of an element given as a drawable resource (colorProvider; 0 when none).
package app.glance.action

class BackgroundModifier(@JvmField val colorProvider: Int) : z2.m_2 {
    override fun toString(): String = "BackgroundModifier(colorProvider=$colorProvider)"
}
