// Stand-in for Glance's CallbackRequest proto as called under the name requests.CallbackRequest: the name of the
// action callback to run (field 1), the widget id (field 2) and the marshalled parameters (field 3). Set through its
// builder (newBuilder; c copies on write, b is the message, a builds).
package requests

import androidx.glance.appwidget.protobuf.i_2
import androidx.glance.appwidget.protobuf.k_2
import androidx.glance.appwidget.protobuf.v_2
import androidx.glance.appwidget.protobuf.x_2

class CallbackRequest : x_2() {
    @JvmField
    var callbackName: String = ""

    @JvmField
    var widgetId: Int = 0

    @JvmField
    var parameters: i_2? = null

    override fun writeFields(out: k_2) {
        if (callbackName.isNotEmpty()) ProtoWrites.bytes(out, 1, callbackName.toByteArray(Charsets.UTF_8))
        if (widgetId != 0) {
            out.writeTag(2, 0)
            out.writeVarint(widgetId.toLong())
        }
        parameters?.let { ProtoWrites.bytes(out, 3, it.toByteArray()) }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): v_2 = v_2(CallbackRequest())

        @JvmStatic
        fun setCallbackName(request: CallbackRequest, name: String) {
            request.callbackName = name
        }

        @JvmStatic
        fun setWidgetId(request: CallbackRequest, id: Int) {
            request.widgetId = id
        }

        @JvmStatic
        fun setParameters(request: CallbackRequest, bytes: i_2) {
            request.parameters = bytes
        }
    }
}
