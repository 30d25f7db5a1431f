package data

/** Two values handed on together, e.g. the system and the user apps of a list. */
data class DataPair<A, B>(val first: A, val second: B)
