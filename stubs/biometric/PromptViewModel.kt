// Stand-in for AndroidX BiometricViewModel (as biometric.PromptViewModel): the state of one authentication prompt,
// kept across configuration changes, and where its results go.
package biometric

import androidx.lifecycle.ViewModel
import anomaly.display.RangeUtils
import com.samsung.android.sm.battery.ui.deterioration.NegativeButtonListener
import common.ValueHolder
import prompt.PromptSpec
import java.util.concurrent.Executor

class PromptViewModel : ViewModel() {
    var promptInfo: PromptSpec? = null
    var promptShowing = false
    var awaitingResult = false
    var executor: Executor? = null
    var callback: RangeUtils? = null
    var negativeButtonListener: NegativeButtonListener? = null
    var cancellationHolder: ValueHolder? = null
    var callbackProvider: CallbackProvider? = null
}
