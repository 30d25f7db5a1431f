package app.settings

/** A corner value moved by an offset. */
class AdjustedCornerValue(@JvmField val offset: Float, @JvmField val value: CornerValue) : CornerValue
