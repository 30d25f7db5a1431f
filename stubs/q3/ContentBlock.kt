// Stand-in for Glance's provideGlance call of a session (as q3.ContentBlock): provides the widget's content in the
// session, through the widget's provideGlance for the session's widget id.
package q3

import android.content.Context

class ContentBlock(
    private val runner: SessionRunner,
    private val previousRoot: SessionRoot?,
    private val widget: app.dispatch2.g1_2,
    private val clock: SessionScope,
) : suspend (Context) -> Unit {
    override suspend fun invoke(context: Context) {
        val id = previousRoot?.root as? b3.p_2 ?: return
        widget.c(context, id)
    }
}
