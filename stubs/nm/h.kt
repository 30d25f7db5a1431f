// Stand-in for the analytics SDK's hash helper under the short name h (nm): P gives the SHA-256 digest of a text as
// lower-case hex; p is Room's CursorUtil.getColumnIndexOrThrow under the same short name; b is GlanceTheme: the
// content composed with the given colors as the widget colors local (z2.h.e).
package nm

import java.security.MessageDigest

object h {
    /** GlanceTheme: composes [content] with [colors] provided as the widget's colors. */
    @JvmStatic
    fun b(colors: k3.a_2, content: Function2<Any?, Any?, Any?>, composer: androidx.compose.runtime.v_2, changed: Int) {
        androidx.compose.runtime.m_2.a(z2.h.e.a(colors), content, composer, changed)
    }

    /** The index of the column; throws when the cursor has no such column. */
    @JvmStatic
    fun p(cursor: android.database.Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)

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
