// Stand-in name for Compose text's LinkAnnotation.Url (text.UrlLink) as called under app.codec.LinkItem.
package app.codec

typealias LinkItem = text.UrlLink
