package app.settings

/** A corner spec: the offset its corner values are moved by. */
class CornerSpec(@JvmField val offset: Float) {
    companion object {
        @JvmStatic
        fun offsetOf(spec: CornerSpec): Float = spec.offset
    }
}
