// Stand-in for the AndroidX collection library's mutable scatter set, under the short name the code
// calls: a plain hash set of any elements.
package scatter

class HashSetLite : HashSet<Any?>()
