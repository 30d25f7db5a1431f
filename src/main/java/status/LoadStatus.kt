package status

/**
 * A load state with its progress level: initial and idle states are replaced by any new state, a
 * progress state only by a higher level, and a done state stays.
 */
abstract class LoadStatus(@JvmField val level: Int)

class IdleStatus(level: Int) : LoadStatus(level)

class InitialStatus private constructor() : LoadStatus(0) {
    companion object {
        @JvmField
        val DEFAULT = InitialStatus()
    }
}

class ProgressStatus(level: Int) : LoadStatus(level)

class DoneStatus(level: Int) : LoadStatus(level)
