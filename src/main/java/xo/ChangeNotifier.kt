package xo

/** Tells its listeners that the value they watch changed. */
open class ChangeNotifier {
    private val listeners = ArrayList<(Unit) -> Unit>()

    fun addListener(listener: (Unit) -> Unit) {
        listeners.add(listener)
    }

    fun notifyChange(value: Unit) {
        for (listener in ArrayList(listeners)) {
            listener(value)
        }
    }
}
