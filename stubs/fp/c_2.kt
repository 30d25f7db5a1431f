// Stand-in for kotlinx-coroutines' Mutex under its short name c_2 (fp): c locks it, suspending while another
// holder has it; e unlocks it for the given owner (null for none).
package fp

import kotlinx.coroutines.sync.Mutex

class c_2 {
    private val mutex = Mutex()

    suspend fun c() {
        mutex.lock(null)
    }

    fun e(owner: Any?) {
        mutex.unlock(owner)
    }
}
