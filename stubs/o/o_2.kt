// Stand-in for AndroidX collection's LongSparseArray under the short name o_2 (o): values by long keys. Its one
// caller passes null to the constructor; nothing is kept of it.
package o

class o_2(unused: Any?) : android.util.LongSparseArray<Any?>()
