/*
 * A no-argument property reference whose get returns the simple class name of its bound receiver.
 */
package coroutines

import kotlin.jvm.internal.PropertyReference0Impl

class SimpleNameGetter(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun get(): Any? = receiver.javaClass.simpleName
}
