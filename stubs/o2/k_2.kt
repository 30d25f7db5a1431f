// Stand-in for AndroidX DataStore's initializer step (short name k_2 in o2): run under the coordinator's lock, it
// reads the store's data with the lock held.
package o2

class k_2(private val store: b0_2, private val owner: Any?, private val continuation: Any?) {
    fun invoke(): d_2 = b0_2.d(store, true)
}
