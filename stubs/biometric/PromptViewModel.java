// Stand-in for AndroidX BiometricViewModel (as biometric.PromptViewModel): the state of one authentication prompt,
// kept across configuration changes, and where its results go.
package biometric;

import androidx.lifecycle.ViewModel;

import anomaly.display.RangeUtils;

import com.samsung.android.sm.battery.ui.deterioration.NegativeButtonListener;

import common.ValueHolder;

import java.util.concurrent.Executor;

import prompt.PromptSpec;

public class PromptViewModel extends ViewModel {
    public PromptSpec promptInfo;
    public boolean promptShowing;
    public boolean awaitingResult;
    public Executor executor;
    public RangeUtils callback;
    public NegativeButtonListener negativeButtonListener;
    public ValueHolder cancellationHolder;
    public CallbackProvider callbackProvider;
}
