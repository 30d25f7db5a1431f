// Stand-in for Compose text's LinkAnnotation.Clickable (as text.ClickableLink): a clickable link by tag with its styles.
package text

class ClickableLink(val tag: String, val styles: LinkStyleSet?)
