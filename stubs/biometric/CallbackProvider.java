// Stand-in for AndroidX AuthenticationCallbackProvider (as biometric.CallbackProvider): makes the platform callback
// once and keeps it.
package biometric;

import android.hardware.biometrics.BiometricPrompt;

public class CallbackProvider {
    public final PromptResultListener listener;
    public BiometricPrompt.AuthenticationCallback frameworkCallback;

    public CallbackProvider(PromptResultListener listener) {
        this.listener = listener;
    }
}
