/*
 * Wraps a one-argument function as a ValueObserver, passing each observed value to it. Through
 * FunctionAdapter it exposes that function, so wrappers around the same function compare equal.
 * The kind field picks the type the delegate is cast to: 0 and 3 name specific types, and any
 * other value casts to z1_2.
 */
package app.ebs.ui

import androidx.compose.runtime.z1_2
import app.optimize.ListGroupFunction
import kotlin.jvm.internal.FunctionAdapter
import lifecycle.ValueObserver

class CallbackWrapper(private val delegate: (Any?) -> Any?, private val kind: Int) : ValueObserver, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> delegate as EbsEventHandler
            3 -> delegate as ListGroupFunction
            else -> delegate as z1_2
        }
    }

    override fun onChanged(p1: Any?) {
        when (kind) {
            0 -> (delegate as EbsEventHandler).invoke(p1)
            3 -> (delegate as ListGroupFunction).invoke(p1)
            else -> delegate(p1)
        }
    }

    /**
     * Equality and hashCode depend only on the delegate, so two wrappers with different kinds
     * around one function are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ValueObserver && other is FunctionAdapter && delegate == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
