package app.dispatch2

/** An update that wraps a step of the given kind; continuation is the caller's, or null. */
class s0_2(val step: Any?, val continuation: Any?, val kind: Int)
