/*
 * Wraps a one-argument function as a LiveData Observer and passes each changed value to it, with
 * kind choosing which cast is applied to the delegate before the call.
 */
package actions

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.mapping.DataTransformer
import app.ebs.ui.EbsEventHandler

class DelegatingObserver(private val delegate: (Any?) -> Any?, private val kind: Int) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (delegate as EbsEventHandler).invoke(value)
            3 -> (delegate as DataTransformer).invoke(value)
            else -> delegate.invoke(value)
        }
    }

    /**
     * Equality ignores kind and compares only delegates, so two wrappers of one function are equal
     * and hash alike.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate

    override fun hashCode() = delegate.hashCode()

    override fun getFunctionDelegate(): Function<*> {
        return delegate
    }
}
