// Stand-in for kotlin.reflect.KMutableProperty under the short name m_2 (dm): a property that also has a setter (c).
package dm

interface m_2 : x_2 {
    fun c(): q_2
}
