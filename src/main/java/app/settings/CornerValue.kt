package app.settings

/** A corner value: relative to the shape's size, or adjusted by an offset. */
interface CornerValue
