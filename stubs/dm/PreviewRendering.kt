// Stand-in for the glance widget support library's preview composition as called under the name dm.renderPreviews:
// the preview views of each orientation for its responsive sizes (see app.widget.preview.PreviewComposer).
package dm

import android.content.Context
import android.widget.RemoteViews

suspend fun app.dispatch2.g1_2.renderPreviews(context: Context, sizes: Map<Int, app.glance.widget.g3_2>): Map<Int, RemoteViews?> =
    app.widget.preview.PreviewComposer.compose(
        context, this, sizes.mapValues { (_, mode) -> mode.a.map { (it as v1.g_2).a } }
    )
