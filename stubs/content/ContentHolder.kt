// Stand-in for a holder of a content value.
package content

class ContentHolder(@JvmField val value: Any?)
