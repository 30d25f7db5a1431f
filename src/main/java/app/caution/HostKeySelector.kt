package app.caution

import app.preview.WidgetPreviewHelper

/** Makes a launcher host key the one the widget previews are composed for. */
object HostKeySelector {
    @JvmStatic
    fun select(hostKey: Int) {
        WidgetPreviewHelper.hostKey = hostKey
    }
}
