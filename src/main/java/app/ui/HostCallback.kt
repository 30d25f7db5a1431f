package app.ui

/** A marker its implementers carry; no member is called through it. */
interface HostCallback
