// Stand-in for a holder of a view reference.
package support

class ViewRef(@JvmField val view: Any?)
