// Stand-in for AndroidX CancellationSignalProvider (as biometric.CancellationSignals): a new platform cancellation
// signal for a prompt.
package biometric

import android.os.CancellationSignal

object CancellationSignals {
    @JvmStatic
    fun create(): CancellationSignal = CancellationSignal()
}
