// Stand-in for AndroidX BiometricViewModel's result listener (as biometric.PromptResultListener): hands each result
// of the platform prompt to the client's callback on the client's executor, and ends the prompt on a final one.
package biometric

class PromptResultListener(val model: PromptViewModel) {
    private fun post(action: () -> Unit) {
        val executor = model.executor
        if (executor != null) executor.execute(action) else action()
    }

    fun onSuccess(result: BiometricResult) {
        model.promptShowing = false
        model.awaitingResult = false
        post { model.callback?.onAuthenticationSucceeded(result) }
    }

    fun onError(errorCode: Int, message: CharSequence) {
        model.promptShowing = false
        model.awaitingResult = false
        post { model.callback?.onAuthenticationError(errorCode, message) }
    }

    fun onFailure() {
        post { model.callback?.onAuthenticationFailed() }
    }
}
