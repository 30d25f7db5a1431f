package app.fold

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.samsung.android.view.SemWindowManager

/**
 * Tells one listener at a time about the device being folded or unfolded (on the main thread). One monitor per
 * application; register replaces the listener, unregister removes it.
 */
class FoldStateMonitor private constructor() {
    private var listener: SemWindowManager.FoldStateListener? = null

    fun register(newListener: SemWindowManager.FoldStateListener) {
        unregister()
        listener = newListener
        SemWindowManager.getInstance().registerFoldStateListener(newListener, Handler(Looper.getMainLooper()))
    }

    fun unregister() {
        listener?.let { SemWindowManager.getInstance().unregisterFoldStateListener(it) }
        listener = null
    }

    companion object {
        private var instance: FoldStateMonitor? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): FoldStateMonitor = instance ?: FoldStateMonitor().also { instance = it }
    }
}
