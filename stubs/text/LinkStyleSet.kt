// Stand-in for Compose text's TextLinkStyles (as text.LinkStyleSet): a link's style, focused, hovered and pressed.
package text

class LinkStyleSet(
    val style: TextSpanStyle?,
    val focusedStyle: TextSpanStyle?,
    val hoveredStyle: TextSpanStyle?,
    val pressedStyle: TextSpanStyle?
)
