package app.update

/** The outcome that a cancelled future holds. */
typealias CancelledState = futures.FutureCancellation
