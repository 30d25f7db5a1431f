// Stand-in for AndroidX DataStore's InterProcessCoordinator (short name s0_2 in o2): b runs a step under the
// store's lock, one step at a time.
package o2

class s0_2 {
    fun b(block: k_2): Any? = synchronized(this) { block.invoke() }
}
