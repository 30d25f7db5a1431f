/*
 * Returns its argument unchanged after casting it to `CallbackParameters`. Both kinds behave
 * identically, and the two shared instances differ only in `kind`.
 */
package app.glance.actions

import params.CallbackParameters

import kotlin.jvm.internal.Lambda

class IdentityFunction(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * A non-`CallbackParameters` argument makes the cast throw.
     */
    override fun invoke(event: Any?): Any? {
        return when (kind) {
            0 -> {
                event as CallbackParameters
            }

            else -> {
                event as CallbackParameters
            }
        }
    }

    companion object {
        @JvmField
        val IDENTITY = IdentityFunction(arity = 1, kind = 0)

        @JvmField
        val IDENTITY_ALT = IdentityFunction(arity = 1, kind = 1)
    }
}
