/*
 * Holds one shared URL-safe Base64 encoder that writes no trailing padding characters.
 */
package app.util

import java.util.Base64

object Base64Utils {
    val URL_ENCODER = Base64.getUrlEncoder().withoutPadding()

    init {
        Base64.getUrlDecoder()
    }
}
