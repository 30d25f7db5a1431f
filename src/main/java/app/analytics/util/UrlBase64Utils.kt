/*
 * Shares a URL-safe Base64 encoder that omits "=" padding and a matching URL-safe decoder.
 */
package app.analytics.util

import java.util.Base64

object UrlBase64Utils {
    val urlEncoder: Base64.Encoder = Base64.getUrlEncoder().withoutPadding()
    val urlDecoder: Base64.Decoder = Base64.getUrlDecoder()
}
