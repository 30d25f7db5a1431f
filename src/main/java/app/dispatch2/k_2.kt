package app.dispatch2

/** A load step for the list entry at index; continuation is the caller's, or null. */
class k_2(val index: Int, val continuation: Any?)
