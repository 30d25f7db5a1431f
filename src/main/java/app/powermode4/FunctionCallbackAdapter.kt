package app.powermode4

import androidx.lifecycle.Observer

/**
 * Passes each LiveData value to a one-argument function. kind tells the screens' observers apart
 * in logs and keeps them distinct; it does not change the call.
 */
class FunctionCallbackAdapter(val function: (Any?) -> Any?, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
