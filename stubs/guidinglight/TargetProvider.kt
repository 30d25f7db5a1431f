// Stand-in for the guiding light effect library's target provider (as guidinglight.TargetProvider): gives the view
// the light is drawn on, or null.
package guidinglight

fun interface TargetProvider {
    fun get(): Any?
}
