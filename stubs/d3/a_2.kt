// Stand-in for a Glance modifier element under the short name a_2 (d3): marks an element as running its animation
// (a) or not.
package d3

class a_2(@JvmField val a: Boolean) : z2.m_2 {
    override fun toString(): String = "AnimationModifier(animating=$a)"
}
