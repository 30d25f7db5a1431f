// Stand-in for kotlin.reflect.KMutableProperty.Setter under the short name q_2 (dm): a property's setter, a
// function of its property (a).
package dm

interface q_2 : g_2 {
    fun a(): x_2
}
