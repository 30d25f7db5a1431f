// Stand-in for kotlin.time.Duration's toString as called under the name DurationFormat (package qo): a time in
// milliseconds as a duration text such as 1m 30s.
package qo

import kotlin.time.Duration.Companion.milliseconds

object DurationFormat {
    @JvmStatic
    fun format(millis: Long): String = millis.milliseconds.toString()
}
