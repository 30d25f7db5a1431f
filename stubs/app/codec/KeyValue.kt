// Stand-in for Compose text's UrlAnnotation (as app.codec.KeyValue): a URL over a range of text.
package app.codec

data class KeyValue(val url: String)
