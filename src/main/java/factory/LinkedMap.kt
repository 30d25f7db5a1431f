package factory

/** A linked hash map; with [accessOrder] true it iterates from the least recently accessed entry. */
class LinkedMap<K, V>(accessOrder: Boolean) : LinkedHashMap<K, V>(16, 0.75f, accessOrder)
