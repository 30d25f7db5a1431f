// Stand-in for androidx.collection's MutableLongList as called under the name longlist.GrowableLongList: a list
// of longs kept in [content], of which the first [size] are in use.
package longlist

class GrowableLongList(initialCapacity: Int) {
    @JvmField
    var content: LongArray = LongArray(initialCapacity)

    @JvmField
    var size: Int = 0
}
