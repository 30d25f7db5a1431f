// Stand-in for Compose text's AnnotatedString.Range (as text.AnnotationRange): an annotation over [start, end).
package text

class AnnotationRange(val item: Any?, val start: Int, val end: Int, val tag: String)
