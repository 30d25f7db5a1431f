// Stand-in for AndroidX collection's MutableScatterMap under the short name c0_2 (package o): values by keys; g reads
// the value of a key.
package o

class c0_2<K, V> : HashMap<K, V>() {
    fun g(key: K): V? = get(key)
}
