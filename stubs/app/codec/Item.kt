// Stand-in for Compose text's AnnotatedString.Range (as app.codec.Item): an annotation over [start, end) with its tag.
package app.codec

data class Item(val tag: String, val start: Int, val end: Int, val item: Any)
