package app.toggle

/** The throttle key of a toggle answered later. */
typealias BufferKey = ExpirationTimeoutTask
