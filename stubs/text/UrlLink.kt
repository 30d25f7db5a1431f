// Stand-in for Compose text's LinkAnnotation.Url (as text.UrlLink): a link to a URL with its styles.
package text

class UrlLink(val url: String, val styles: LinkStyleSet?)
