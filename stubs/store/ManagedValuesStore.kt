// Stand-in for a Compose managed values store: entered once by a composition, skipped once abandoned (disposed).
package store

open class ManagedValuesStore {
    @JvmField
    var abandoned = false

    @JvmField
    var entered = false

    var isDisposed: Boolean
        get() = abandoned
        set(value) {
            abandoned = value
        }

    var isEntered: Boolean
        get() = entered
        set(value) {
            entered = value
        }

    /** Called when a composition starts using the store. */
    open fun enter() {
    }
}
