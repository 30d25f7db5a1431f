// Stand-in for AndroidX BiometricFragment's executors (as biometric.PromptExecutor): both kinds run their work on
// the main thread.
package biometric

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class PromptExecutor(val kind: Int) : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
