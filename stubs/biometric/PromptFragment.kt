// Stand-in for AndroidX BiometricFragment (as biometric.PromptFragment): the headless fragment that runs a prompt
// for its activity; its state is the activity's PromptViewModel.
package biometric

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PromptFragment : Fragment() {
    val viewModel: PromptViewModel
        get() = ViewModelProvider(requireActivity()).get(PromptViewModel::class.java)

    /** Nothing to set up before the platform prompt shows. */
    fun prepareForPrompt() {
    }

    /** Ends the prompt and tells the client's callback about the error. */
    fun reportError(errorCode: Int, message: CharSequence) {
        PromptResultListener(viewModel).onError(errorCode, message)
    }
}
