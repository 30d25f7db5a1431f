// Stand-in for Glance's worker request proto as called under the name requests.WorkerRequest: the callback request
// the worker runs (field 1).
package requests

import androidx.glance.appwidget.protobuf.k_2
import androidx.glance.appwidget.protobuf.x_2

class WorkerRequest : x_2() {
    @JvmField
    var callbackRequest: CallbackRequest? = null

    override fun writeFields(out: k_2) {
        callbackRequest?.let { out.writeMessage(1, it) }
    }

    companion object {
        @JvmStatic
        fun setCallbackRequest(request: WorkerRequest, callback: CallbackRequest) {
            request.callbackRequest = callback
        }
    }
}
