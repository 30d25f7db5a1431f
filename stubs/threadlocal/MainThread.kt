// Stand-in for the Compose runtime's main-thread id (as threadlocal.MainThread): the id of the main looper's thread.
package threadlocal

import android.os.Looper

object MainThread {
    @JvmField
    val ID: Long = Looper.getMainLooper().thread.id
}
