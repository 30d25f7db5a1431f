package app.util

import java.util.Base64

/** The text encoding of compressed log bytes in dumps: standard Base64. */
object LogEncoding {
    @JvmField
    val encoder: Base64.Encoder = Base64.getEncoder()
}
