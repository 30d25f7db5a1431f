package mappers

/** A mapping whose result is text, such as the key a list is grouped by. */
interface StringMapper : (Any?) -> String
