// Stand-in for AndroidX collection's ArrayMap under the short name e_2 (o): a map from keys to values, made with an
// initial capacity.
package o

class e_2(capacity: Int) : HashMap<Any?, Any?>(capacity)
