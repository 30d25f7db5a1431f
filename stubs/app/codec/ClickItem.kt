// Stand-in name for Compose text's LinkAnnotation.Clickable (text.ClickableLink) as called under app.codec.ClickItem.
package app.codec

typealias ClickItem = text.ClickableLink
