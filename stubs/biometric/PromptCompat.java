// Stand-in for AndroidX BiometricPrompt's API 28 helpers (as biometric.PromptCompat): builds and starts the
// platform's biometric prompt.
package biometric;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public final class PromptCompat {
    private PromptCompat() {
    }

    public static BiometricPrompt.Builder createBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    public static void setTitle(BiometricPrompt.Builder builder, CharSequence title) {
        builder.setTitle(title);
    }

    public static void setNegativeButton(BiometricPrompt.Builder builder, CharSequence text, Executor executor,
            DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, executor, listener);
    }

    public static BiometricPrompt build(BiometricPrompt.Builder builder) {
        return builder.build();
    }

    public static void authenticate(BiometricPrompt prompt, CancellationSignal signal, Executor executor,
            BiometricPrompt.AuthenticationCallback callback) {
        prompt.authenticate(signal, executor, callback);
    }
}
