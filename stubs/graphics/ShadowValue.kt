// Stand-in for Compose UI's Shadow (as graphics.ShadowValue): a packed color, a packed offset and a blur radius.
package graphics

class ShadowValue(val color: Long, val offset: Long, val blurRadius: Float)
