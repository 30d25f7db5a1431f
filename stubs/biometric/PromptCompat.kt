// Stand-in for AndroidX BiometricPrompt's API 28 helpers (as biometric.PromptCompat): builds and starts the
// platform's biometric prompt.
package biometric

import android.content.Context
import android.content.DialogInterface
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import java.util.concurrent.Executor

object PromptCompat {
    @JvmStatic
    fun createBuilder(context: Context): BiometricPrompt.Builder = BiometricPrompt.Builder(context)

    @JvmStatic
    fun setTitle(builder: BiometricPrompt.Builder, title: CharSequence) {
        builder.setTitle(title)
    }

    @JvmStatic
    fun setNegativeButton(
        builder: BiometricPrompt.Builder,
        text: CharSequence,
        executor: Executor,
        listener: DialogInterface.OnClickListener?
    ) {
        builder.setNegativeButton(text, executor, listener ?: DialogInterface.OnClickListener { _, _ -> })
    }

    @JvmStatic
    fun build(builder: BiometricPrompt.Builder): BiometricPrompt = builder.build()

    @JvmStatic
    fun authenticate(
        prompt: BiometricPrompt,
        signal: CancellationSignal?,
        executor: Executor,
        callback: BiometricPrompt.AuthenticationCallback?
    ) {
        prompt.authenticate(signal ?: CancellationSignal(), executor, callback!!)
    }
}
