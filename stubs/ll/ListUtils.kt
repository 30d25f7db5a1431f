// Stand-in for kotlin-stdlib's ArraysKt.single (as ll.ListUtils): the one element of an array.
package ll

object ListUtils {
    /** Throws when the array does not hold exactly one element. */
    @JvmStatic
    fun single(array: Array<*>): Any? = array.single()
}
