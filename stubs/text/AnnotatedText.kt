// Stand-in for Compose text's AnnotatedString (as text.AnnotatedText): a text with its annotation ranges.
package text

class AnnotatedText(val text: String, val annotations: List<Any?>?)
