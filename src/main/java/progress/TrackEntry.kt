package progress

/** An entry of a progress track. */
interface TrackEntry
