// Stand-in for a Compose managed values store: entered once by a composition, skipped once disposed.
package managed

open class ValuesStore {
    @JvmField
    var isDisposed = false

    @JvmField
    var isEntered = false

    /** Called when a composition starts using the store. */
    open fun enter() {
    }
}
