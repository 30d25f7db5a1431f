// Stand-in for the builder of Glance's worker request proto as called under the name requests.WorkerRequestBuilder.
package requests

import androidx.glance.appwidget.protobuf.v_2

class WorkerRequestBuilder : v_2(WorkerRequest())
