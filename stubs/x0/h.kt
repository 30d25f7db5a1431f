// Stand-in for a Compose state object read by a lambda (short name h in x0): C reads its current value.
package x0

class h(private var value: Any?) {
    fun C(): Any? = value
}
