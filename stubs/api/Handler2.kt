// Stand-in for the assistant SDK's in-app request handler (short package api): the assistant passes a
// request bundle and takes the answer bundle.
package api

import android.content.Context
import android.os.Bundle

interface Handler2 {
    fun handle(context: Context?, bundle: Bundle?): Bundle
}
