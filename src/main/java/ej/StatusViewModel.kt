package ej

/** A screen's status model; a settings change makes it read its status again. */
abstract class StatusViewModel {
    abstract fun refreshStatus()
}
