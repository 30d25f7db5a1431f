// Stand-in for the analytics SDK's hash helper under the short name h (nm): P gives the SHA-256 digest of a text as
// lower-case hex.
package nm

import java.security.MessageDigest

object h {
    @JvmStatic
    fun P(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        val builder = StringBuilder(digest.size * 2)
        for (b in digest) {
            builder.append(String.format("%02x", b))
        }
        return builder.toString()
    }
}
