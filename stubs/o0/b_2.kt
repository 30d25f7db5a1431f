// Stand-in for the short-named Glance log helper b_2 (o0): a is the prefix of the Glance widget log lines.
package o0

object b_2 {
    @JvmField
    val a: String = "GlanceAppWidget"
}
