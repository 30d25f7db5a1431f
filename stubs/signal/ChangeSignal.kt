// Stand-in for the unit value a Compose UI manager sends on its change channel (as signal.ChangeSignal): only that
// something changed is told, with no data.
package signal

class ChangeSignal private constructor() {
    companion object {
        @JvmField
        val INSTANCE: ChangeSignal = ChangeSignal()
    }
}
