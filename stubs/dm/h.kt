// Stand-in for kotlin.reflect.KProperty.Getter under the short name h (dm): a property's getter, a function of its
// property (a).
package dm

interface h : g_2 {
    fun a(): x_2
}
