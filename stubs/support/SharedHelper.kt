// Stand-in for a shared holder object: its kind and the object it refers to (a view, a database, ...).
package support

class SharedHelper @JvmOverloads constructor(@JvmField val kind: Int, @JvmField var target: Any? = null)
