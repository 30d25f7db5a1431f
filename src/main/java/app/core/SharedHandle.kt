package app.core

/** A marker its implementers carry; no member is called through it. */
interface SharedHandle
