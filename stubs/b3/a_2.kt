// Stand-in for Glance AlignmentModifier (short name a_2; b3 is glance appwidget's short package): where the
// children of a box sit, handed to each child.
package b3

class a_2(@JvmField val a: l3.c_2) : z2.m_2 {
    override fun toString(): String = "AlignmentModifier(alignment=$a)"
}
