package spans

/** A span of edited text that a deletion touching it removes whole. */
interface Span
