// Stand-in for a boxed kotlin.time.Duration under a short name (p0.Ordinal): of() boxes a length of time given in
// milliseconds, whose text is the duration's own (e.g. "1.5s").
package p0

import kotlin.time.Duration.Companion.milliseconds

object Ordinal {
    @JvmStatic
    fun of(millis: Long): Any = millis.milliseconds
}
