package app.settings

/** A corner value relative to the shape's size: kept as it is when a spec's offset is negated. */
class RelativeCornerValue(@JvmField val fraction: Float) : CornerValue
