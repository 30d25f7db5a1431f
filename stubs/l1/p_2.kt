// Stand-in for Compose UI's SemanticsNodeWithAdjustedBounds under the short name p_2 (l1): the semantics node (a),
// whose configuration (d) holds its properties (a) by key (g).
package l1

class p_2(@JvmField val a: Node?) {
    class Properties {
        private val values = HashMap<Any?, Any?>()

        fun g(key: Any?): Any? = values[key]

        fun set(key: Any?, value: Any?) {
            values[key] = value
        }
    }

    class Configuration(@JvmField val a: Properties)

    class Node(@JvmField val d: Configuration)
}
