// Stand-in for Compose text's SpanStyle (as text.TextSpanStyle): the style of a span of text.
package text

class TextSpanStyle
