// Stand-in for Compose UI unit's DpSize(width, height) under the short name l_2 (b): a width and height in dp
// packed into a long, as v1.g_2 packs them. g tells whether more than the given number of days passed since a time.
package app.widget.util2

object l_2 {
    @JvmStatic
    fun g(days: Int, sinceMillis: Long): Boolean =
        System.currentTimeMillis() - sinceMillis > days * java.util.concurrent.TimeUnit.DAYS.toMillis(1)

    @JvmStatic
    fun b(width: Float, height: Float): Long = v1.g_2.pack(width, height)
}
