// Stand-in for kotlin-stdlib's AbstractMutableMap (as ll.BaseMap): a map the entry checks of its entry
// set read through.
package ll

abstract class BaseMap<K, V> : java.util.AbstractMap<K, V>()
